/*
 * A Drawable that wraps a MaterialShapeDrawable held in a ShapeDrawableState and passes bounds,
 * state, alpha, color filter, tint and shape through to it. It draws the delegate only while the
 * current state set calls for a ripple, as decided on each state change. mutate() swaps in a
 * copied state with a cloned delegate, so later changes no longer reach other holders of the old
 * state.
 */
package ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class ShapeDrawable extends Drawable implements Shapeable, TintAwareDrawable {
    /**
     * The object given to the constructor until mutate() replaces it with a copy.
     */
    public ShapeDrawableState state;

    public ShapeDrawable(ShapeDrawableState shapeDrawableState) {
        this.state = shapeDrawableState;
    }

    @Override
    public final void draw(Canvas canvas) {
        ShapeDrawableState shapeDrawableState = this.state;
        // When shouldDraw is false, as last set by onStateChange, nothing is drawn.
        if (shapeDrawableState.shouldDraw) {
            shapeDrawableState.delegate.draw(canvas);
        }
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public final int getOpacity() {
        this.state.delegate.getClass();
        // Fails fast on a null delegate.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isStateful() {
        // Reporting stateful makes the owning view pass state changes to onStateChange, which
        // keeps shouldDraw current.
        return true;
    }

    @Override
    public final Drawable mutate() {
        // Each call copies again, cloning the delegate through its constant state, and returns
        // this drawable.
        this.state = new ShapeDrawableState(this.state);
        return this;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The delegate draws into these bounds, so it must track every bounds change.
        this.state.delegate.setBounds(rect);
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        boolean onStateChange = super.onStateChange(stateSet);
        // The delegate's setState comes first in the ||, so it always runs even when the super
        // call already reports a change.
        boolean changed = this.state.delegate.setState(stateSet) || onStateChange;
        boolean shouldDraw = com.google.android.material.ripple.RippleUtils.shouldDrawRippleCompat(stateSet);
        ShapeDrawableState shapeDrawableState = this.state;
        // A flip of shouldDraw returns true so the view redraws; e.g. a press that turns the
        // ripple on returns true even when the delegate reports no change.
        if (shapeDrawableState.shouldDraw != shouldDraw) {
            shapeDrawableState.shouldDraw = shouldDraw;
            return true;
        }
        return changed;
    }

    @Override
    public final void setAlpha(int i) {
        this.state.delegate.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.delegate.setColorFilter(colorFilter);
    }

    @Override
    public final void setShapeAppearanceModel(ShapeAppearanceModel model) {
        this.state.delegate.setShapeAppearanceModel(model);
    }

    @Override
    public final ShapeAppearanceModel getShapeAppearanceModel() {
        return this.state.delegate.getShapeAppearanceModel();
    }

    @Override
    public final void setTint(int i) {
        this.state.delegate.setTint(i);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        this.state.delegate.setTintList(colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        this.state.delegate.setTintMode(mode);
    }
}
