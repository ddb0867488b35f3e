/*
 * Handles clicks for several unrelated widgets in one class: `kind` picks the branch and `target`
 * is cast to the type that branch expects. Kind 0 hides a sticker preview. Kind 1 flips a
 * calendar's selector. Kind 2 forwards a dialog button click as a message and then dismisses the
 * dialog. Kind 3 finishes an action mode and kind 4 collapses a toolbar's expanded view. Any other
 * kind finishes the activity behind an ad overlay.
 */
package app.stickers.ui;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import admob.AdOverlay;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Must agree with the runtime type of `target`; a mismatched pair throws ClassCastException on
     * the first click.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((StickerPreviewAdapter) this.target).hidePreview();
                return;
            case 1:
                MaterialCalendar picker = (MaterialCalendar) this.target;
                // calendarSelector switches between 2 and 1. Other values are ignored.
                if (picker.calendarSelector == 2) {
                    picker.setSelector(1);
                    return;
                } else {
                    if (picker.calendarSelector == 1) {
                        picker.setSelector(2);
                        return;
                    }
                    return;
                }
            case 2:
                AlertController alert = (AlertController) this.target;
                Message message = null;
                // Only the clicked button's message is sent, and only if one is stored.
                // `Message.obtain` sends a copy, so the stored message stays usable for later
                // clicks.
                if (v != alert.mButtonPositive || alert.mButtonPositiveMessage == null) {
                    if (v != alert.mButtonNegative || alert.mButtonNegativeMessage == null) {
                        if (v == alert.mButtonNeutral && alert.mButtonNeutralMessage != null) {
                            message = Message.obtain(alert.mButtonNeutralMessage);
                        }
                    } else {
                        message = Message.obtain(alert.mButtonNegativeMessage);
                    }
                } else {
                    message = Message.obtain(alert.mButtonPositiveMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent after any button message, even when no button matched, with what 1 and the
                // dialog as its object.
                alert.mHandler.obtainMessage(1, alert.mDialog).sendToTarget();
                return;
            case 3:
                ((androidx.appcompat.view.ActionMode) this.target).finish();
                return;
            case 4:
                Toolbar toolbar = (Toolbar) this.target;
                // Does nothing when there is no expanded item.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            // Every kind other than 0 to 4 lands here, so `target` must then be an AdOverlay.
            default:
                AdOverlay overlay = (AdOverlay) this.target;
                // closeReason is set to 2 before finishing.
                overlay.closeReason = 2;
                overlay.activity.finish();
        }
    }
}
