// Stand-in for the billing library's cancelled outcome; a tells whether to interrupt.
package com.google.android.gms.internal.play_billing;

public final class h0_2 {
    public final boolean a;

    public h0_2(boolean interrupt) {
        a = interrupt;
    }
}
