/*
 * Checks ActionClickListener, which carries out a different action for each kind number on the
 * object it is given, and one mode of ScrollListener driving a FastScroller. kindsOneToFive builds
 * a real widget or a small test object for each kind and checks the visible result of one click.
 * The scroll test lays out a list of 40 rows, 100 px each, in a 500 by 1000 px view, scrolls once
 * and checks the thumb size and position the bar works out.
 */
package app.stickers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import admob.AdOverlay;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListenerTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void kindsOneToFive() {
        // 1: the selector switches between the day and the year grid.
        MaterialCalendar picker = new MaterialCalendar(new View(activity), new View(activity), 1);
        // Each click flips calendarSelector between 1 and 2; at 2 the year frame is shown.
        View.OnClickListener toggle = new ActionClickListener(picker, 1);
        toggle.onClick(null);
        assertEquals(2, picker.calendarSelector);
        assertEquals(View.VISIBLE, picker.yearFrame.getVisibility());
        toggle.onClick(null);
        assertEquals(1, picker.calendarSelector);

        // 2: the clicked button's message reaches its listener; each click dismisses.
        List<Integer> events = new ArrayList<>();
        DialogInterface dialog = new DialogInterface() {
            @Override public void cancel() { }
            @Override public void dismiss() { events.add(0); }
        };
        AlertController alert = new AlertController(dialog);
        alert.mButtonPositive = new Button(activity);
        alert.mButtonNegative = new Button(activity);
        // The work runs through the handler, so nothing is recorded until the main looper is
        // idled; only the positive button has a message, giving one which value, while both clicks
        // add a dismissal.
        alert.mButtonPositiveMessage = alert.mHandler.obtainMessage(DialogInterface.BUTTON_POSITIVE, (DialogInterface.OnClickListener) (d, which) -> events.add(which));
        new ActionClickListener(alert, 2).onClick(alert.mButtonPositive);
        new ActionClickListener(alert, 2).onClick(alert.mButtonNegative);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, 0, 0), events);

        // 3: the action mode finishes.
        boolean[] destroyed = {false};
        ActionMode mode = activity.startSupportActionMode(new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            @Override public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            @Override public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            @Override public void onDestroyActionMode(ActionMode m) { destroyed[0] = true; }
        });
        // Finishing the mode calls onDestroyActionMode, which sets the flag.
        new ActionClickListener(mode, 3).onClick(null);
        assertTrue(destroyed[0]);

        // 4: the toolbar's expanded action view collapses.
        Toolbar toolbar = new Toolbar(activity);
        MenuItem search = toolbar.getMenu().add("search").setActionView(new View(activity));
        // expandActionView only takes effect for an item with a collapsible action view, which is
        // what gives the toolbar an expanded view to collapse.
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);
        search.expandActionView();
        assertTrue(toolbar.hasExpandedActionView());
        new ActionClickListener(toolbar, 4).onClick(null);
        assertFalse(toolbar.hasExpandedActionView());

        // 5: close reason 2, the activity finishes.
        AdOverlay overlay = new AdOverlay(activity);
        // Kind 5 records close reason 2 on the overlay and finishes the activity, so it is the
        // last step of this test.
        new ActionClickListener(overlay, 5).onClick(null);
        assertEquals(2, overlay.closeReason);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollListenerModeOneSizesTheThumb() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 40; }
        });
        FastScroller bar = new FastScroller(list, 100, 8, Color.GRAY);
        list.addOnScrollListener(new ScrollListener(bar, 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        list.draw(new Canvas(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888)));

        // 40 rows of 100 px overflow the 1000 px height, so a vertical bar is needed; the 500 px
        // width holds every row, so no horizontal one.
        list.scrollBy(0, 1000);
        assertTrue(bar.mNeedVerticalScrollbar);
        assertFalse(bar.mNeedHorizontalScrollbar);
        assertEquals(1, bar.mState);
        int range = list.computeVerticalScrollRange();
        // Thumb height is the view height scaled by height over range: 1000 * 1000 / range, so 250
        // if the range is 4000.
        assertEquals(1000 * 1000 / range, bar.mVerticalThumbHeight);
        // The centre is the view's mid-point 500 plus the scroll offset, scaled by height over
        // range; an offset of 1000 and a range of 4000 give 1500 * 1000 / 4000 = 375.
        assertEquals((int) ((500f + list.computeVerticalScrollOffset()) * 1000 / range), bar.mVerticalThumbCenterY);
    }
}
