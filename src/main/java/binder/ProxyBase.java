/*
 * Wraps a remote IBinder with its interface descriptor: obtainData starts a parcel with the token
 * the remote checks, and transact sends it and returns the reply.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: writes its descriptor, then transacts with the remote binder. */
public class ProxyBase {
    private final IBinder remote;
    private final String descriptor;

    public ProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data (then recycled) and returns the reply; an error the remote wrote is thrown here. */
    public Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote wrote into the reply before any result is read.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // On failure the reply is recycled here; on success the caller owns it and must
            // recycle it.
            reply.recycle();
            throw e;
        } finally {
            // data is always recycled, so callers must not touch it after transact.
            data.recycle();
        }
        return reply;
    }
}
