// Stands in for the measurement SDK's service binder side (not served): the core whose store its tasks read.
package app.measurement.service;

public final class h0_2 {
    public final Y0_2 s;

    public h0_2(Y0_2 core) {
        this.s = core;
    }
}
