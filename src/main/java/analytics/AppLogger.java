/*
 * Groups the app's log channels; each writes under the "Measurement" tag at its own Android
 * priority, and some share one: notice and info log at INFO, verbose and trace at VERBOSE, sgtm
 * and registration at DEBUG.
 */
package analytics;

import android.util.Log;

/** The app's log channels. */
public class AppLogger {
    public final UploadStatusLogger error = new UploadStatusLogger(Log.ERROR);
    public final UploadStatusLogger warning = new UploadStatusLogger(Log.WARN);
    public final UploadStatusLogger notice = new UploadStatusLogger(Log.INFO);
    public final UploadStatusLogger info = new UploadStatusLogger(Log.INFO);
    public final UploadStatusLogger verbose = new UploadStatusLogger(Log.VERBOSE);
    public final UploadStatusLogger trace = new UploadStatusLogger(Log.VERBOSE);
    public final UploadStatusLogger sgtm = new UploadStatusLogger(Log.DEBUG);
    public final UploadStatusLogger registration = new UploadStatusLogger(Log.DEBUG);
}
