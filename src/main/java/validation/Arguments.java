/*
 * Fail-fast null checks whose NullPointerException message is the argument's name.
 */
package validation;

/** Argument checks. */
public final class Arguments {
    private Arguments() {
    }

    /** Returns the value, or throws naming it when it is null. */
    public static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
