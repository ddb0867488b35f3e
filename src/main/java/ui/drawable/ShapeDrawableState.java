/*
 * Constant state for ShapeDrawable: holds the delegate shape drawable and the draw flag, and gives
 * each new drawable a copy with its own cloned delegate.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeDrawableState extends Drawable.ConstantState {
    public MaterialShapeDrawable delegate;
    public boolean shouldDraw;

    /**
     * Leaves delegate null; it must be set before the state is drawn or copied.
     */
    public ShapeDrawableState() {
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new ShapeDrawable(new ShapeDrawableState(this));
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        // Needs a non-null delegate with a constant state; the delegate is cloned, not shared with
        // the source state.
        this.delegate = (MaterialShapeDrawable) shapeDrawableState.delegate.getConstantState().newDrawable();
        this.shouldDraw = shapeDrawableState.shouldDraw;
    }
}
