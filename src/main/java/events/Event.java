package events;

/** A named event. */
public class Event {
    public final String name;

    public Event(String name) {
        this.name = name;
    }
}
