/*
 * Builds a circular ripple drawable: a white oval mask inset on all sides, tinted with the theme's
 * colorControlHighlight. The highlight is read from the context's theme as either a color resource
 * or a raw color value. When the attribute cannot be resolved the color falls back to transparent,
 * so the ripple is then invisible.
 */
package ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;

public abstract class RippleDrawableFactory {
    /**
     * i is the inset in pixels applied to each side of the oval mask.
     */
    public static Drawable createDefaultRipple(Context context, int i) {
        return createRippleDrawable(context, i);
    }

    private static Drawable createRippleDrawable(Context context, int i) {
        ColorStateList resolved;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A white oval mask inset by i pixels on every side.
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, i, i, i, i);
        ColorStateList transparent = ColorStateList.valueOf(Color.TRANSPARENT);
        TypedValue value = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
        ColorStateList colorStateList = null;
        if (value != null) {
            int resourceId = value.resourceId;
            // A nonzero resourceId means the attribute points at a color resource, possibly a
            // state list; otherwise data holds the ARGB color directly.
            if (resourceId != 0) {
                resolved = AppCompatResources.getColorStateList(context, resourceId);
            } else {
                resolved = ColorStateList.valueOf(value.data);
            }
            colorStateList = resolved;
        }
        if (colorStateList == null) {
            colorStateList = transparent;
        }
        // The content layer is null and the oval is passed as the mask, so only the ripple is
        // drawn, limited to the inset oval.
        return new RippleDrawable(colorStateList, null, insetDrawable);
    }
}
