// Stand-in for the install-referrer service's client proxy.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.ProxyBase;

public class z_2 extends ProxyBase implements B_2 {
    public z_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
