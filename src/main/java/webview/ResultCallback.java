/*
 * Receives the failure state when the consent web view fails, e.g. on timeout.
 */
package webview;

import service.ServiceState;

/** Waits for the consent web view's outcome. */
public interface ResultCallback {
    void onError(ServiceState error);
}
