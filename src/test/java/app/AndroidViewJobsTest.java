/*
 * Runs UI-side jobs through numbered TaskRunnable kinds under Robolectric and checks the state
 * they leave. Posted work is checked by advancing the main looper clock in exact steps, showing it
 * neither runs early nor late; a MediaCodec shadow counts end-of-input signals.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaCodec;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.lifecycle.LiveData;
import app.tasks.LoadingDrawable;
import app.tasks.TaskRunnable;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.play_billing.AbstractFuture;
import com.google.android.gms.internal.play_billing.TimeoutFuture;
import com.google.android.gms.internal.play_billing.TimeoutFutureException;
import encoder.EncoderRunner;
import fling.ListFling;
import io.flutter.plugin.platform.DelayedPost;
import io.flutter.plugin.platform.OneTimeOnDrawListener;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import session.SessionManager;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class AndroidViewJobsTest {
    @Test
    public void viewJobs() {
        List<Object> seen = new ArrayList<>();
        LoadingDrawable drawable = new LoadingDrawable();
        new TaskRunnable(drawable, 0).run();
        LiveData live = new LiveData();
        live.observers.add(seen::add);
        live.pendingData = "v";
        // By the checks below the observer gets "v" once and pendingData ends as NOT_SET.
        new TaskRunnable(live, 4).run();
        RequestManager manager = new RequestManager();
        new TaskRunnable(manager, 11).run();
        SessionManager session = new SessionManager();
        session.state = SessionState.Active;
        // Kind 26 takes an Active session back to Initial, as the last check here shows.
        new TaskRunnable(session, 26).run();
        // Kind 0 leaves the drawable running and kind 11 adds the manager to its own lifecycle's
        // listeners.
        assertTrue(drawable.running && manager.lifecycle.listeners.contains(manager));
        assertSame(LiveData.NOT_SET, live.pendingData);
        assertEquals(SessionState.Initial, session.state);

        View view = new View(Robolectric.buildActivity(Activity.class).get());
        OneTimeOnDrawListener onDraw = new OneTimeOnDrawListener(view, () -> seen.add("drawn"));
        view.getViewTreeObserver().addOnDrawListener(onDraw);
        // After kind 6 the draw listener no longer runs its action: the draw dispatched next adds
        // no "drawn" to seen.
        new TaskRunnable(onDraw, 6).run();
        view.getViewTreeObserver().dispatchOnDraw();
        // Kind 28 posts the action with a delay: not run after 127 ms of idling, run after 128.
        new TaskRunnable(new DelayedPost(new Handler(getMainLooper()), () -> seen.add("posted")), 28).run();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(127));
        assertEquals(List.of("v"), seen);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("v", "posted"), seen);
    }

    @Test
    public void flingScrollsListToItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // A hundred rows give the list room to scroll.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(100, "row")));
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        ListFling fling = new ListFling(list);
        fling.curve.scale = 1f;
        // Scale 1 with both flags set lets kind 1 start the fling; after ten seconds of looper
        // time the list is at its end, first visible row past 80, and isFlinging is cleared.
        fling.isFlinging = fling.needsStart = true;
        new TaskRunnable(fling, 1).run();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(list.getFirstVisiblePosition() > 80 && !list.canScrollList(1) && !fling.isFlinging);
    }

    @Test
    public void timeoutTakesDoneDelegateElseFails() throws Exception {
        // A delegate already done: kind 19 makes the future take its value "ok".
        AbstractFuture done = new AbstractFuture();
        done.set("ok");
        TimeoutFuture future = new TimeoutFuture(done);
        new TaskRunnable(future, 19).run();
        assertEquals("ok", future.get());

        AbstractFuture pending = new AbstractFuture();
        TimeoutFuture late = new TimeoutFuture(pending);
        // A pending delegate: kind 19 cancels it and fails the future with a
        // TimeoutFutureException whose message starts "Timed out: ", which get wraps in
        // ExecutionException.
        new TaskRunnable(late, 19).run();
        Throwable error = assertThrows(ExecutionException.class, late::get).getCause();
        assertTrue(pending.isCancelled() && error instanceof TimeoutFutureException && error.getMessage().startsWith("Timed out: "));
    }

    /** Counts the end-of-input signals that the codec receives. */
    @Implements(MediaCodec.class)
    public static class EndCountingCodec extends ShadowMediaCodec {
        static int ends;

        @Implementation
        protected void signalEndOfInputStream() {
            ends++;
        }
    }

    @Test
    @Config(shadows = EndCountingCodec.class)
    public void encoderSignalsEndOfInputToItsCodec() throws Exception {
        EncoderRunner encoder = new EncoderRunner();
        // Kind 2 runs once with no codec and once with one; ends is 1, and the run without a codec
        // did not throw.
        new TaskRunnable(encoder, 2).run();
        encoder.session.codec = MediaCodec.createEncoderByType("video/avc");
        new TaskRunnable(encoder, 2).run();
        assertEquals(1, EndCountingCodec.ends);
    }
}
