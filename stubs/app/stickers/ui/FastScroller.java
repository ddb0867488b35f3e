// Stands in for androidx.recyclerview.widget.FastScroller, whose class and members are package-private.
package app.stickers.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/** Draws the thumbs ScrollListener (mode 1) sizes while mState is 1 (visible); state 0 hides them. */
public final class FastScroller extends RecyclerView.ItemDecoration {
    public final RecyclerView mRecyclerView;
    public final int mScrollbarMinimumRange;
    public final int mThickness;
    public final Paint mPaint = new Paint();
    public int mRecyclerViewWidth;
    public int mRecyclerViewHeight;
    public boolean mNeedVerticalScrollbar;
    public boolean mNeedHorizontalScrollbar;
    public int mVerticalThumbCenterY;
    public int mVerticalThumbHeight;
    public int mHorizontalThumbCenterX;
    public int mHorizontalThumbWidth;
    public int mState;

    public FastScroller(RecyclerView recyclerView, int scrollbarMinimumRange, int thickness, int color) {
        mRecyclerView = recyclerView;
        mScrollbarMinimumRange = scrollbarMinimumRange;
        mThickness = thickness;
        mPaint.setColor(color);
        // The caller adds new ScrollListener(this, 1) as the list's scroll listener.
        recyclerView.addItemDecoration(this);
    }

    public void setState(int state) {
        mState = state;
        mRecyclerView.invalidate();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mRecyclerViewWidth != parent.getWidth() || mRecyclerViewHeight != parent.getHeight()) {
            // Sizes changed: hide until the next scroll measures again.
            mRecyclerViewWidth = parent.getWidth();
            mRecyclerViewHeight = parent.getHeight();
            setState(0);
            return;
        }
        if (mState == 0) {
            return;
        }
        // Unlike androidx, which draws thumb and track drawables and puts the vertical bar on the
        // left in right-to-left layouts, this stub paints only a plain rectangle per thumb at the
        // right or bottom edge.
        if (mNeedVerticalScrollbar) {
            int top = mVerticalThumbCenterY - mVerticalThumbHeight / 2;
            canvas.drawRect(mRecyclerViewWidth - mThickness, top, mRecyclerViewWidth, top + mVerticalThumbHeight, mPaint);
        }
        if (mNeedHorizontalScrollbar) {
            int left = mHorizontalThumbCenterX - mHorizontalThumbWidth / 2;
            canvas.drawRect(left, mRecyclerViewHeight - mThickness, left + mHorizontalThumbWidth, mRecyclerViewHeight, mPaint);
        }
    }
}
