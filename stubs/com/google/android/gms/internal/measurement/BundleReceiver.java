// Stand-in for the receiver a caller hands in to get a value back in a Bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface BundleReceiver {
    void receive(Bundle result) throws RemoteException;
}
