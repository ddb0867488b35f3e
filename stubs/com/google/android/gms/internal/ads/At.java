// Stand-in for the Mobile Ads SDK's Dagger null check.
package com.google.android.gms.internal.ads;

public final class At {
    private At() {
    }

    public static Object E(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
