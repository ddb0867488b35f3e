/*
 * Decides how a freshly loaded consent form is shown. Type 0 shows it at once with a callback that
 * notifies the activity; any other type shows it only when the consent status is 2.
 */
package app.consent;

import android.app.Activity;

import userconsent.FormLoadListener;
import userconsent.UserConsentForm;

public final class ConsentFormLauncher implements FormLoadListener {
    public final int type;
    public final Activity activity;

    /**
     * The activity is kept so the form can be shown on it once loading finishes.
     */
    public ConsentFormLauncher(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFormLoaded(UserConsentForm form) {
        switch(type) {
            case 0:
                ConsentManager.showFormWithCallback(activity, form);
                break;
            default:
                ConsentManager.showFormIfRequired(activity, form);
        }
    }
}
