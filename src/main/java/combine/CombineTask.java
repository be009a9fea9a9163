/*
 * Builds a value paired with its expiry time. call reads the first result's value as the new value
 * and the second result's value as a lifetime in milliseconds, which it adds to the current
 * wall-clock time.
 */
package combine;

import async.AsyncResult;

import refresh.ExpiryInfo;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Kind 11 builds the refreshed value: the first result is the new value, the second its lifetime
 * in milliseconds from now.
 */
public class CombineTask implements Callable<Object> {
    public final Object owner;
    public final AsyncResult first;
    public final AsyncResult second;
    public final int kind;

    public CombineTask(Object owner, AsyncResult first, AsyncResult second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The second value must be a Number. For example, a lifetime of 5000 read at time T gives
        // an expiry of T + 5000 ms.
        long lifetime = ((Number) second.value).longValue();
        return new ExpiryInfo(first.value, new Date(System.currentTimeMillis() + lifetime));
    }
}
