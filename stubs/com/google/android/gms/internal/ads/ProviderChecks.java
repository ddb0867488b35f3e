// Stand-in for the Mobile Ads SDK's Dagger null check.
package com.google.android.gms.internal.ads;

public final class ProviderChecks {
    private ProviderChecks() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
