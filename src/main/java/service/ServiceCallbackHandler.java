/*
 * Wraps the Handler that answers are posted to; the tests pass one on the main looper.
 */
package service;

import android.os.Handler;

/** Delivers the billing service's answers on the caller's looper. */
public final class ServiceCallbackHandler {
    public final Handler handler;

    public ServiceCallbackHandler(Handler handler) {
        this.handler = handler;
    }
}
