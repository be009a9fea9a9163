/*
 * Holds one destination's retry time; the constructor sets it one BASE_DELAY from now.
 */
package analytics;

/** Backoff of one sGTM destination: each attempt doubles the wait from BASE_DELAY, up to MAX_DELAY. */
public class BatchBackoffState {
    public static final long BASE_DELAY = 60000L;
    public static final long MAX_DELAY = 3600000L;
    public int attempts = 1;
    public long nextRetryAt;

    public BatchBackoffState(MeasurementProcessor processor) {
        nextRetryAt = computeNextRetry();
    }

    public long computeNextRetry() {
        // With attempts 3 the shift is 2, giving 240000 ms; from attempts 7 on, 3840000 exceeds
        // MAX_DELAY and one hour is used, and the shift cap keeps the long from overflowing.
        return System.currentTimeMillis() + Math.min(BASE_DELAY << Math.min(attempts - 1, 16), MAX_DELAY);
    }
}
