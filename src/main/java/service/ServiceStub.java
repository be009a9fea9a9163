package service;

import listeners.RequestListener;
import results.ResultChannel;

/** The app store's billing service as the app sees it. */
public abstract class ServiceStub {
    /** Asks the service to act on the request's item; the listener hears the outcome. */
    public abstract void forwardCallback(ServiceRequest request, RequestListener listener);

    /** Asks for the user's purchases; the channel's listener hears them. */
    public abstract void forwardRequest(ServiceCallbackHandler handler, ResultChannel channel);

    /** Asks for the user's subscriptions; the channel's listener hears them. */
    public abstract void forwardSubscription(ServiceCallbackHandler handler, ResultChannel channel);
}
