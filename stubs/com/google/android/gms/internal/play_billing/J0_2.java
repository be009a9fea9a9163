// Stand-in for the billing library's timeout error ("Timed out...").
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.TimeoutException;

public final class J0_2 extends TimeoutException {
    public J0_2(String message) {
        super(message);
    }
}
