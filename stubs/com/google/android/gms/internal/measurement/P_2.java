// Stand-in for the rule engine's error: a rule could not be applied.
package com.google.android.gms.internal.measurement;

public class P_2 extends Exception {
    public P_2(String message) {
        super(message);
    }
}
