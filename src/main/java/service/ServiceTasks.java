/*
 * Shared state instances: OK has code 0 and an empty message, ITEM_NOT_OWNED code 8, DEFAULT_STATE
 * code -3; the test compares DEFAULT_STATE by identity.
 */
package service;

/** The billing states the tasks and the billing service answer with. */
public final class ServiceTasks {
    /** The state of a billing call that timed out. */
    public static final ServiceState DEFAULT_STATE = new ServiceState(-3, "Timed out waiting for the billing service.");
    public static final ServiceState OK = new ServiceState(0, "");
    public static final ServiceState ITEM_NOT_OWNED = new ServiceState(8, "Item is not owned by the user.");

    private ServiceTasks() {
    }
}
