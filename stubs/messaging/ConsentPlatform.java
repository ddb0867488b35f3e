// Stand-in for the UMP consent SDK's UserMessagingPlatform: the app's consent information and its form.
package messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.consent_sdk.M_2;
import com.google.android.gms.internal.consent_sdk.h_2;

import userconsent.ConsentError;
import userconsent.ConsentInfoFailureListener;
import userconsent.FormLoadListener;

public final class ConsentPlatform {
    private static M_2 info;

    private ConsentPlatform() {
    }

    public static synchronized M_2 getConsentInfo(Context context) {
        Context app = context.getApplicationContext();
        if (info == null || info.context != app) {
            info = new M_2(app);
        }
        return info;
    }

    /** Loads the form on the main looper; fails when the last request found no form. */
    public static void loadForm(Context context, FormLoadListener success, ConsentInfoFailureListener failure) {
        M_2 consentInfo = getConsentInfo(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (consentInfo.c.b.get() == null) {
                failure.onFailure(new ConsentError(3, "No available form can be built."));
            } else {
                success.onFormLoaded(new h_2(consentInfo));
            }
        });
    }
}
