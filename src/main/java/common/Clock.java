package common;

/** The time source of a processor. */
public class Clock {
}
