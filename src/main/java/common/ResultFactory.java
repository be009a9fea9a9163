/*
 * Static helper that turns a service state into a billing result.
 */
package common;

import results.ResultMessage;
import service.ServiceState;

import java.util.Collections;

/** Builds billing results. */
public final class ResultFactory {
    private ResultFactory() {
    }

    /** A result carrying the state and no items. */
    public static ResultMessage fromState(ServiceState state) {
        // The item list is the shared empty list, so nothing can be added to it.
        return new ResultMessage(state, Collections.emptyList());
    }
}
