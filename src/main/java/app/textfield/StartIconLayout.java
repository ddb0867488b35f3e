/*
 * A horizontal row for the start of a TextInputLayout that holds a checkable start icon followed
 * by a prefix text view. The constructor reads the styling attributes by index from the
 * TintTypedArray, then adds both children. The icon's visibility drives the prefix padding and,
 * together with prefixText and hintHidden, whether the row and prefix show. getOffsetWidth reports
 * the width the row takes before the text, and onMeasure recomputes the prefix padding from the
 * edit text on every pass.
 */
package app.textfield;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.TintTypedArray;
import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import icon.IconHelper;
import com.google.android.material.resources.MaterialResources;
import androidx.core.widget.TextViewCompat;
import ui.drawable.RippleDrawableFactory;
import com.google.android.material.internal.ViewUtils;
import androidx.appcompat.widget.AppCompatTextView;

public final class StartIconLayout extends LinearLayout {

    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public ImageView.ScaleType startIconScaleType;
    /**
     * Starts at 0, so the constructor's comparison applies any positive attribute size.
     */
    public int startIconSize;
    public final TextInputLayout textInputLayout;
    public final AppCompatTextView prefixTextView;
    public CharSequence prefixText;
    public View.OnLongClickListener onIconLongClickListener;
    /**
     * When true the prefix hides even if set; updateVisibility must run after it changes.
     */
    public boolean hintHidden;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray attrs) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Hidden until updateVisibility at the end of the constructor decides; the FrameLayout
        // params below keep the row full height at the start edge.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(
                new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.START));
        // Inflated with attachToRoot false so its XML layout params are kept; it is added by
        // addView at the end of the constructor.
        startIconView =
                (CheckableImageButton)
                        LayoutInflater.from(getContext())
                                .inflate(
                                        R.layout.design_text_input_start_icon,
                                        this,
                                        false);
        // On API 22 and below the background becomes a ripple with a radius of 4dp converted to
        // pixels and truncated. Example: density 2.0 gives 8.
        if (Build.VERSION.SDK_INT <= 22) {
            int rippleRadius =
                    (int)
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4,
                                    startIconView.getContext().getResources().getDisplayMetrics());
            Drawable ripple = RippleDrawableFactory.createDefaultRipple(
                    startIconView.getContext(), rippleRadius);
            startIconView.setBackground(ripple);
        }

        prefixTextView = new AppCompatTextView(getContext(), null);
        // At a font scale of 1.3 or more the icon's end margin is removed.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            ((MarginLayoutParams) startIconView.getLayoutParams()).setMarginEnd(0);
        }
        // Clears both click listeners so the icon starts unclickable. onIconLongClickListener is
        // still null here, so both updateIconClickable calls receive null.
        View.OnLongClickListener longClickListener = onIconLongClickListener;
        startIconView.setOnClickListener(null);
        IconHelper.updateIconClickable(startIconView, longClickListener);
        onIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconHelper.updateIconClickable(startIconView, null);
        TypedArray typedArray = attrs.getWrappedTypeArray();
        // Tint list and mode are read only when present and are otherwise left null. They are read
        // before the drawable because setStartIconDrawable applies them.
        if (typedArray.hasValue(69)) {
            startIconTintList = MaterialResources.getColorStateList(getContext(), attrs, 69);
        }
        if (typedArray.hasValue(70)) {
            // An unset value reads as -1, and null is the fallback mode.
            startIconTintMode =
                    ViewUtils.parseTintMode(
                            typedArray.getInt(70, -1),
                            null);
        }
        // Content description and checkable state are applied only when a drawable attribute
        // exists.
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(attrs.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence contentDescription = typedArray.getText(65);
                // A reference comparison that skips setting the same object again.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            // Checkable defaults to true when the attribute is absent.
            startIconView.setCheckable(
                    typedArray.getBoolean(
                            64,
                            true));
        }
        // Defaults to the material minimum touch target size; a negative value throws.
        int startIconSize =
                typedArray.getDimensionPixelSize(
                        67,
                        getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (startIconSize < 0) {
            throw new IllegalArgumentException(
                    "startIconSize cannot be less than 0");
        }
        // The size becomes both minimum width and minimum height, keeping the icon square at
        // least.
        if (startIconSize != this.startIconSize) {
            this.startIconSize = startIconSize;
            startIconView.setMinimumWidth(startIconSize);
            startIconView.setMinimumHeight(startIconSize);
        }
        // The scale type is changed only when the attribute is present, so otherwise the inflated
        // layout's value stays.
        if (typedArray.hasValue(68)) {
            startIconScaleType =
                    IconHelper.toScaleType(
                            typedArray.getInt(68, -1));
            startIconView.setScaleType(startIconScaleType);
        }
        // Hidden until updateVisibility runs with the final prefixText.
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A polite live region lets accessibility services announce prefix changes without
        // interrupting.
        prefixTextView.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        // Resource id 0 is used when no text appearance is given.
        TextViewCompat.setTextAppearance(
                prefixTextView,
                typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            prefixTextView.setTextColor(
                    attrs.getColorStateList(61));
        }
        // An empty prefix is stored as null so updateVisibility hides the view, though setText
        // still receives the raw value.
        CharSequence prefix = typedArray.getText(59);
        prefixText = !TextUtils.isEmpty(prefix) ? prefix : null;
        prefixTextView.setText(prefix);
        updateVisibility();
        // The icon is added before the prefix, so it comes first in the row.
        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * The sum of the row's start padding, the icon's measured width plus end margin when visible,
     * and the prefix's start padding. Example: padding 0, icon 48 with margin 16, prefix padding 0
     * gives 64. It relies on measured width, so it is meaningful only after a measure pass.
     */
    public final int getOffsetWidth() {
        int width = 0;
        if (startIconView.getVisibility() == VISIBLE) {
            MarginLayoutParams lp = (MarginLayoutParams) startIconView.getLayoutParams();
            width = startIconView.getMeasuredWidth() + lp.getMarginEnd();
        }
        return getPaddingStart() + width + prefixTextView.getPaddingStart();
    }

    /**
     * A non-null drawable is tinted, shown and given a refreshed drawable state. Null hides the
     * icon and clears both listeners and the content description. In that branch the first
     * updateIconClickable call receives the long-click listener saved before the field is cleared.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            IconHelper.applyIconTint(
                    textInputLayout,
                    startIconView,
                    startIconTintList,
                    startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener longClickListener = onIconLongClickListener;
            startIconView.setOnClickListener(null);
            IconHelper.updateIconClickable(startIconView, longClickListener);
            onIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconHelper.updateIconClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change, so repeated calls don't re-run the padding update or
        // textInputLayout.requestLayout().
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            // Padding is updated before visibility because it depends on whether the icon is
            // visible.
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        EditText editText = textInputLayout.getEditText();
        // Nothing changes while textInputLayout.getEditText() is null.
        if (editText == null) {
            return;
        }
        int paddingStart;
        // With the icon hidden the prefix takes the edit text's start padding; with the icon shown
        // it gets none.
        if (startIconView.getVisibility() != VISIBLE) {
            paddingStart = editText.getPaddingStart();
        } else {
            paddingStart = 0;
        }
        // Top and bottom come from the edit text's compound padding so the prefix sits level with
        // the text.
        int paddingTop = editText.getCompoundPaddingTop();
        // A fixed dimension separates the prefix from the text that follows it.
        int paddingEnd =
                getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = editText.getCompoundPaddingBottom();
        prefixTextView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * The prefix shows only when prefixText is set and the hint is not hidden, and the row shows
     * when the icon or the prefix does. Example: no icon, prefix "$" and hintHidden true leave
     * everything GONE. Every call requests a layout of textInputLayout.
     */
    public final void updateVisibility() {
        int vis;
        if (prefixText != null && !hintHidden) {
            vis = VISIBLE;
        } else {
            vis = GONE;
        }
        setVisibility(
                startIconView.getVisibility() == VISIBLE || vis == VISIBLE ? VISIBLE : GONE);
        prefixTextView.setVisibility(vis);
        textInputLayout.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after each measure; setPaddingRelative requests another layout when the values
        // change, so new padding takes effect in a later pass.
        updatePrefixPadding();
    }
}
