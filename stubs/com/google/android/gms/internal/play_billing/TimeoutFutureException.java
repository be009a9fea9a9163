// Stand-in for the billing library's timeout error ("Timed out...").
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.TimeoutException;

public final class TimeoutFutureException extends TimeoutException {
    public TimeoutFutureException(String message) {
        super(message);
    }
}
