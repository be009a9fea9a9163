/*
 * Single callback receiving the Typeface once it is loaded.
 */
package text;

import android.graphics.Typeface;

/** Receives a loaded typeface. */
public interface TypefaceTarget {
    void onTypefaceLoaded(Typeface typeface);
}
