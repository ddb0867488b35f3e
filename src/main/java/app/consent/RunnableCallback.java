/*
 * Handles a consent-info failure through ConsentManager.onRequestConsentFailed, which logs it and
 * still runs the stored runnable, so the caller continues.
 */
package app.consent;

import userconsent.ConsentError;
import userconsent.ConsentInfoFailureListener;

public final class RunnableCallback  implements ConsentInfoFailureListener {

    public final Runnable runnable;

    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFailure(ConsentError requestConsentError) {
        ConsentManager.onRequestConsentFailed(runnable, requestConsentError);
    }
}
