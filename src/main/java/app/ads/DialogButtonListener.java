/*
 * Handles the two buttons of the home exit dialog: type 0 finishes the activity, any other type
 * calls rateApp, and both then cancel the dialog.
 */
package app.ads;

import android.content.DialogInterface;

import com.miravio.birthdaystickerapp.ActivityHome;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ActivityHome activity;

    public DialogButtonListener(ActivityHome activityHome, int type) {
        this.type = type;
        this.activity = activityHome;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityHome activityHome = this.activity;
        switch (type) {
            case 0:
                // finish() only schedules the activity's end, so cancelling the dialog right after
                // still runs.
                activityHome.finish();
                dialogInterface.cancel();
                return;
            default:
                activityHome.rateApp();
                dialogInterface.cancel();
                return;
        }
    }
}
