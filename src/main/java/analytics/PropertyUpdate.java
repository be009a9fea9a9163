/*
 * Wraps the ServiceEventTask that a property update or clear carries.
 */
package analytics;

/** A conditional user property; a null value clears it. */
public class PropertyUpdate {
    public final ServiceEventTask value;

    public PropertyUpdate(ServiceEventTask value) {
        this.value = value;
    }
}
