// Stand-in for the UMP consent SDK's request runnable: kind 3 runs a consent info update.
package tasks;

import android.app.Activity;

import callbacks.RequestParameters;

import com.google.android.gms.internal.consent_sdk.ConsentRequestHandler;

import userconsent.ConsentInfoFailureListener;
import userconsent.ConsentInfoUpdateListener;

public final class DispatchTask implements Runnable {
    public final ConsentRequestHandler handler;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ConsentInfoUpdateListener success;
    public final ConsentInfoFailureListener failure;
    public final int kind;

    public DispatchTask(ConsentRequestHandler handler, Activity activity, RequestParameters parameters,
            ConsentInfoUpdateListener success, ConsentInfoFailureListener failure, int kind, boolean unused) {
        this.handler = handler;
        this.activity = activity;
        this.parameters = parameters;
        this.success = success;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 3, the only one created: the consent info update.
        handler.requestConsentInfoUpdate(activity, parameters, success, failure);
    }
}
