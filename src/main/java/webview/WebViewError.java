/*
 * An exception with a numeric code; toResult copies code and message into a new ServiceState for a
 * ResultCallback.
 */
package webview;

import service.ServiceState;

/** A consent web view failure with its code. */
public final class WebViewError extends Exception {
    public final int code;

    public WebViewError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The error as a result a callback takes. */
    public ServiceState toResult() {
        return new ServiceState(code, getMessage());
    }
}
