/*
 * Names one user attribute and its value; MeasurementProcessor stores the value as given, null
 * included.
 */
package analytics;

/** A user attribute to set, or to clear when its value is null. */
public class ServiceEventTask {
    public final String name;
    private final Object value;

    public ServiceEventTask(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
