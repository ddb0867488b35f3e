// Stand-in for the UMP consent SDK's failure listeners (consent info update, form load).
package userconsent;

public interface ConsentInfoFailureListener {
    void onFailure(ConsentError error);
}
