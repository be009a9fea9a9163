/*
 * Sends crash reports on one worker thread with a bounded waiting queue. enqueue submits a
 * DispatchTask for the report and its ResultSource, and a rejection counts the report as dropped
 * and fails its source. send passes the report to the server, settles the source and updates
 * streak from the waiting queue.
 */
package sending;

import app.task.DispatchTask;

import async.ResultSource;

import reports.CrashReport;

import server.CrashReportServer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends crash reports to the server one at a time (DispatchTask kind 22), waiting between sends;
 * reports that find the queue full are dropped and counted.
 */
public class ReportQueue {
    public final CrashReportServer server;
    /** Reports per minute. */
    public final double rate;
    public final double base;
    public final SendState sendState = new SendState();
    private final ThreadPoolExecutor executor;
    private int streak;

    public ReportQueue(CrashReportServer server, double rate, double base, int capacity) {
        this.server = server;
        this.rate = rate;
        this.base = base;
        // At most one thread and an ArrayBlockingQueue of the given capacity: with capacity 2,
        // while one report is in progress two can wait and a fourth is rejected; a capacity below
        // 1 makes ArrayBlockingQueue throw.
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new ArrayBlockingQueue<>(capacity));
        // Lets the only thread end after one idle second; a later execute starts a new one.
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the report; when the queue is full the report is dropped, counted and its source failed. */
    public void enqueue(CrashReport report, ResultSource source) {
        try {
            executor.execute(new DispatchTask(this, report, source));
        } catch (RejectedExecutionException e) {
            sendState.counter.incrementAndGet();
            source.completeExceptionally(e);
        }
    }

    /** Hands the report to the server and completes the source with it, or fails it with the error. */
    public void send(CrashReport report, ResultSource source) {
        // Checked before sending: if the sends run on the worker with three reports waiting behind
        // the first, they give streak 1, 2, 3, then 0.
        streak = executor.getQueue().isEmpty() ? 0 : streak + 1;
        try {
            server.receive(report);
            source.complete(report);
        } catch (Exception e) {
            source.completeExceptionally(e);
        }
    }

    /** How many reports in a row were sent while others waited; the wait grows with it. */
    public double attemptFactor() {
        return streak;
    }

    /** Counts the reports dropped since the last send. */
    public static class SendState {
        public final AtomicInteger counter = new AtomicInteger();
    }
}
