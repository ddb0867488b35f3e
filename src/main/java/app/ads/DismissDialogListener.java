package app.ads;

import android.content.DialogInterface;

import com.miravio.birthdaystickerapp.ActivityHome;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultPosition = ActivityHome.DEFAULT_POSITION;
        // Whichever button was pressed, the dialog is dismissed.
        dialogInterface.dismiss();
    }
}
