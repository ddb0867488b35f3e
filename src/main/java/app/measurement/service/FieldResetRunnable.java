/*
 * Runnable that changes the controller's pending info in one of two ways, picked by the mode that
 * is fixed at construction.
 */
package app.measurement.service;

public final class FieldResetRunnable implements Runnable {
    public final int mode;

    public final MeasurementController controller;

    public FieldResetRunnable(MeasurementController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Mode 0 promotes the pending info; any other mode clears it.
        switch (mode) {
            case 0:
                MeasurementController controller = this.controller;
                // The pending info is not cleared here, so afterwards both fields refer to the
                // same object.
                controller.currentInfo = controller.pendingInfo;
                break;
            default:
                this.controller.pendingInfo = null;
                break;
        }
    }
}
