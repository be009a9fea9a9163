// Stand-in for the ads SDK's entry point: tells the listener that initialisation completed.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener at once on the calling thread, unlike the SDK, which reports later.
        listener.onInitializationComplete();
    }
}
