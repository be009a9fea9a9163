// Stand-in for the billing library's listenable future: a Future that runs listeners once done.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future<Object> {
    /** Runs the listener on the executor once this future is done (at once if it already is). */
    void addListener(Runnable listener, Executor executor);
}
