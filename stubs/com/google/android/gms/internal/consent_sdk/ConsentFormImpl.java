// Stand-in for the UMP consent SDK's ConsentForm: a plain dialog asking for consent; it stores the
// choice and reports the dismissal (null error on success).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;

import userconsent.ConsentError;
import userconsent.FormDismissListener;
import userconsent.UserConsentForm;

public final class ConsentFormImpl implements UserConsentForm {
    private final ConsentInfoImpl info;
    private boolean used;

    public ConsentFormImpl(ConsentInfoImpl info) {
        this.info = info;
    }

    /** Shows the form; a form shows once. */
    public void show(Activity activity, FormDismissListener listener) {
        if (used) {
            listener.onDismissed(new ConsentError(3, "ConsentForm#show can only be invoked once."));
            return;
        }
        if (activity.isFinishing()) {
            listener.onDismissed(new ConsentError(1, "The activity is finishing."));
            return;
        }
        used = true;
        new AlertDialog.Builder(activity)
                .setTitle("Your data choices")
                .setMessage("May this app and its ad partners use your data to personalise ads?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> choose(true, listener))
                .setNegativeButton("Do not consent", (dialog, which) -> choose(false, listener))
                .show();
    }

    private void choose(boolean given, FormDismissListener listener) {
        info.record(given);
        listener.onDismissed(null);
    }
}
