// Stand-in for the Mobile Ads SDK's Context provider.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ContextProvider implements Provider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Object get() {
        return context;
    }

    public Context getContext() {
        return context;
    }
}
