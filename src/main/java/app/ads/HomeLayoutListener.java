/*
 * On each layout pass, fits the sticker preview row. From the measured width of the first visible
 * pack row it works out how many previews fit, from 1 to 5, and the gap between them, and stores
 * both on the category adapter. The adapter rebinds only when the count changes.
 */
package app.ads;

import android.view.ViewTreeObserver;

import app.stickers.ui.PackListAdapter;
import app.stickers.viewholder.PackViewHolder;

import com.miravio.birthdaystickerapp.ActivityHome;
import com.miravio.birthdaystickerapp.R;

public final class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityHome activity;

    public HomeLayoutListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public final void onGlobalLayout() {
        ActivityHome activityHome = this.activity;
        int dimensionPixelSize = activityHome.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstPosition = activityHome.layoutManager.findFirstVisibleItemPosition();
        PackViewHolder packViewHolder = (PackViewHolder) activityHome.recyclerView.findViewHolderForAdapterPosition(firstPosition);
        // Skipped when that position has no bound holder; e.g. an empty list gives position -1 and
        // a null holder.
        if (packViewHolder != null) {
            int measuredWidth = packViewHolder.rowView.getMeasuredWidth();
            // Example: a 1000 px row with 200 px previews gives 5; a 150 px row gives 0, raised to
            // 1.
            int min = Math.min(5, Math.max(measuredWidth / dimensionPixelSize, 1));
            // The leftover width is spread over the gaps: 900 px with 4 previews of 200 px gives
            // (900 - 800) / 3 = 33; one preview has no gap.
            int spacing = min > 1 ? (measuredWidth - (dimensionPixelSize * min)) / (min - 1) : 0;
            PackListAdapter packListAdapter = activityHome.categoryAdapter;
            // Spacing is stored on every pass, but only a new count calls notifyDataSetChanged, so
            // a spacing-only change waits for the next bind.
            packListAdapter.stickerSpacing = spacing;
            if (packListAdapter.maxStickers != min) {
                packListAdapter.maxStickers = min;
                packListAdapter.notifyDataSetChanged();
            }
        }
    }
}
