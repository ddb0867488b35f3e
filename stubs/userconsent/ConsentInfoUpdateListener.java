// Stand-in for the UMP consent SDK's OnConsentInfoUpdateSuccessListener.
package userconsent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated();
}
