// Stand-in for the UMP consent SDK's OnConsentFormLoadSuccessListener.
package userconsent;

public interface FormLoadListener {
    void onFormLoaded(UserConsentForm form);
}
