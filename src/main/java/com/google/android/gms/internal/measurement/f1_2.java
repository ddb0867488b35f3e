package com.google.android.gms.internal.measurement;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * f1_2(activity): the details screen's whitelist check runner. t holds the activity weakly, u is
 * the ExecutorService the check (MultiTask kind 0) and its FutureResultTask run on.
 */
public final class f1_2 {
    public final Object t;
    public final Object u;

    public f1_2(Activity activity) {
        this.t = new WeakReference<>(activity);
        this.u = Executors.newSingleThreadExecutor();
    }
}
