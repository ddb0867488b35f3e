/*
 * Routes a consent form's dismissal by the type fixed at construction. Type 0 passes target as an
 * Activity to notifyConsentUpdated; any other type passes it as a Runnable to runIfNoError.
 */
package app.consent;

import android.app.Activity;

import userconsent.ConsentError;
import userconsent.FormDismissListener;

public final class ConsentFormCallback implements FormDismissListener {
    public final int type;
    public final Object target;

    /**
     * target must match type, or the cast in onDismissed fails when the form closes.
     */
    public ConsentFormCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismissed(ConsentError formError) {
        switch(type) {
            case 0:
                ConsentManager.notifyConsentUpdated((Activity) target, formError);
                break;
            default:
                ConsentManager.runIfNoError((Runnable) target, formError);
        }
    }
}
