/*
 * Pairs the package whose install referrer is wanted with the ContextHolder connection the request
 * goes through.
 */
package analytics;

import holders.ContextHolder;

/** A request for a package's install referrer over the connection's app. */
public class InstallReferrerTask {
    public final String packageName;
    public final ContextHolder connection;

    public InstallReferrerTask(String packageName, ContextHolder connection) {
        this.packageName = packageName;
        this.connection = connection;
    }
}
