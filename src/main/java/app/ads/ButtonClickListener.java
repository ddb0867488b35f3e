/*
 * A dialog button listener whose effect depends on type: 1 cancels the dialog, while 0 or any
 * other value does nothing.
 */
package app.ads;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ButtonClickListener(int type) {
        this.type = type;
    }

    private final void ignoreClick(DialogInterface dialogInterface, int i) {
    }

    private final void ignoreCancel(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                // cancel() also fires the dialog's cancel listener, which dismiss() would not.
                dialogInterface.cancel();
                return;
            default:
                return;
        }
    }
}
