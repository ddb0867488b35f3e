// Stand-in for the Mobile Ads SDK's initialization flags.
package com.google.android.gms.internal.ads;

public final class i8 {
    /** Initialize on a background thread. */
    public static final H7 a = new H7("gad:init:background", Boolean.FALSE);
    /** Initialize on a worker thread. */
    public static final H7 b = new H7("gad:init:worker", Boolean.FALSE);

    private i8() {
    }
}
