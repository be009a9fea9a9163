/*
 * Immutable wrapper around the Intent a pushed message arrived in.
 */
package messaging;

import android.content.Intent;

/** A pushed message as delivered to the app. */
public final class MessageEnvelope {
    public final Intent intent;

    public MessageEnvelope(Intent intent) {
        this.intent = intent;
    }
}
