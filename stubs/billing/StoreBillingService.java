// Stand-in for the app store's billing service: answers unpaid unless a test marks an item bought.
package billing;

import listeners.RequestListener;
import results.ResultChannel;
import results.ResultMessage;
import service.ServiceCallbackHandler;
import service.ServiceRequest;
import service.ServiceStub;
import service.ServiceTasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps bought item ids; acting on one removes it and answers OK once, ITEM_NOT_OWNED after;
 * subscriptions always come back empty.
 */
public final class StoreBillingService extends ServiceStub {
    private final List<String> bought = Collections.synchronizedList(new ArrayList<>());

    /** Marks the item bought; only a test calls this. */
    public void markBought(String itemId) {
        bought.add(itemId);
    }

    @Override
    public void forwardCallback(ServiceRequest request, RequestListener listener) {
        boolean owned = bought.remove(request.itemId);
        listener.onResult(new ResultMessage(owned ? ServiceTasks.OK : ServiceTasks.ITEM_NOT_OWNED, Collections.emptyList()));
    }

    @Override
    public void forwardRequest(ServiceCallbackHandler handler, ResultChannel channel) {
        List<String> items = new ArrayList<>(bought);
        handler.handler.post(() -> channel.listener.onResult(new ResultMessage(ServiceTasks.OK, items)));
    }

    @Override
    public void forwardSubscription(ServiceCallbackHandler handler, ResultChannel channel) {
        handler.handler.post(() -> channel.listener.onResult(new ResultMessage(ServiceTasks.OK, Collections.emptyList())));
    }
}
