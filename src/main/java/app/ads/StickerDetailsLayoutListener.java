/*
 * On each layout pass of the details screen, sets the grid's column count to the sticker list
 * width divided by the sticker image size. It applies the count to the grid layout manager and
 * rebinds the adapter so the rows reflow.
 */
package app.ads;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;
import com.miravio.birthdaystickerapp.R;

public final class StickerDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityStickerPackDetails detailsActivity;

    public StickerDetailsLayoutListener(ActivityStickerPackDetails activityStickerPackDetails) {
        this.detailsActivity = activityStickerPackDetails;
    }

    @Override
    public final void onGlobalLayout() {
        ActivityStickerPackDetails activityStickerPackDetails = this.detailsActivity;
        // Integer division drops the remainder; e.g. a 1080 px list with 250 px images gives 4
        // columns, leaving 80 px over.
        int columns = activityStickerPackDetails.recyclerView.getWidth() / activityStickerPackDetails.recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        // spanCount caches the last column count, so the layout and adapter are touched only when
        // it changes. A null adapter is skipped.
        if (activityStickerPackDetails.spanCount != columns) {
            activityStickerPackDetails.gridLayoutManager.setSpanCount(columns);
            activityStickerPackDetails.spanCount = columns;
            RecyclerView.Adapter adapter = activityStickerPackDetails.adapter;
            if (adapter != null) {
                // Rebinding makes the rows already shown reflow into the new column count.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
