/*
 * Lists the storage kinds that consent is kept for; ANALYTICS_STORAGE is the only one.
 */
package analytics;

/** A kind of storage the user consents to. */
public enum AnalyticsStorageType {
    ANALYTICS_STORAGE
}
