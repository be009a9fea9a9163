/*
 * Callback interface receiving one billing ResultMessage.
 */
package listeners;

import results.ResultMessage;

/** Hears the result of a billing request. */
public interface RequestListener {
    void onResult(ResultMessage message);
}
