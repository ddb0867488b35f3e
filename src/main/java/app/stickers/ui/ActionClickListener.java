package app.stickers.ui;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.datepicker.j_2;

/**
 * The kind selects the target's type, and the cast fails if they do not match.
 */
public final class ActionClickListener implements View.OnClickListener {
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
                j_2 picker = (j_2) this.target;
                // p0 switches between 2 and 1. Other values are ignored.
                if (picker.p0 == 2) {
                    picker.G(1);
                    return;
                } else {
                    if (picker.p0 == 1) {
                        picker.G(2);
                        return;
                    }
                    return;
                }
            case 2:
                e.f alert = (e.f) this.target;
                Message message = null;
                // Only the clicked view's stored message is sent. The message with what 1 at the
                // end is sent on every click.
                if (v != alert.g || alert.i == null) {
                    if (v != alert.j || alert.l == null) {
                        if (v == alert.m && alert.o != null) {
                            // A copy is sent because a Message can be sent only once, which lets
                            // the stored template be reused.
                            message = Message.obtain(alert.o);
                        }
                    } else {
                        message = Message.obtain(alert.l);
                    }
                } else {
                    message = Message.obtain(alert.i);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                alert.C.obtainMessage(1, alert.b).sendToTarget();
                return;
            case 3:
                ((androidx.appcompat.view.ActionMode) this.target).finish();
                return;
            case 4:
                Toolbar expandedMenuPresenterTemp = (Toolbar) this.target;
                // Does nothing when there is no presenter or no expanded item.
                Toolbar itemImplTemp = expandedMenuPresenterTemp.hasExpandedActionView() ? expandedMenuPresenterTemp : null;
                if (itemImplTemp != null) {
                    itemImplTemp.collapseActionView();
                    return;
                }
                return;
            default:
                x2.d_2 activityTemp = (x2.d_2) this.target;
                // O is set to 2 before finishing.
                activityTemp.O = 2;
                activityTemp.t.finish();
        }
    }
}
