// Stands in for the measurement SDK's app metadata (not served): the app id and the consent string it carries.
package app.measurement.service;

public final class e1_2 {
    public final String s;
    public final String N;

    public e1_2(String appId, String consentSettings) {
        this.s = appId;
        this.N = consentSettings;
    }
}
