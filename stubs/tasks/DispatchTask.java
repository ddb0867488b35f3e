// Stand-in for the UMP consent SDK's request runnable: kind 3 runs a consent info update.
package tasks;

import android.app.Activity;

import callbacks.RequestParameters;

import com.google.android.gms.internal.consent_sdk.b_2;

import userconsent.ConsentInfoFailureListener;
import userconsent.ConsentInfoUpdateListener;

public final class DispatchTask implements Runnable {
    public final b_2 handler;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ConsentInfoUpdateListener success;
    public final ConsentInfoFailureListener failure;
    public final int kind;

    public DispatchTask(b_2 handler, Activity activity, RequestParameters parameters,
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
        handler.a(activity, parameters, success, failure);
    }
}
