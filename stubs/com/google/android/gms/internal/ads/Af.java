// Stand-in for the Mobile Ads SDK's Context provider.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Af implements xD {
    private final Context context;

    public Af(Context context) {
        this.context = context;
    }

    public Object f() {
        return context;
    }

    public Context a() {
        return context;
    }
}
