// Stand-in for the embedding library's delayed repost: kind 28 posts the runnable on the handler again after 128 ms.
package io.flutter.plugin.platform;

import android.os.Handler;

public class DelayedPost {
    public final Handler handler;
    public final Runnable runnable;

    public DelayedPost(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }
}
