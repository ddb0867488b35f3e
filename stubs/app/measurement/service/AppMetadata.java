// Stands in for the measurement SDK's app metadata (not served): the app id and the consent string it carries.
package app.measurement.service;

public final class AppMetadata {
    public final String appId;
    public final String consentSettings;

    public AppMetadata(String appId, String consentSettings) {
        this.appId = appId;
        this.consentSettings = consentSettings;
    }
}
