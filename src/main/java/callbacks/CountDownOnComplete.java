/*
 * Counts a latch down when a completion listener fires, so a waiting thread can block until an
 * async result finishes.
 */
package callbacks;

import function.ValueConsumer;

import java.util.concurrent.CountDownLatch;

/** Completion listener; kind 0 counts the latch down, whatever the outcome. */
public final class CountDownOnComplete implements ValueConsumer {
    private final CountDownLatch latch;
    private final int kind;

    public CountDownOnComplete(CountDownLatch latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // The outcome is ignored, so success and failure both count down; other kinds do nothing.
        if (kind == 0) {
            latch.countDown();
        }
    }
}
