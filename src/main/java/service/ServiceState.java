/*
 * Pairs a billing response code with its message; toString prints both, e.g. ServiceState(8, Item
 * is not owned by the user.).
 */
package service;

/** The outcome of a billing call: a response code and a message. */
public final class ServiceState {
    public final int code;
    public final String message;

    public ServiceState(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ServiceState(" + code + ", " + message + ")";
    }
}
