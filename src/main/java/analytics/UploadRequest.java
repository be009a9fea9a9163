/*
 * Carries the app id that keys a service call's properties and events, plus the app's label.
 */
package analytics;

/** Names the app a service call is for. */
public class UploadRequest {
    public final String appId;
    public final String appLabel;

    public UploadRequest(String appId, String appLabel) {
        this.appId = appId;
        this.appLabel = appLabel;
    }
}
