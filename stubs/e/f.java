// Stands in for AppCompat's AlertController (its buttons, their messages and its button handler are private).
package e;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

public final class f {
    public final DialogInterface b;
    public final Handler C;
    /** Positive, negative and neutral buttons, each with the message its click sends. */
    public Button g;
    public Message i;
    public Button j;
    public Message l;
    public Button m;
    public Message o;

    public f(DialogInterface dialog) {
        this.b = dialog;
        // What 1 dismisses the dialog in obj; the button codes (-1, -2, -3) call the listener in obj.
        this.C = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(b, msg.what);
            }
            return true;
        });
    }
}
