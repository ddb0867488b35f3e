// Stand-in for the Mobile Ads SDK's flag declarations and their set-up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdFlags {
    public static final AdFlag signalsEnabled = new AdFlag("gad:signals:enabled", Boolean.TRUE);
    /** Initialization may move off the calling thread. */
    public static final AdFlag initOnBackgroundThread = new AdFlag("gad:init_on_bg_thread", Boolean.FALSE);
    /** Ad web views keep text zoom at 100 percent. */
    public static final AdFlag fixedTextZoom = new AdFlag("gad:webview:fixed_text_zoom", Boolean.FALSE);

    private AdFlags() {
    }

    /** Sets the flags up for the context. */
    public static void initialize(Context context) {
        FlagStore.instance.initialize(context);
    }
}
