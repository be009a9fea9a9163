/*
 * Pairs a ServiceState with item ids; in the tests an empty list stands for no items, e.g. 0[]
 * before anything is bought.
 */
package results;

import service.ServiceState;

import java.util.List;

/** A billing result: its state and the item ids it carries. */
public final class ResultMessage {
    public final ServiceState state;
    public final List<String> items;

    public ResultMessage(ServiceState state, List<String> items) {
        this.state = state;
        this.items = items;
    }
}
