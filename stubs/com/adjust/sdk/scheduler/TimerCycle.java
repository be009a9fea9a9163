// Stand-in for the attribution SDK's repeating timer: a named command and the logger it reports to.
package com.adjust.sdk.scheduler;

import android.util.Log;

import java.util.Locale;

public class TimerCycle {
    public final Logger logger = new Logger();
    public final String name;
    public final Runnable command;

    public TimerCycle(Runnable command, String name) {
        this.command = command;
        this.name = name;
    }

    /** Formats messages and writes them to the Android log. */
    public static class Logger {
        public void verbose(String format, Object... args) {
            Log.v("Scheduler", String.format(Locale.US, format, args));
        }
    }
}
