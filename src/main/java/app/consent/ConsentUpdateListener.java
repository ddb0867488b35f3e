/*
 * Implemented by an activity to hear that a shown consent form closed without error.
 */
package app.consent;

public interface ConsentUpdateListener {
    void onConsentUpdated();
}
