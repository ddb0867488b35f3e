// Stands in for the measurement SDK's consent settings (not served): per consent type granted, denied or unset.
package app.measurement.service;

import java.util.EnumMap;
import java.util.Map;

public final class i_2 {
    private final Map<h_2, Boolean> granted = new EnumMap<>(h_2.class);

    /**
     * Parses "G1" followed by one character per type in h_2 order: '1' granted, '0' denied, any other
     * (or a missing or malformed string) unset.
     */
    public static i_2 b(String settings) {
        i_2 consent = new i_2();
        if (settings != null && settings.startsWith("G1")) {
            h_2[] types = h_2.values();
            for (int k = 0; k < types.length && 2 + k < settings.length(); k++) {
                char c = settings.charAt(2 + k);
                if (c == '1' || c == '0') {
                    consent.granted.put(types[k], c == '1');
                }
            }
        }
        return consent;
    }

    /** Allowed unless explicitly denied. */
    public boolean f(h_2 type) {
        Boolean value = granted.get(type);
        return value == null || value;
    }
}
