// Stand-in for the UMP consent SDK's OnConsentFormDismissedListener: a null error means success.
package userconsent;

public interface FormDismissListener {
    void onDismissed(ConsentError error);
}
