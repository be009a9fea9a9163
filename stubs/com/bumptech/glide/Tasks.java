// Stand-in for the image library's async-result helpers: an already completed result, and one waiting for several.
package com.bumptech.glide;

import async.AsyncFuture;
import async.AsyncResult;

import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    /** A result already completed with the value. */
    public static AsyncFuture forResult(Object value) {
        AsyncFuture done = new AsyncFuture();
        done.complete(value);
        return done;
    }

    /** Completes once all results have; fails with an error of one that failed. */
    public static AsyncFuture whenAll(AsyncResult... results) {
        AsyncFuture all = new AsyncFuture();
        AtomicInteger left = new AtomicInteger(results.length);
        for (AsyncResult result : results) {
            result.addListener(Runnable::run, done -> {
                if (left.decrementAndGet() == 0) {
                    for (AsyncResult each : results) {
                        if (each.error != null) {
                            all.completeExceptionally(each.error);
                        }
                    }
                    all.complete(null);
                }
            });
        }
        return all;
    }
}
