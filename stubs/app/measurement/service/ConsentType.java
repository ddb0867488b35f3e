// Stands in for the measurement SDK's consent types (not served).
package app.measurement.service;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
