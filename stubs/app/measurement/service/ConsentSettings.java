// Stands in for the measurement SDK's consent settings (not served): per consent type granted, denied or unset.
package app.measurement.service;

import java.util.EnumMap;
import java.util.Map;

public final class ConsentSettings {
    private final Map<ConsentType, Boolean> granted = new EnumMap<>(ConsentType.class);

    /**
     * Parses "G1" followed by one character per type in ConsentType order: '1' granted, '0' denied, any other
     * (or a missing or malformed string) unset.
     */
    public static ConsentSettings parse(String settings) {
        ConsentSettings consent = new ConsentSettings();
        if (settings != null && settings.startsWith("G1")) {
            ConsentType[] types = ConsentType.values();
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
    public boolean isAllowed(ConsentType type) {
        Boolean value = granted.get(type);
        return value == null || value;
    }
}
