/*
 * Checks StartIconLayout, the strip at the start of a TextInputLayout that holds an optional start
 * icon and prefix text. The attributes helper builds a TintTypedArray whose indices line up with
 * the ones StartIconLayout reads, so attributes put into a Robolectric AttributeSet reach it. One
 * test follows what is shown, the default icon size and the offset width as the icon and hint
 * change; the other checks that a negative icon size is rejected.
 */
package app.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miravio.birthdaystickerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartIconLayoutTest {
    /**
     * Themed with the app theme so the Material widgets and their attributes resolve.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    // StartIconLayout reads the later Material TextInputLayout styleable indices (prefix 59-61,
    // start icon 64-70); this array puts the served attributes at those indices.
    private TintTypedArray attributes(AttributeSet set, int sizeAttr) {
        // 71 entries, so index 70, the highest one read, exists.
        int[] attrs = new int[71];
        attrs[59] = R.attr.prefixText;
        attrs[60] = R.attr.prefixTextAppearance;
        attrs[61] = R.attr.prefixTextColor;
        attrs[64] = R.attr.startIconCheckable;
        attrs[65] = R.attr.startIconContentDescription;
        attrs[66] = R.attr.startIconDrawable;
        // The size slot takes whichever attribute the caller passes, 0 when none, so a test can
        // feed any dimension into it.
        attrs[67] = sizeAttr;
        attrs[69] = R.attr.startIconTint;
        attrs[70] = R.attr.startIconTintMode;
        return TintTypedArray.obtainStyledAttributes(context, set, attrs);
    }

    @Test
    public void showsAndHidesIconAndPrefixAndComputesOffset() {
        TextInputLayout til = new TextInputLayout(context);
        til.addView(new TextInputEditText(context));
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.startIconDrawable, "@android:drawable/ic_delete")
                .addAttribute(R.attr.startIconContentDescription, "clear")
                .addAttribute(R.attr.prefixText, "$")
                .build();
        // No size attribute is passed, so startIconSize takes its default.
        StartIconLayout strip = new StartIconLayout(til, attributes(set, 0));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, strip.startIconView.getVisibility());
        assertEquals("clear", strip.startIconView.getContentDescription());
        assertEquals(View.VISIBLE, strip.prefixTextView.getVisibility());
        assertEquals("$", strip.prefixTextView.getText().toString());
        // The default size is Material's minimum touch target.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size),
                strip.startIconSize);

        strip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // With the icon shown the offset is its measured width plus its end margin.
        int iconWidth = strip.startIconView.getMeasuredWidth()
                + ((android.view.ViewGroup.MarginLayoutParams) strip.startIconView.getLayoutParams()).getMarginEnd();
        assertEquals(iconWidth, strip.getOffsetWidth());

        // Without the icon the prefix takes the EditText's start padding.
        strip.setStartIconDrawable(null);
        assertEquals(View.GONE, strip.startIconView.getVisibility());
        assertEquals(null, strip.startIconView.getContentDescription());
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(til.getEditText().getPaddingStart(), strip.getOffsetWidth());

        // With the hint hidden and no icon, updateVisibility hides the prefix, and with nothing
        // left the whole strip goes.
        strip.hintHidden = true;
        strip.updateVisibility();
        assertEquals(View.GONE, strip.prefixTextView.getVisibility());
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void rejectsANegativeIconSize() {
        TextInputLayout til = new TextInputLayout(context);
        // boxStrokeWidth only carries a -4dp dimension into the size slot.
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.boxStrokeWidth, "-4dp").build();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new StartIconLayout(til, attributes(set, R.attr.boxStrokeWidth)));
        assertEquals("startIconSize cannot be less than 0", e.getMessage());
    }
}
