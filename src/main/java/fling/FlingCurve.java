/*
 * Computes a fling's position from a start ramp and an optional stop ramp. Callers set startTime,
 * stopTime, stopValue and duration, then read interpolate each frame.
 */
package fling;

/** Position v (0 to 1) along a fling; the speed 4v - 4v² peaks at v = 0.5. */
public class FlingCurve {
    public long startTime;
    /** When a stop was requested; -1 while none was. */
    public long stopTime = -1L;
    /** Time of the last scroll step; 0 before the first start. */
    public long lastTime;
    /** Speed level a stop slows down from: v then restarts at 1 - stopValue. */
    public float stopValue;
    /** Length of each ramp in ms. */
    public int duration = 500;
    /** Pixels per ms at full speed; its sign is the scroll direction. */
    public float scale;

    /** Ramps 0 to 0.5 over duration after start; after a stop, 1 - stopValue to 1 over duration. */
    public float interpolate(long now) {
        if (stopTime < 0L || now < stopTime) {
            // Example: with duration 500, 250 ms after start the ramp gives 0.5, so v is 0.25.
            return 0.5f * ramp(now - startTime);
        }
        // Example: with stopValue 0.4, v starts at 0.6 at stopTime and reaches 1 once duration has
        // passed.
        return 1f - stopValue + stopValue * ramp(now - stopTime);
    }

    private float ramp(long elapsed) {
        // Clamps to 0..1. An elapsed time of 750 with duration 500 gives 1, and a negative elapsed
        // time gives 0.
        return Math.max(0f, Math.min(1f, elapsed / (float) duration));
    }
}
