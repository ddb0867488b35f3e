// Stand-in for the Mobile Ads SDK's flag: a named setting with a default value, read from
// the flag store.
package com.google.android.gms.internal.ads;

public final class AdFlag {
    public final String name;
    public final Object defaultValue;

    public AdFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        FlagStore.instance.register(this);
    }

    /** The flag's current value. */
    public Object getValue() {
        return FlagStore.instance.getValue(this);
    }
}
