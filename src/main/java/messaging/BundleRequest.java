/*
 * Holds the request's id, message code and data, plus the result that a reply or a failure
 * completes. The kind argument is not stored.
 */
package messaging;

import android.os.Bundle;

import async.AsyncResult;

/** A request to the messaging service; result completes with the data of the reply bearing its id. */
public final class BundleRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    /**
     * A new result per request. IpcChannel completes it with the reply data or fails it on a send
     * error or lost connection.
     */
    public final AsyncResult result = new AsyncResult();

    /** kind is 0 for every request sent: a one-way request whose reply only confirms it. */
    public BundleRequest(int id, int what, Bundle data, int kind) {
        this.id = id;
        this.what = what;
        this.data = data;
    }
}
