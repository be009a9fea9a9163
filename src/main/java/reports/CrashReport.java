/*
 * Carries only a report's id, set once at construction.
 */
package reports;

/** A crash report to send. */
public class CrashReport {
    public final String id;

    public CrashReport(String id) {
        this.id = id;
    }
}
