// Stand-in for the Mobile Ads SDK's flag declarations and their set-up.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class L7 {
    public static final H7 a = new H7("gad:signals:enabled", Boolean.TRUE);
    /** Initialization may move off the calling thread. */
    public static final H7 ya = new H7("gad:init_on_bg_thread", Boolean.FALSE);
    /** Ad web views keep text zoom at 100 percent. */
    public static final H7 G0 = new H7("gad:webview:fixed_text_zoom", Boolean.FALSE);

    private L7() {
    }

    /** Sets the flags up for the context. */
    public static void a(Context context) {
        FlagStore.instance.initialize(context);
    }
}
