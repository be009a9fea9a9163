// Stand-in for the install-referrer service's interface: names its descriptor.
package com.google.android.gms.internal.measurement;

public interface IInstallReferrerService {
    String DESCRIPTOR = "referrer.IInstallReferrerService";
}
