// Stand-in for the install-referrer service's client proxy.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.ProxyBase;

public class InstallReferrerServiceProxy extends ProxyBase implements IInstallReferrerService {
    public InstallReferrerServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
