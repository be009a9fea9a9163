/*
 * Interface with a single flush call that takes and returns nothing.
 */
package flushing;

/** Something that writes out what it holds. */
public interface Flusher {
    void flush();
}
