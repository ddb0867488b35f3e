/*
 * Holds the arguments of one requestConsent call until the consent information update finishes,
 * then passes them unchanged to ConsentManager.requestConsentIfNeeded.
 */
package app.consent;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.ConsentInfoImpl;

import userconsent.ConsentInfoUpdateListener;

public final class ConsentRequest implements ConsentInfoUpdateListener {
    public final ConsentInfoImpl consentInfo;
    public final boolean forceShow;
    public final Activity activity;
    /**
     * May be null. It is run directly when no form is shown, and by the form callbacks otherwise.
     */
    public final Runnable onComplete;

    public ConsentRequest(ConsentInfoImpl consentInfo, boolean forceShow, Activity activity, Runnable onComplete) {
        this.consentInfo = consentInfo;
        this.forceShow = forceShow;
        this.activity = activity;
        this.onComplete = onComplete;
    }

    /**
     * Once the consent information is updated, the form is requested if needed.
     */
    @Override
    public void onConsentInfoUpdated() {
        ConsentManager.requestConsentIfNeeded(consentInfo, forceShow, activity, onComplete);
    }
}
