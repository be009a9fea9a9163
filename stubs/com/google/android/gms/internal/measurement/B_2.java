// Stand-in for the install-referrer service's interface: names its descriptor.
package com.google.android.gms.internal.measurement;

public interface B_2 {
    String DESCRIPTOR = "referrer.IInstallReferrerService";
}
