// Stand-in for the Mobile Ads SDK's flag: a named setting with a default value, read from
// the flag store.
package com.google.android.gms.internal.ads;

public final class H7 {
    public final String name;
    public final Object defaultValue;

    public H7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        FlagStore.instance.register(this);
    }

    /** The flag's current value. */
    public Object s() {
        return FlagStore.instance.a(this);
    }
}
