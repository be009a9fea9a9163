/*
 * Pairs the Handler that consent-info updates are posted to with the listener told when consent is
 * required. Both are fixed at construction and read directly by callers.
 */
package consent;

import android.os.Handler;

/** Delivers consent-info updates on its handler and tells the privacy listener when consent is required. */
public final class ClientDispatcher {
    /** Hears that the user's consent is (or may be) required. */
    public interface PrivacyListener {
        void notifyRequired();
    }

    public final Handler handler;
    public final PrivacyListener privacyListener;

    public ClientDispatcher(Handler handler, PrivacyListener privacyListener) {
        this.handler = handler;
        this.privacyListener = privacyListener;
    }
}
