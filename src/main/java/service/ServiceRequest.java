/*
 * Carries only the id of the item a billing request acts on.
 */
package service;

/** A billing request on one item (e.g. consuming a purchase). */
public final class ServiceRequest {
    public final String itemId;

    public ServiceRequest(String itemId) {
        this.itemId = itemId;
    }
}
