/*
 * Runs DispatchTask kinds 24 to 29 on channel classes: serialized task execution, subchannel state
 * delivery, a callback when the state leaves a given value, and picker installation by the active
 * wrapper. The executor logs "exec" and then runs inline, and the listener logs old/new state
 * pairs, so seen shows both when and what ran.
 */
package app;

import static org.junit.Assert.*;

import app.task.DispatchTask;
import channel.*;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import rpc.*;

@RunWith(RobolectricTestRunner.class)
public class RpcJobsTest {
    private final List<String> seen = new ArrayList<>();
    /**
     * Runs inline, so "exec" just before a callback shows it went through this executor.
     */
    private final Executor executor = r -> { seen.add("exec"); r.run(); };
    private final ConnectionListener listener = (s, e) -> seen.add(s.state + "/" + e.state);

    @Test
    public void d24RunsTasksInOrderAlsoWhenOneAddsAnother() {
        TaskExecutor context = new TaskExecutor();
        Runnable task = () -> {
            seen.add("a");
            // A task queued while another runs starts only after the running one returns, so "a
            // done" comes before "b".
            context.execute(new TaskItem(() -> seen.add("b")));
            seen.add("a done");
        };
        DispatchTask dispatch = new DispatchTask(context, new TaskItem(task), task, 24);
        dispatch.run();
        assertEquals(List.of("a", "a done", "b"), seen);
        assertEquals(task + "(scheduled in SynchronizationContext)", dispatch.toString());
    }

    @Test
    public void d25d26SubchannelStateReachesListener() {
        TransportSubchannel sub = new TransportSubchannel();
        // Kind 25 passes the event to the listener with the subchannel's current state, IDLE, as
        // the first half.
        new DispatchTask(new ChannelRouter(listener), sub, new ConnectionEvent(ConnectivityState.CONNECTING), 25).run();
        // Kind 26 sets the subchannel to READY before telling the listener, so both halves read
        // READY.
        new DispatchTask(new SubchannelHolder(sub), listener, new ConnectionEvent(ConnectivityState.READY), 26).run();
        assertEquals(List.of("IDLE/CONNECTING", "READY/READY"), seen);
    }

    @Test
    public void d27RunsCallbackOnceStateLeavesSource() {
        ManagedChannelImpl channel = new ManagedChannelImpl(executor);
        // The channel is not in READY, so the callback runs through the executor at once.
        new DispatchTask(channel, (Runnable) () -> seen.add("moved"), ConnectivityState.READY, 27).run();
        assertEquals(List.of("exec", "moved"), seen);
        seen.clear();
        new DispatchTask(channel, (Runnable) () -> seen.add("left idle"), ConnectivityState.IDLE, 27).run();
        // Moving to IDLE, the source state itself, does not fire; the first move away to
        // CONNECTING does, and only once.
        channel.stateTracker.transition(ConnectivityState.IDLE);
        assertTrue(seen.isEmpty());
        channel.stateTracker.transition(ConnectivityState.CONNECTING);
        channel.stateTracker.transition(ConnectivityState.SHUTDOWN);
        channel.stateTracker.transition(ConnectivityState.READY);
        assertEquals(List.of("exec", "left idle"), seen);
        // The move to READY after SHUTDOWN is ignored, so SHUTDOWN stays current.
        assertEquals(ConnectivityState.SHUTDOWN, channel.stateTracker.current);
    }

    @Test
    public void d28OnlyActiveWrapperInstallsPickerAndShutdownIsNotTracked() {
        ManagedChannelImpl channel = new ManagedChannelImpl(executor);
        ManagedChannelWrapper old = new ManagedChannelWrapper(channel);
        channel.activeWrapper = new ManagedChannelWrapper(channel);
        SubchannelPicker picker = new SubchannelPicker(new TransportSubchannel());
        // The old wrapper is no longer the channel's active one, so its picker is ignored.
        new DispatchTask(old, picker, ConnectivityState.READY, 28).run();
        assertNull(channel.picker);
        new DispatchTask(channel.activeWrapper, picker, ConnectivityState.READY, 28).run();
        // The active wrapper puts the picker on the transport, moves the state to READY and logs
        // one line.
        assertSame(picker, channel.transport.picker);
        assertEquals(ConnectivityState.READY, channel.stateTracker.current);
        assertEquals("Entering READY state with picker: " + picker, ShadowLog.getLogsForTag("ManagedChannel").get(0).msg);
        SubchannelPicker last = new SubchannelPicker(null);
        // Kind 29 with SHUTDOWN stores the picker on the channel but changes neither the state nor
        // the log.
        new DispatchTask(channel.activeWrapper, last, ConnectivityState.SHUTDOWN, 29).run();
        assertSame(last, channel.picker);
        assertEquals(ConnectivityState.READY, channel.stateTracker.current);
        assertEquals(1, ShadowLog.getLogsForTag("ManagedChannel").size());
    }
}
