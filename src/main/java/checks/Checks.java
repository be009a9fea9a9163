/*
 * Provides static null guards that throw with or without a message, a thrower for unset
 * late-initialised properties, and a lookup between paired name arrays.
 */
package checks;

/** Small null and name checks shared by the tasks. */
public final class Checks {
    /**
     * Private, so the class is never instantiated.
     */
    private Checks() {
    }

    /** Throws when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws naming the expression when the value is null. */
    public static void notNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Throws for a late-initialised property that was never set. */
    public static void throwUninitialized(String name) {
        // Always throws; it never returns normally.
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /** The target name paired with the name in sources, or null when it has none. */
    public static String mapName(String name, String[] sources, String[] targets) {
        checkNotNull(sources);
        checkNotNull(targets);
        // Stops at the shorter array, so names past its end are never matched.
        int count = Math.min(sources.length, targets.length);
        for (int i = 0; i < count; i++) {
            // The first match wins, and a null name matches nothing and gives null;
            // mapName("session_start", TARGET_NAMES, SOURCE_NAMES) gives "_s".
            if (sources[i].equals(name)) {
                return targets[i];
            }
        }
        return null;
    }
}
