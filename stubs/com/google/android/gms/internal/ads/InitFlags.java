// Stand-in for the Mobile Ads SDK's initialization flags.
package com.google.android.gms.internal.ads;

public final class InitFlags {
    /** Initialize on a background thread. */
    public static final AdFlag initInBackground = new AdFlag("gad:init:background", Boolean.FALSE);
    /** Initialize on a worker thread. */
    public static final AdFlag initOnWorkerThread = new AdFlag("gad:init:worker", Boolean.FALSE);

    private InitFlags() {
    }
}
