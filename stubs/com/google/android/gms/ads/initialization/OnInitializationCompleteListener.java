// Stand-in for the ads SDK's listener told when initialisation completes.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * Takes no status argument, unlike the SDK's listener.
     */
    void onInitializationComplete();
}
