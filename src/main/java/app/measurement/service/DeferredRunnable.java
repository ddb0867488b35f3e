/*
 * Holds the arguments of one controller info-change call so that the call can run later as a
 * Runnable; run passes them on unchanged.
 */
package app.measurement.service;

public final class DeferredRunnable implements Runnable {
    public final MeasurementController controller;

    public final EventInfo primaryInfo;

    public final EventInfo secondaryInfo;

    public final long timestampMillis;

    public final boolean isUrgent;

    public DeferredRunnable(MeasurementController controller, EventInfo primaryInfo, EventInfo secondaryInfo, long timestampMillis, boolean isUrgent) {
        this.controller = controller;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.timestampMillis = timestampMillis;
        this.isUrgent = isUrgent;
    }

    @Override
    public final void run() {
        // The fifth argument is always null for calls made through this runnable.
        controller.handleInfoChange(primaryInfo, secondaryInfo, timestampMillis, isUrgent, null);
    }
}
