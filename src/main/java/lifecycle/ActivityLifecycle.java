/*
 * Interface for restoring from saved state and for finishing.
 */
package lifecycle;

import android.os.Bundle;

/** Lifecycle steps an activity part replays. */
public interface ActivityLifecycle {
    void restore(Bundle savedState);

    void finish();
}
