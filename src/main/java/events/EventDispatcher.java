/*
 * Pairs a consumer with a blocking queue of events. Producers add to queue, and dispatch hands one
 * event to the consumer on the calling thread.
 */
package events;

import function.ValueConsumer;

import java.util.concurrent.LinkedBlockingQueue;

/** Hands queued events to the consumer; TaskRunnable kind 12 takes them one by one until its thread is interrupted. */
public class EventDispatcher {
    public final ValueConsumer consumer;
    public final EventQueue queue = new EventQueue();

    public EventDispatcher(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    public void dispatch(Event event) {
        consumer.accept(event);
    }

    /** Events waiting to be dispatched. */
    public static class EventQueue {
        /**
         * Unbounded, so add never blocks; only remove waits.
         */
        private final LinkedBlockingQueue<Event> events = new LinkedBlockingQueue<>();

        public void add(Event event) {
            events.add(event);
        }

        /** Takes the next event, waiting until one is queued. */
        public Event remove() throws InterruptedException {
            // Throws InterruptedException if the waiting thread is interrupted, which lets a
            // taking loop stop.
            return events.take();
        }
    }
}
