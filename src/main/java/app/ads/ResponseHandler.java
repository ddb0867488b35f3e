/*
 * Handles the two data downloads queued by AdsConfigCallback, plus a finished sticker pack
 * download. Category and ads responses are turned back into JSON with Gson and saved in
 * preferences. Categories also refresh the home screen when MyApp.consentInfo is set, and ads data
 * replaces MyApp.adsData. A completed pack download registers the pack with its tray image and
 * then deletes that image file.
 */
package app.ads;

import com.miravio.birthdaystickerapp.ActivityHome;
import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;
import com.miravio.birthdaystickerapp.MyApp;

import app.consent.DataManager;
import app.consent.DownloadListener;

import stickers.AdScreenConfig;
import stickers.StickerPackJson;

import android.view.View;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 1 handles the category list and kind 0 the ads data, both with a MyApp target. As a
 * DownloadListener, the target is a PackDownloadListener holding the pack and the details activity.
 */
public final class ResponseHandler implements Callback, DownloadListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onFailure(final Call call, final Throwable t) {
        // A failed request clears the stored data version, so the next start asks again.
        switch (kind) {
            case 1:
                t.printStackTrace();
                ((MyApp)target).prefs.storePrefInt("CategoryVersion12", 0);
                break;
            case 0:
                t.printStackTrace();
                ((MyApp)target).prefs.storePrefInt("AdsVersion12", 0);
                break;
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        switch (kind) {
            case 1:
                final List<StickerPackJson> list = (List<StickerPackJson>)response.body();
                if (list != null) {
                    // The token supplies the full List<StickerPackJson> type, which Gson cannot
                    // recover from the erased list at runtime.
                    final Type type = new CategoryDataToken().getType();
                    final String json = ((MyApp)target).gson.toJson(list, type);
                    ((MyApp)target).prefs.storePrefString("CategoryData12", json);
                    // Without a home listener, the categories are only cached and the screen is
                    // not updated.
                    final HomeBannerListener consentInfo = ((MyApp)target).consentInfo;
                    if (consentInfo != null) {
                        // Drop packs that have neither an English nor a device-language name.
                        for (int i = 0; i < list.size(); ++i) {
                            if (!((StickerPackJson)list.get(i)).getName().containsKey("en")) {
                                if (!((StickerPackJson)list.get(i)).getName().containsKey(Locale.getDefault().getLanguage())) {
                                    list.remove(i);
                                    // Stepping i back after a removal keeps the next element from
                                    // being skipped. For example, removing index 2 shifts the old
                                    // index 3 down to 2, which is checked on the next pass.
                                    --i;
                                }
                            }
                        }
                        final ActivityHome home = consentInfo.activity;
                        home.categories = list;
                        home.showCategories(list);
                        // Ends the pull-to-refresh spinner once the new list is shown.
                        home.swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                }
                // A server error has no body: the version is cleared as on a failure.
                ((MyApp)target).prefs.storePrefInt("CategoryVersion12", 0);
                break;
            case 0:
                final List<AdScreenConfig> list2 = (List<AdScreenConfig>)response.body();
                if (list2 != null) {
                    final Type type2 = new AdsDataToken().getType();
                    final String json2 = ((MyApp)target).gson.toJson(list2, type2);
                    ((MyApp)target).prefs.storePrefString("AdsData12", json2);
                    ((MyApp)target).adsData = (ArrayList<AdScreenConfig>)list2;
                    break;
                }
                ((MyApp)target).prefs.storePrefInt("AdsVersion12", 0);
                break;
        }
    }

    @Override
    public final void onDownloadComplete(final boolean downloaded) {
        // A failed download does nothing, so the progress bar and message view stay visible.
        if (downloaded) {
            final ActivityStickerPackDetails details = (ActivityStickerPackDetails)((PackDownloadListener)target).activity;
            details.progressBar.setVisibility(View.GONE);
            details.messageView.setVisibility(View.GONE);
            final StringBuilder sb = new StringBuilder();
            sb.append(DataManager.getInternalPath(details.activity));
            sb.append(File.separator);
            sb.append("tray_");
            final StickerPackJson pack = (StickerPackJson)((PackDownloadListener)target).pack;
            // The tray file name is the lowercased identifier with spaces removed; for example,
            // identifier "Happy Day" gives tray_happyday.png under the internal path.
            sb.append(pack.getIdentifier().toLowerCase().replace(" ", ""));
            sb.append(".png");
            // registerStickerPack receives the file before it is deleted below, so nothing can
            // read that path after this method returns.
            details.registerStickerPack(pack, new File(sb.toString()), pack.isAnimatedStickerPack());
            final File file = new File(sb.toString());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Arguments come in the order target, kind, the reverse of AdEventDispatcher's general
     * constructor.
     */
    public ResponseHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
