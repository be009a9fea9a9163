/*
 * Immutable holder of the untyped handle given to a job's callback.
 */
package jobs;

/** A measurement job's callback; handle is what the app's JobService handed in. */
public class JobCallback {
    public final Object handle;

    public JobCallback(Object handle) {
        this.handle = handle;
    }
}
