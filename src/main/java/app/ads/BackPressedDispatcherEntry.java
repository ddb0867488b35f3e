/*
 * A back-press callback whose behaviour depends on ownerType. For the home activity (type 0) it
 * starts enabled and shows an exit dialog whose buttons either finish the activity or call its
 * rating flow. For a FragmentManager owner (type 1) it starts disabled and handleOnBackPressed
 * does nothing.
 */
package app.ads;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.miravio.birthdaystickerapp.R;

import com.miravio.birthdaystickerapp.ActivityHome;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressedDispatcherEntry extends OnBackPressedCallback {
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public OnBackPressedCallback onBackPressedCallback;
    /**
     * 0 means owner is an ActivityHome, 1 a FragmentManager; handleOnBackPressed casts owner to
     * match.
     */
    public int ownerType;
    public Object owner;

    public BackPressedDispatcherEntry(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public BackPressedDispatcherEntry(ActivityHome activityHome) {
        this(true);
        this.ownerType = 0;
        this.owner = activityHome;
    }

    public BackPressedDispatcherEntry(FragmentManager fragment) {
        // Starts disabled, so the dispatcher passes back presses on to other callbacks until this
        // one is enabled.
        this(false);
        this.ownerType = 1;
        this.owner = fragment;
    }

    /**
     * On the home screen the back press asks whether to exit, or to rate the app instead.
     */
    @Override
    public void handleOnBackPressed() {
        // Any other ownerType falls through, so an enabled callback of that kind takes the back
        // press without doing anything.
        if (ownerType == 0) {
            ActivityHome activityHome = (ActivityHome) owner;
            AlertDialog.Builder builder = new AlertDialog.Builder(activityHome);
            builder.setTitle(R.string.exit_title);
            builder.setMessage(R.string.exit_msg);
            // Listener type 0 finishes the activity and type 1 calls rateApp; both then cancel the
            // dialog.
            builder.setPositiveButton(R.string.exit_btn, new DialogButtonListener(activityHome, 0));
            builder.setNegativeButton(R.string.rate_btn, new DialogButtonListener(activityHome, 1));
            builder.create().show();
        }
    }
}
