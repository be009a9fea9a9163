/*
 * Closes a cursor after a block: with no pending error a close failure propagates, otherwise it is
 * attached to that error as suppressed.
 */
package resources;

import android.database.Cursor;

/** Closes a cursor after a block without hiding the block's own error. */
public final class Closer {
    private Closer() {
    }

    public static void closeFinally(Cursor cursor, Throwable cause) {
        if (cause == null) {
            cursor.close();
            return;
        }
        try {
            cursor.close();
        } catch (Throwable error) {
            cause.addSuppressed(error);
        }
    }
}
