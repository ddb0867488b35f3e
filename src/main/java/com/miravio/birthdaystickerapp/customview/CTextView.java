/*
 * Text view that reads a font asset path from its XML attributes when constructed and applies it
 * as its typeface through setFontStyle, which callers can also use later to switch fonts.
 */
package com.miravio.birthdaystickerapp.customview;

import app.ads.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CTextView extends AppCompatTextView {
    public CTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.attrs);
        // The first styleable attribute holds the font's asset path
        String string = attributes.getString(0);
        if (string != null) {
            setFontStyle(string);
        }
        attributes.recycle();
    }

    public void setFontStyle(String fontPath) {
        // Layout-editor previews keep the default typeface, so the font asset is loaded only at
        // runtime.
        if (isInEditMode()) {
            return;
        }
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }
}
