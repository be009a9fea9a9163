// Stand-in for the billing library's timeout future: takes delegate K's outcome unless timer L fires first.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.ScheduledFuture;

public class K0_2 extends r0_2 {
    public C0_2 K;
    public ScheduledFuture<?> L;

    public K0_2(C0_2 delegate) {
        K = delegate;
    }
}
