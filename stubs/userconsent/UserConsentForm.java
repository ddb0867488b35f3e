// Stand-in for the UMP consent SDK's ConsentForm (implemented by consent_sdk.ConsentFormImpl).
package userconsent;

public interface UserConsentForm {
}
