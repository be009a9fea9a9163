/*
 * Holds one value with the Date it expires at; both references are fixed at construction.
 */
package refresh;

import java.util.Date;

/** A stored value and when it expires. */
public class ExpiryInfo {
    public final Object value;
    public final Date expiresAt;

    public ExpiryInfo(Object value, Date expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }
}
