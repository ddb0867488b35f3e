// Stands in for the measurement SDK's local store (not served): per app its stored consent string and instance id.
package app.measurement.service;

import java.util.HashMap;
import java.util.Map;

public final class LocalStore {
    public final Map<String, String> consentByApp = new HashMap<>();
    public final Map<String, String> instanceIdByApp = new HashMap<>();

    /** The consent string stored for the app, or null. */
    public synchronized String getConsent(String appId) {
        return consentByApp.get(appId);
    }
}
