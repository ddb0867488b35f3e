// Stands in for AppCompat's AlertController (its buttons, their messages and its button handler are private).
package app.stickers.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

public final class AlertController {
    public final DialogInterface mDialog;
    public final Handler mHandler;
    /** Positive, negative and neutral buttons, each with the message its click sends. */
    public Button mButtonPositive;
    public Message mButtonPositiveMessage;
    public Button mButtonNegative;
    public Message mButtonNegativeMessage;
    public Button mButtonNeutral;
    public Message mButtonNeutralMessage;

    public AlertController(DialogInterface dialog) {
        this.mDialog = dialog;
        // What 1 dismisses the dialog in obj; the button codes (-1, -2, -3) call the listener in obj.
        this.mHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog, msg.what);
            }
            return true;
        });
    }
}
