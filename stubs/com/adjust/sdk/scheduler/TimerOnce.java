// Stand-in for the attribution SDK's one-shot timer: a named command and the task waiting to fire it.
package com.adjust.sdk.scheduler;

import java.util.concurrent.Future;

public class TimerOnce {
    public final TimerCycle.Logger logger = new TimerCycle.Logger();
    public final String name;
    public final Runnable command;
    public Future<?> waitingTask;

    public TimerOnce(Runnable command, String name) {
        this.command = command;
        this.name = name;
    }
}
