// Stand-in for the lifecycle library's live value, whose observers are told each new value.
package androidx.lifecycle;

import function.ValueConsumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData {
    /** Marks "no value". */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    /** The pending value, NOT_SET when none. */
    public volatile Object pendingData = NOT_SET;
    public Object value = NOT_SET;
    public final List<ValueConsumer> observers = new CopyOnWriteArrayList<>();

    /** Sets the value and tells each observer. */
    public void setValue(Object newValue) {
        // Unlike androidx LiveData, there is no main-thread check, and every observer hears it.
        value = newValue;
        observers.forEach(observer -> observer.accept(newValue));
    }
}
