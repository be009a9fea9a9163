/*
 * Declares the two calls a client makes on the measurement service; either may fail with
 * RemoteException.
 */
package analytics;

import android.os.RemoteException;

/** The measurement service as its clients call it. */
public interface AppInstanceIdClient {
    void updateUploadStatus(UploadRequest request, UploadStatus status) throws RemoteException;

    String getAppInstanceId(UploadRequest request) throws RemoteException;
}
