// Stand-in for the UMP consent SDK's ConsentForm (implemented by consent_sdk.h_2).
package userconsent;

public interface UserConsentForm {
}
