/*
 * Holds at most one waiting ResultCallback in an AtomicReference; the test sets it directly before
 * the timer runs.
 */
package webview;

import java.util.concurrent.atomic.AtomicReference;

/** A consent web view's state: the callback waiting for its outcome, taken once. */
public final class WebViewHolder {
    public final AtomicReference<ResultCallback> pending = new AtomicReference<>();
}
