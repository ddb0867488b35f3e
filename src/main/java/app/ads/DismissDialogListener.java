/*
 * Closes the dialog on click with dismiss(), which, unlike cancel(), does not fire its cancel
 * listener.
 */
package app.ads;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
