/*
 * Declares the measurement flags as boxed defaults; callers cast get's Object to Boolean or Long
 * as the default's type shows.
 */
package analytics;

/** The measurement feature flags and their defaults. */
public final class FlagDefinitions {
    public static final Flag UPLOAD_QUEUE = new Flag(true);
    public static final Flag SKIP_EES_CONFIG_CHECK = new Flag(false);
    public static final Flag BATCH_UPLOAD = new Flag(false);
    /** Whether uploads need a measurement service of version 242600 or newer. */
    public static final Flag VERSION_CHECK = new Flag(true);
    public static final Flag UPLOAD_LATENCY = new Flag(500L);
    public static final Flag UPLOAD_DELAY = new Flag(5000L);

    /** One flag; a MeasurementConfig may set another value for it. */
    public static final class Flag {
        /**
         * Holds a Boolean or a Long, boxed.
         */
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The value without any config's override. */
        public Object get(String appId) {
            // appId is not consulted here, so every app sees the same value.
            return defaultValue;
        }
    }
}
