/*
 * Interface for objects that take named consent-form actions with JSON arguments and report the
 * executor to run them on.
 */
package consent;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/** Handles consent-form actions by name, on its own executor. */
public interface ActionHandler {
    Executor getExecutor();

    /** Returns true when it handled the action. */
    boolean handleAction(String name, JSONObject args);
}
