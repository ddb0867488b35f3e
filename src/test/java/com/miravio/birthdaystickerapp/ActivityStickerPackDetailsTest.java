/*
 * Tests the sticker pack details screen under Robolectric in three cases: a bundled pack, the
 * drawing of stickers with the enlarged preview, and a pack fetched as a zip from a loopback HTTP
 * server. The static sticker pack registry is cleared before and after each test, because the
 * screen registers packs there and the tests look them up by id. open() starts the activity with a
 * pack id and pumps real time and the looper until the pack appears. The layout helpers force
 * sizes so the grid's span count and the preview's placement can be checked in window coordinates.
 */
package com.miravio.birthdaystickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.text.format.Formatter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.DataManager;
import app.consent.StickerPackRegistry;
import app.consent.WhitelistCheckerTest;

import com.sun.net.httpserver.HttpServer;

import holders.StickerViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ActivityStickerPackDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so no pack carries over between tests through the
     * static registry.
     */
    @Before
    @After
    public void clearRegistry() {
        StickerPackRegistry.getAllStickerPacks().clear();
    }

    /**
     * The id travels in the "position" extra. The loop runs at least 20 rounds of 20 ms, then
     * continues until the pack is registered, up to 200 rounds (4 s), so a pack that never loads,
     * as when offline, still returns after the cap.
     */
    private ActivityStickerPackDetails open(String id) throws Exception {
        Intent intent = new Intent(app, ActivityStickerPackDetails.class).putExtra("position", id);
        ActivityStickerPackDetails details = Robolectric.buildActivity(ActivityStickerPackDetails.class, intent).setup().get();
        for (int i = 0; i < 200 && (i < 20 || StickerPackRegistry.getStickerPackById(id) == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return details;
    }

    /**
     * Forces an exact size and lays the view out at the origin, so its children are placed without
     * a real window pass.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void assetPackShownWithGridAndErrorToastWithoutReceiver() throws Exception {
        // A bundled asset pack loads with three stickers, and the subtitle joins the publisher and
        // the formatted total size.
        ActivityStickerPackDetails details = open("BirthdayCake");
        assertEquals(3, StickerPackRegistry.getStickerPackById("BirthdayCake").getStickers().size());
        assertEquals("Birthday Cake", details.getSupportActionBar().getTitle());
        assertTrue(details.stickerPackInfo.getTotalSize() > 1000);
        assertEquals("Miravio \u2022 " + Formatter.formatShortFileSize(details, details.stickerPackInfo.getTotalSize()), details.getSupportActionBar().getSubtitle());
        // No messenger app: not whitelisted.
        assertEquals(View.VISIBLE, details.addButton.getVisibility());
        RecyclerView grid = details.recyclerView;
        // A grid four cells wide plus 10 px lets the global-layout callback settle on four spans;
        // with 100 px cells, for example, the width is 410 px, which fits four cells but not five.
        int cell = details.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        layout(grid, cell * 4 + 10, 600);
        grid.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(4, details.gridLayoutManager.getSpanCount());

        // With checkActivities on, Robolectric refuses to start an intent that no registered
        // activity handles, so the add click fails and the screen shows the error toast.
        shadowOf(app).checkActivities(true);
        details.addButton.performClick();
        assertEquals(app.getString(R.string.error_adding_sticker_pack), ShadowToast.getTextOfLatestToast());
    }

    /** The pixel at the centre of view as drawn in the window. */
    private static int drawnCentre(View view) {
        // Draws the whole root into an ARGB bitmap, so the pixel read includes anything drawn over
        // the view, such as the preview.
        View root = view.getRootView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return window.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /**
     * Bounds in window coordinates, so the grid, a cell and the preview can be compared even
     * though they have different parents.
     */
    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void stickersDrawAndPreviewShowsOverTappedStickerAndHidesOnTapAndScroll() throws Exception {
        ActivityStickerPackDetails details = open("PartyTime");
        RecyclerView grid = details.recyclerView;
        View preview = details.findViewById(R.id.tray_image);
        assertTrue(preview.getWidth() > details.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size));
        // Each cell draws its sticker once the image pipeline has loaded it.
        View[] cells = new View[3];
        for (int i = 0; i < 3; i++) {
            // The expected colour is the centre pixel of the sticker file itself. Each cell is
            // polled up to 100 times at 20 ms until its drawn centre matches, which takes up to 2
            // s per cell.
            Bitmap sticker = BitmapFactory.decodeFile(details.stickerPackInfo.getStickers().get(i).getUri().getPath());
            int colour = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
            cells[i] = ((StickerViewHolder) grid.findViewHolderForAdapterPosition(i)).stickerView;
            int drawn = drawnCentre(cells[i]);
            for (int wait = 0; wait < 100 && drawn != colour; wait++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                drawn = drawnCentre(cells[i]);
            }
            assertEquals(colour, drawn);
        }

        // The first, the middle and the last sticker: the preview covers it, centred where the grid allows.
        Rect bounds = inWindow(grid);
        for (int i = 0; i < 3; i++) {
            // Each sticker's preview is dismissed before the next tap, so every round starts with
            // the preview hidden and the grid undimmed.
            cells[i].performClick();
            assertEquals(View.VISIBLE, preview.getVisibility());
            assertEquals(0.2f, grid.getAlpha(), 0f);
            Rect sticker = inWindow(((StickerViewHolder) grid.findViewHolderForAdapterPosition(i)).itemView);
            Rect shown = inWindow(preview);
            assertTrue(shown + " in " + bounds, bounds.contains(shown));
            assertTrue(shown + " over " + sticker, shown.contains(sticker.centerX(), sticker.centerY()));
            if (i == 1) {
                // One row of cells smaller than the preview: only the top is clamped.
                assertEquals(sticker.centerX(), shown.centerX(), 1);
                assertEquals(bounds.top, shown.top);
            }
            preview.performClick();
            assertEquals(View.INVISIBLE, preview.getVisibility());
            assertEquals(1f, grid.getAlpha(), 0f);
        }

        // Shrinking the grid to one cell wide and two cells tall makes it scroll. It is laid out,
        // the global-layout callback recomputes the spans, and it is laid out again so the new
        // span count is applied.
        int cell = details.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        layout(grid, cell, cell * 2);
        grid.getViewTreeObserver().dispatchOnGlobalLayout();
        layout(grid, cell, cell * 2);
        ((StickerViewHolder) grid.findViewHolderForAdapterPosition(0)).stickerView.performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Scrolling by half a cell hides a preview that is showing.
        grid.scrollBy(0, cell / 2);
        assertEquals(View.INVISIBLE, preview.getVisibility());
        // A tap after the list changed, before it is laid out again, has no position: no preview.
        StickerViewHolder shownHolder = (StickerViewHolder) grid.getChildViewHolder(grid.getChildAt(0));
        grid.getAdapter().notifyDataSetChanged();
        shownHolder.stickerView.performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());
    }

    @Test
    public void remotePackNeedsNetworkThenIsDownloaded() throws Exception {
        // Loopback server on a free port. Each request path is cut to a bare name by dropping
        // non-word characters and "zip" ("/cake.zip" becomes "cake") and is answered with a zip
        // holding three stickers for cake and two for anything else.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().replaceAll("\\W|zip", "");
            byte[] zip = zip(name, name.equals("cake") ? 3 : 2);
            exchange.sendResponseHeaders(200, zip.length);
            exchange.getResponseBody().write(zip);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Seeds the cached category JSON with two remote packs, Cake and Few, whose pack URLs
        // point at the local server.
        new DataManager(app).storePrefString("CategoryData12", "[{\"identifier\":\"Cake\",\"name\":{\"en\":\"Cake\"},\"publisher\":\"P\",\"packurl\":\"" + base + "cake.zip\"},"
                + "{\"identifier\":\"Few\",\"name\":{\"en\":\"Few\"},\"publisher\":\"P\",\"packurl\":\"" + base + "few.zip\"}]");
        // The active network is kept so it can be restored after the offline run.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        try {
            // With no active network, the screen shows the network error and registers nothing.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            ActivityStickerPackDetails offline = open("Cake");
            assertEquals(app.getString(R.string.network_error), offline.messageView.getText().toString());
            assertNull(StickerPackRegistry.getStickerPackById("Cake"));

            shadowOf(connectivity).setActiveNetworkInfo(network);
            ActivityStickerPackDetails details = open("Cake");
            assertEquals(3, StickerPackRegistry.getStickerPackById("Cake").getStickers().size());
            assertEquals(View.GONE, details.messageView.getVisibility());
            assertEquals(View.VISIBLE, details.addButton.getVisibility());
            // A messenger app takes the add intent; once it holds the pack, the install result hides the button.
            shadowOf(app.getPackageManager()).addPackage("com.whatsapp");
            // A messenger package and an activity with the add action's intent filter are
            // registered, so the add intent resolves.
            ComponentName receiver = new ComponentName("com.whatsapp", "com.whatsapp.AddStickerPack");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(receiver);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(receiver, new IntentFilter("com.whatsapp.intent.action.ENABLE_STICKER_PACK"));
            details.addButton.performClick();
            Intent add = shadowOf(details).getNextStartedActivityForResult().intent;
            assertEquals("Cake", add.getStringExtra("sticker_pack_id"));
            // A test provider under the messenger's whitelist authority reports the pack as
            // present, so after the OK result and a 1 s wait the add button is hidden.
            Robolectric.setupContentProvider(WhitelistCheckerTest.MessengerProvider.class, "com.whatsapp.provider.sticker_whitelist_check");
            shadowOf(details).receiveResult(add, Activity.RESULT_OK, null);
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, details.addButton.getVisibility());

            // Fewer than 3 stickers: the add button does nothing.
            ActivityStickerPackDetails few = open("Few");
            assertEquals(2, few.adapter.getItemCount());
            few.addButton.performClick();
            assertNull(shadowOf(few).getNextStartedActivityForResult());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds a pack zip in memory: a tray image at the root, then a folder entry with stickers
     * numbered 1 to n inside it, each holding the bytes of one bundled sticker PNG.
     */
    private byte[] zip(String name, int stickers) throws IOException {
        byte[] image;
        try (InputStream in = app.getAssets().open("Stickers/PartyTime/sticker_1.png")) {
            image = in.readAllBytes();
        }
        // The archive is complete only after the try block closes the stream, which is why the
        // bytes are read after that block.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("tray_" + name + ".png"));
            out.write(image);
            out.putNextEntry(new ZipEntry(name + "/"));
            for (int i = 1; i <= stickers; i++) {
                out.putNextEntry(new ZipEntry(name + "/" + i + ".png"));
                out.write(image);
            }
        }
        return bytes.toByteArray();
    }
}
