/*
 * Serves the home screen in two roles. As an Action it shows the "home" banner ad in the bottom ad
 * layout. As a search listener it filters the activity's category list into the adapter, with
 * submit and text change sharing one filter that swaps in the matching packs and refreshes the
 * list.
 */
package app.ads;

import android.widget.LinearLayout;

import com.miravio.birthdaystickerapp.ActivityHome;
import com.miravio.birthdaystickerapp.R;

import androidx.appcompat.widget.SearchView;

import stickers.StickerPackJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HomeBannerListener implements Action, SearchView.OnQueryTextListener {
    public final ActivityHome activity;

    public HomeBannerListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void execute() {
        ActivityHome activityHome = this.activity;
        activityHome.app.showBannerAd(activityHome, (LinearLayout) activityHome.findViewById(R.id.bottom_adview_layout), "home");
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    /**
     * Shows the packs whose name, in the language the list shows, contains the query (ignoring
     * case); an empty query shows them all.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        ActivityHome activityHome = this.activity;
        // Until both the list and the adapter exist, the query is left unhandled and false is
        // returned.
        if (activityHome.categoryAdapter == null || activityHome.categories == null) {
            return false;
        }
        // A null query counts as empty; e.g. "  Cake " becomes "cake".
        String needle = query == null ? "" : query.trim().toLowerCase();
        String language = Locale.getDefault().getLanguage();
        List shown = new ArrayList();
        for (Object entry : activityHome.categories) {
            StickerPackJson pack = (StickerPackJson) entry;
            // Falls back to the "en" name when the current language has none; a pack with neither
            // gets a null name and shows only for an empty query.
            String name = pack.getName().containsKey(language) ? pack.getName().get(language) : pack.getName().get("en");
            if (needle.isEmpty() || (name != null && name.toLowerCase().contains(needle))) {
                shown.add(pack);
            }
        }
        // A new list replaces packs each time, so activity.categories stays the full, unfiltered
        // source for later queries.
        activityHome.categoryAdapter.packs = shown;
        activityHome.categoryAdapter.notifyDataSetChanged();
        return true;
    }
}
