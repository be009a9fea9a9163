/*
 * Holds one mutable target reference; callers check it for null before delivering.
 */
package fonts;

import text.TypefaceTarget;

/** Holds the target a loading typeface is delivered to; target is null once it is gone. */
public class TypefaceCallbackHolder {
    public TypefaceTarget target;

    public TypefaceCallbackHolder(TypefaceTarget target) {
        this.target = target;
    }
}
