/*
 * Tests ShapeDrawable's state-driven drawing and mutation with a counting MaterialShapeDrawable
 * delegate, and checks the ripples RippleDrawableFactory builds under two themes. The drawable
 * works through its ShapeDrawableState, which holds the delegate and the shouldDraw flag: setState
 * updates the flag, draw reaches the delegate only while it is set, and mutate gives the drawable
 * its own copy. The ripple color is read by reflection from the ripple's private mState and its
 * mColor.
 */
package ui.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.miravio.birthdaystickerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeDrawableTest {
    /**
     * Counts draw calls without painting anything, so the test sees whether ShapeDrawable
     * forwarded a draw.
     */
    static final class CountingShape extends MaterialShapeDrawable {
        int draws;

        @Override
        public void draw(Canvas canvas) {
            draws++;
        }
    }

    @Test
    public void drawsOnlyWhileStateSaysSoAndCopiesStateOnMutate() {
        CountingShape delegate = new CountingShape();
        ShapeDrawableState state = new ShapeDrawableState();
        state.delegate = delegate;
        ShapeDrawable drawable = new ShapeDrawable(state);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A fresh state has shouldDraw false, so this draw must not reach the delegate.
        drawable.draw(canvas);
        assertEquals(0, delegate.draws);

        // Pressed and enabled flips shouldDraw: reported as a change though the delegate has none.
        assertTrue(drawable.setState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}));
        assertTrue(state.shouldDraw);
        drawable.draw(canvas);
        assertEquals(1, delegate.draws);
        // Enabled without pressed clears shouldDraw again, and that too is reported as a change.
        assertTrue(drawable.setState(new int[] {android.R.attr.state_enabled}));
        assertFalse(state.shouldDraw);

        state.shouldDraw = true;
        // mutate must deep-copy: a new state object, a new delegate, and shouldDraw carried over;
        // writing false to the copy leaves the original true, showing the two are not shared.
        drawable.mutate();
        assertNotSame(state, drawable.state);
        assertNotSame(delegate, drawable.state.delegate);
        assertTrue(drawable.state.shouldDraw);
        drawable.state.shouldDraw = false;
        assertTrue(state.shouldDraw);
    }

    @Test
    public void rippleUsesThemeHighlightOrTransparentInsideAnOvalMask() {
        Context app = RuntimeEnvironment.getApplication();
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        // The 4 is the mask's inset on every side, checked below as a 4,4,4,4 padding rect; the
        // ripple has one layer, the oval mask inside an InsetDrawable.
        RippleDrawable ripple = (RippleDrawable) RippleDrawableFactory.createDefaultRipple(themed, 4);
        assertEquals(1, ripple.getNumberOfLayers());
        InsetDrawable mask = (InsetDrawable) ripple.findDrawableByLayerId(android.R.id.mask);
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) mask.getDrawable()).getShape());
        android.graphics.Rect insets = new android.graphics.Rect();
        mask.getPadding(insets);
        assertEquals(new android.graphics.Rect(4, 4, 4, 4), insets);
        android.content.res.TypedArray theme = themed.obtainStyledAttributes(new int[] {R.attr.colorControlHighlight});
        int highlight = theme.getColor(0, 0);
        theme.recycle();
        // A non-zero highlight keeps the equality check meaningful, since a missing attribute
        // would give 0, the same value as Color.TRANSPARENT.
        assertTrue(highlight != 0);
        assertEquals(highlight, colorOf(ripple));

        Context plain = new ContextThemeWrapper(app, android.R.style.Theme_DeviceDefault);
        // Under a platform theme the ripple color must fall back to Color.TRANSPARENT.
        assertEquals(Color.TRANSPARENT, colorOf((RippleDrawable) RippleDrawableFactory.createDefaultRipple(plain, 4)));
    }

    private static int colorOf(RippleDrawable ripple) {
        Object rippleState = ReflectionHelpers.getField(ripple, "mState");
        return ((ColorStateList) ReflectionHelpers.getField(rippleState, "mColor")).getDefaultColor();
    }
}
