// Stand-in for the embedding library's delayed repost: kind 28 posts E on D again after 128 ms.
package io.flutter.plugin.platform;

import android.os.Handler;

public class y_2 {
    public final Handler D;
    public final Runnable E;

    public y_2(Handler handler, Runnable runnable) {
        D = handler;
        E = runnable;
    }
}
