/*
 * Passes the error of a dismissed consent form to ConsentManager.logConsentFormError.
 */
package app.consent;

import userconsent.ConsentError;
import userconsent.FormDismissListener;

public final class ConsentErrorLogger implements FormDismissListener {
    @Override
    public final void onDismissed(ConsentError formError) {
        ConsentManager.logConsentFormError(formError);
    }
}
