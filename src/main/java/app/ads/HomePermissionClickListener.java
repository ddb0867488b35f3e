/*
 * A dialog button listener that asks for the notification permission through the home activity's
 * permission launcher.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.Build;

import com.miravio.birthdaystickerapp.ActivityHome;

public final class HomePermissionClickListener implements DialogInterface.OnClickListener {
    public final ActivityHome activity;

    public HomePermissionClickListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int sdkInt = Build.VERSION.SDK_INT;
        ActivityHome activityHome = this.activity;
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that the click does
        // nothing.
        if (sdkInt >= 33) {
            // The answer arrives later through the launcher's registered callback, not as a return
            // value here.
            activityHome.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            return;
        }
    }
}
