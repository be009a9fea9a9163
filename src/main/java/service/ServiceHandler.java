/*
 * Subclasses take the ending state in onState; the connection is kept so work on the handler can
 * reach its job and events.
 */
package service;

/** The caller's handler of a billing connection: told the state it ends in. */
public abstract class ServiceHandler {
    public final ServiceConnectionTask connection;

    protected ServiceHandler(ServiceConnectionTask connection) {
        this.connection = connection;
    }

    public abstract void onState(ServiceState state);
}
