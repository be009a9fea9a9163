// Stand-in for the rule engine's error: a rule could not be applied.
package com.google.android.gms.internal.measurement;

public class EesException extends Exception {
    public EesException(String message) {
        super(message);
    }
}
