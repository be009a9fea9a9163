/*
 * Arms the timeout by posting kind 16 on the holder to the given handler.
 */
package webview;

import android.os.Handler;

import app.tasks.TaskRunnable;

/** Times out a consent web view: after the timeout the holder's waiting callback gets an error. */
public final class WebViewTimer {
    public final Handler handler;
    public final WebViewHolder holder;
    public final long timeoutMillis;

    public WebViewTimer(Handler handler, WebViewHolder holder, long timeoutMillis) {
        this.handler = handler;
        this.holder = holder;
        this.timeoutMillis = timeoutMillis;
    }

    public void start() {
        // The delay counts from this call: with 5000 ms the task is due at 5000 ms, not at 4999.
        handler.postDelayed(new TaskRunnable(holder, 16), timeoutMillis);
    }
}
