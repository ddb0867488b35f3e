// Stand-in for the Mobile Ads SDK's flag store: each flag's default, overridden by a value stored
// in the "google_ads_flags" preferences once AdFlags.initialize(context) has set it up.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    private final List<AdFlag> flags = new CopyOnWriteArrayList<>();
    private volatile SharedPreferences prefs;

    void register(AdFlag flag) {
        flags.add(flag);
    }

    void initialize(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    }

    /** The value of the flag. */
    public Object getValue(AdFlag flag) {
        SharedPreferences stored = prefs;
        Object value = stored == null ? null : stored.getAll().get(flag.name);
        return value != null ? value : flag.defaultValue;
    }

    /** "name=value" for every flag, in the order they were declared. */
    public ArrayList listFlags() {
        ArrayList<String> list = new ArrayList<>();
        for (AdFlag flag : flags) {
            list.add(flag.name + "=" + getValue(flag));
        }
        return list;
    }
}
