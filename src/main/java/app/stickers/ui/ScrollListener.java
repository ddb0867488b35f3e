/*
 * Scroll callback with two modes. Mode 0 hides the sticker preview of a StickerPreviewAdapter
 * whenever the list actually moves. Any other mode refreshes a FastScroller. It decides which
 * scrollbars are needed, computes thumb sizes and centres from the scroll range, offset and view
 * size, and moves the scroller's state to 0 or 1.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final Object owner;

    public ScrollListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 0:
                // RecyclerView also calls this with both deltas at 0 after a layout pass; such
                // calls leave the preview showing.
                if (dx != 0 || dy != 0) {
                    ((StickerPreviewAdapter) this.owner).hidePreview();
                }
                return;
            default:
                // Recompute which scrollbars are needed and their thumb sizes and positions
                int hOffset = recyclerView.computeHorizontalScrollOffset();
                int vOffset = recyclerView.computeVerticalScrollOffset();
                FastScroller bar = (FastScroller) this.owner;
                int vRange = bar.mRecyclerView.computeVerticalScrollRange();
                int vExtent = bar.mRecyclerViewHeight;
                int visibleHeight = vExtent;
                // Uses the scroller's stored height rather than the passed view's size. A view
                // shorter than the minimum range gets no bar.
                boolean canScrollVert = vRange - visibleHeight > 0 && visibleHeight >= bar.mScrollbarMinimumRange;
                bar.mNeedVerticalScrollbar = canScrollVert;
                int hRange = bar.mRecyclerView.computeHorizontalScrollRange();
                int hExtent = bar.mRecyclerViewWidth;
                int visibleWidth = hExtent;
                boolean canScrollHorz = hRange - visibleWidth > 0 && visibleWidth >= bar.mScrollbarMinimumRange;
                bar.mNeedHorizontalScrollbar = canScrollHorz;
                // With neither bar needed, the scroller goes to state 0 and the thumb fields keep
                // their last values.
                if (!canScrollVert && !canScrollHorz) {
                    if (bar.mState != 0) {
                        bar.setState(0);
                    }
                    return;
                }
                if (canScrollVert) {
                    // Example: height 1000, range 4000, offset 1000. Center = (500+1000)*1000/4000
                    // = 375, and thumb height = min(1000, 1000000/4000) = 250.
                    bar.mVerticalThumbCenterY = (int) (((visibleHeight / 2.0f) + vOffset) * visibleHeight / vRange);
                    bar.mVerticalThumbHeight = Math.min(visibleHeight, (visibleHeight * visibleHeight) / vRange);
                }
                if (bar.mNeedHorizontalScrollbar) {
                    bar.mHorizontalThumbCenterX = (int) (((visibleWidth / 2.0f) + hOffset) * visibleWidth / hRange);
                    bar.mHorizontalThumbWidth = Math.min(visibleWidth, (visibleWidth * visibleWidth) / hRange);
                }
                int i = bar.mState;
                // States other than 0 and 1 are left as they are.
                if (i == 0 || i == 1) {
                    bar.setState(1);
                }
        }
    }
}
