// Stand-in for the billing library's hand-over step: moves future b's outcome into future a.
package com.google.android.gms.internal.play_billing;

public final class l0_2 implements Runnable {
    public final r0_2 a;
    public final C0_2 b;

    public l0_2(r0_2 target, C0_2 source) {
        a = target;
        b = source;
    }

    @Override
    public void run() {
        if (a.D == this && r0_2.I.x(a, this, r0_2.d(b))) {
            r0_2.h(a);
        }
    }
}
