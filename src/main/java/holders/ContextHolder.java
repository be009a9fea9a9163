/*
 * Immutable holder of one MeasurementApp reference, fixed at construction.
 */
package holders;

import analytics.MeasurementApp;

/** Holds the app a connection works for. */
public class ContextHolder {
    public final MeasurementApp app;

    public ContextHolder(MeasurementApp app) {
        this.app = app;
    }
}
