// Stands in for the measurement SDK's service binder side (not served): the core whose store its tasks read.
package app.measurement.service;

public final class MeasurementServiceBinder {
    public final MeasurementCore core;

    public MeasurementServiceBinder(MeasurementCore core) {
        this.core = core;
    }
}
