/*
 * Adds a public active flag and an abstract refresh step.
 */
package lifecycle;

/** A lifecycle part that becomes active and refreshes itself. */
public abstract class ActivityLifecycleHandler implements ActivityLifecycle {
    public boolean active;

    public abstract void refresh();
}
