/*
 * Single-entry styleable attribute array holding fontPath, for reading that attribute.
 */
package app.ads;

import com.miravio.birthdaystickerapp.R;

public abstract class StyleableAttrs {
    public static final int[] attrs;

    static {
        attrs = new int[] { R.attr.fontPath };
    }
}
