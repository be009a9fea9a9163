/*
 * Formats a message followed by its values and prints it under the "Measurement" tag at the
 * channel's priority.
 */
package analytics;

import android.util.Log;

/** One log channel: writes its message and the values given at its level. */
public class UploadStatusLogger {
    public static final String TAG = "Measurement";
    public final int level;

    public UploadStatusLogger(int level) {
        this.level = level;
    }

    public void log(String message) {
        write(message);
    }

    /**
     * value comes first in the signature but is printed after the message.
     */
    public void logOne(Object value, String message) {
        write(message, value);
    }

    public void logValue(Object value, String message) {
        write(message, value);
    }

    public void logTwo(Object first, String message, Object second) {
        write(message, first, second);
    }

    public void logThree(String message, Object first, Object second, Object third) {
        write(message, first, second, third);
    }

    private void write(String message, Object... values) {
        // write("Upload failed", 3, "x") gives "Upload failed: 3, x"; with no values the message
        // prints alone.
        StringBuilder text = new StringBuilder(message);
        String separator = ": ";
        for (Object value : values) {
            text.append(separator).append(value);
            separator = ", ";
        }
        Log.println(level, TAG, text.toString());
    }
}
