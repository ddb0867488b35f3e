/*
 * Once a consent form has loaded, it is handed, with the stored activity and runnable, to
 * ConsentManager.showFormWithRunnable, which shows it.
 */
package callbacks;

import android.app.Activity;

import app.consent.ConsentManager;

import userconsent.FormLoadListener;
import userconsent.UserConsentForm;

/**
 * Kind 1: shows the loaded form; the runnable runs when it closes without error.
 */
public final class ActivityRunnableCallback implements FormLoadListener {
    public final Activity activity;
    public final int kind;
    public final Runnable runnable;

    public ActivityRunnableCallback(Activity activity, int kind, Runnable runnable) {
        this.activity = activity;
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void onFormLoaded(UserConsentForm form) {
        // The argument order is activity, runnable, form, unlike the constructor's order of
        // activity, kind, runnable.
        ConsentManager.showFormWithRunnable(activity, runnable, form);
    }
}
