// Stand-in for the lifecycle library's live value, whose observers are told each new value.
package androidx.lifecycle;

import function.ValueConsumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class A_2 {
    /** Marks "no value". */
    public static final Object k = new Object();
    public final Object a = new Object();
    /** The pending value, k when none. */
    public volatile Object f = k;
    public Object value = k;
    public final List<ValueConsumer> observers = new CopyOnWriteArrayList<>();

    /** Sets the value and tells each observer. */
    public void f(Object newValue) {
        value = newValue;
        observers.forEach(observer -> observer.accept(newValue));
    }
}
