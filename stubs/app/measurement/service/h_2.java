// Stands in for the measurement SDK's consent types (not served).
package app.measurement.service;

public enum h_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
