/*
 * Answers the version and trigger-eligibility checks, compares package names for sGTM routing, and
 * returns strings to a receiver in a bundle.
 */
package analytics;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BundleReceiver;

/** Reports the measurement service's version and trigger eligibility, and hands values to receivers. */
public class UploadCallbackRunner {
    /** Version of the app's measurement service. */
    public long version = 250000;
    /** 1 when the device can register triggers. */
    public long status = Build.VERSION.SDK_INT >= 33 ? 1 : 0;
    private final MeasurementApp app;

    public UploadCallbackRunner(MeasurementApp app) {
        this.app = app;
    }

    public void ensureInitialized() {
        app.checkReady();
    }

    /**
     * 250000 by default, which is at least the 242600 that VERSION_CHECK names.
     */
    public long getVersion() {
        return version;
    }

    public long getStatus() {
        // Fixed at construction: 1 on API level 33 and up, 0 below.
        return status;
    }

    /** Whether the package's uploads go through the sGTM server, which serves sgtmAppId. */
    public boolean isSgtmEnabled(String packageName, String sgtmAppId) {
        // Throws NullPointerException when packageName is null; a null sgtmAppId just gives false.
        return packageName.equals(sgtmAppId);
    }

    /** Hands the receiver the value under "r". */
    public void sendString(String value, BundleReceiver receiver) {
        Bundle result = new Bundle();
        result.putString("r", value);
        try {
            // A RemoteException is logged on the error channel and not rethrown, so the caller is
            // not told that the receiver missed the value.
            receiver.receive(result);
        } catch (RemoteException e) {
            app.logger.error.logOne(e, "Error returning string value to wrapper");
        }
    }
}
