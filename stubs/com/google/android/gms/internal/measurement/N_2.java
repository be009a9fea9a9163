// Stand-in for the receiver a caller hands in to get a value back in a Bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface N_2 {
    void a(Bundle result) throws RemoteException;
}
