/*
 * Runs data-side jobs through TaskRunnable and DispatchTask under Robolectric and checks what they
 * leave in a fake service, a SQLite log, the process list, preferences and a wake lock. The main
 * looper is driven by hand, so a job's state can be checked before and after its posted work.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import app.task.DispatchTask;
import app.tasks.TaskRunnable;
import appset.AppSetIdClient;
import com.google.android.gms.messaging.MessagingService;
import invalidation.InvalidationTracker;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import launcher.Launcher;
import messaging.MessageEnvelope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import wakelock.WakeLockHolder;

@RunWith(RobolectricTestRunner.class)
public class AndroidDataJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs DispatchTask kind 8 synchronously with a fresh one-count latch and returns the latch,
     * so the caller sees whether it has counted down yet.
     */
    private CountDownLatch acknowledge(Intent intent) {
        CountDownLatch latch = new CountDownLatch(1);
        new DispatchTask(app, new MessageEnvelope(intent), latch, 8, 0).run();
        return latch;
    }

    @Test
    public void acknowledgesMessageThenCountsDown() {
        MessagingService service = new MessagingService();
        // Registers the fake MessagingService for that component, so a bind to it reaches the
        // service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", MessagingService.class.getName()), service.onBind(null));
        CountDownLatch latch = acknowledge(new Intent().putExtra("message_id", "m1").putExtra("google.product_id", 7));
        // The latch is still 1 right after run and reaches 0 only once the main looper is idled,
        // so the countdown happens in posted work.
        assertEquals(1, latch.getCount());
        ShadowLooper.idleMainLooper();
        assertEquals(0, latch.getCount());
        // The sent bundle carries message_id as google.message_id and google.product_id as an int,
        // both taken from the intent.
        Bundle sent = service.received.get(0);
        assertEquals("m1", sent.getString("google.message_id"));
        assertEquals(7, sent.getInt("google.product_id"));
        // Without a message id nothing is sent, and the latch still counts down.
        assertEquals(0, acknowledge(new Intent()).getCount());
        assertEquals(1, service.received.size());
    }

    @Test
    public void tellsObserversInvalidatedTables() {
        InvalidationTracker.Database db = new InvalidationTracker.Database(app, null);
        InvalidationTracker tracker = new InvalidationTracker(db);
        List<Set<Integer>> told = new ArrayList<>();
        tracker.observers.put("o", told::add);
        db.getWritableDatabase().execSQL("INSERT INTO room_table_modification_log VALUES (3, 1), (4, 0)");
        for (int i = 0; i < 2; i++) { // the second run finds nothing invalidated
            tracker.pendingFlag.set(true);
            new TaskRunnable(tracker, 7).run();
        }
        // One notification over two runs: the run that finds nothing calls no observer rather than
        // passing an empty set.
        assertEquals(List.of(Set.of(3)), told);
        // With every row marked invalidated and the database closed, the next run neither throws
        // nor tells observers anything new.
        db.getWritableDatabase().execSQL("UPDATE room_table_modification_log SET invalidated = 1");
        db.close();
        tracker.pendingFlag.set(true);
        new TaskRunnable(tracker, 7).run();
        assertEquals(1, told.size());
    }

    @Test
    public void startsMainActivityOnceForeground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher.mainActivityClass = Activity.class;
        // The only running process is this one, identified by Process.myPid(), and it starts as
        // cached.
        RunningAppProcessInfo info = new RunningAppProcessInfo("app", Process.myPid(), null);
        info.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(info));
        new TaskRunnable(activity, 13).run();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Raising importance to foreground and idling 500 ms lets a later check on the main looper
        // start the main activity class, so the job does not stop after its first look.
        info.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void clearsAppSetIdAfter390Days() {
        SharedPreferences prefs = AppSetIdClient.preferences(app);
        long now = System.currentTimeMillis();
        long day = 86400000L;
        // Last-used times of 389 days ago, none, and 391 days ago; only the third is past the
        // 390-day limit.
        Long[] lastUsed = {now - 389 * day, null, now - 391 * day};
        for (Long used : lastUsed) {
            SharedPreferences.Editor editor = prefs.edit().clear().putString("app_set_id", "id");
            if (used != null) {
                editor.putLong("app_set_id_last_used_time", used);
            }
            editor.commit();
            new TaskRunnable(new AppSetIdClient(app)).run();
            // The id survives a recent use or a missing time and is removed only in the 391-day
            // case.
            assertEquals(used == lastUsed[2], !prefs.contains("app_set_id"));
        }
        assertFalse(prefs.contains("app_set_id_last_used_time"));
    }

    @Test
    public void forceReleasesWakeLock() {
        WakeLockHolder holder = new WakeLockHolder(app, "job");
        holder.acquire();
        new TaskRunnable(holder, 25).run();
        assertFalse(holder.isHeld());
        // Two holds need two releases on a reference-counted lock, yet one kind 25 run frees both
        // and leaves state at 1.
        holder.acquire();
        holder.acquire();
        new TaskRunnable(holder, 25).run();
        assertFalse(holder.isHeld());
        assertEquals(1, holder.state);
    }
}
