// Stand-in for the UMP consent SDK's UserMessagingPlatform: the app's consent information and its form.
package messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;
import com.google.android.gms.internal.consent_sdk.ConsentInfoImpl;

import userconsent.ConsentError;
import userconsent.ConsentInfoFailureListener;
import userconsent.FormLoadListener;

public final class ConsentPlatform {
    private static ConsentInfoImpl info;

    private ConsentPlatform() {
    }

    public static synchronized ConsentInfoImpl getConsentInfo(Context context) {
        Context app = context.getApplicationContext();
        if (info == null || info.context != app) {
            info = new ConsentInfoImpl(app);
        }
        return info;
    }

    /** Loads the form on the main looper; fails when the last request found no form. */
    public static void loadForm(Context context, FormLoadListener success, ConsentInfoFailureListener failure) {
        ConsentInfoImpl consentInfo = getConsentInfo(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (consentInfo.forms.source.get() == null) {
                failure.onFailure(new ConsentError(3, "No available form can be built."));
            } else {
                success.onFormLoaded(new ConsentFormImpl(consentInfo));
            }
        });
    }
}
