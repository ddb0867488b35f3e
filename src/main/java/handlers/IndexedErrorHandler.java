package handlers;

import app.consent.ConsentManager;

import userconsent.ConsentError;
import userconsent.ConsentInfoFailureListener;

/**
 * Form load failure: index 3 logs it as a load failure, index 4 as a show failure.
 */
public final class IndexedErrorHandler implements ConsentInfoFailureListener {
    public final int index;

    public IndexedErrorHandler(int index) {
        this.index = index;
    }

    @Override
    public final void onFailure(ConsentError error) {
        switch (index) {
            case 3:
                ConsentManager.logLoadFormError(error);
                break;
            default:
                ConsentManager.logShowFormError(error);
        }
    }
}
