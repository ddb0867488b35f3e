/*
 * Checks that CTextView reads a font asset path from the fontPath layout attribute and applies the
 * matching typeface.
 */
package com.miravio.birthdaystickerapp.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.AttributeSet;

import com.miravio.birthdaystickerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CTextViewTest {
    @Test
    public void appliesTheFontItsLayoutAttributeNames() {
        // StyleableAttrs holds the numeric id; the linked resources must give fontPath that id.
        assertEquals(0x7f030214, R.attr.fontPath);
        // The attribute set is built against R.attr.fontPath, so the view must look the value up
        // under that same id.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontPath, "fonts/DejaVuSansMono-Oblique.ttf").build();
        CTextView view = new CTextView(RuntimeEnvironment.getApplication(), attrs);
        // Robolectric's typeface shadow records the asset path as the family name, which is how
        // the applied font is identified.
        assertEquals("fonts/DejaVuSansMono-Oblique.ttf",
                shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
    }
}
