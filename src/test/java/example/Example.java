/*
 * Runs three paths and prints what each produced: the synchronization context runs a task added
 * during another after it finishes, the channel callback fires once the state leaves IDLE, and
 * kind 26 acts on a session whose resulting state is printed.
 */
package example;

import app.task.DispatchTask;
import app.tasks.TaskRunnable;
import channel.ManagedChannelImpl;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rpc.ConnectivityState;
import rpc.TaskExecutor;
import rpc.TaskItem;
import session.SessionManager;
import session.SessionState;

/** Runs a few tasks and prints what came back: mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        List<String> order = new ArrayList<>();
        TaskExecutor context = new TaskExecutor();
        Runnable first = () -> {
            order.add("first");
            context.execute(new TaskItem(() -> order.add("added by first")));
            order.add("first done");
        };
        // Prints first, first done, added by first, since the added task waits for the running
        // one.
        new DispatchTask(context, new TaskItem(first), first, 24).run();
        System.out.println("Synchronisation context ran: " + order);

        ManagedChannelImpl channel = new ManagedChannelImpl(Runnable::run);
        // Runnable::run executes the callback inline during the CONNECTING transition below.
        new DispatchTask(channel, (Runnable) () -> System.out.println("Channel left IDLE, now "
                + channel.stateTracker.current), ConnectivityState.IDLE, 27).run();
        channel.stateTracker.transition(ConnectivityState.CONNECTING);

        SessionManager session = new SessionManager();
        session.state = SessionState.Active;
        new TaskRunnable(session, 26).run();
        System.out.println("Session state: " + session.state);
    }
}
