// Stand-in for the install-referrer service host: answers a package's referrer over a binder.
package referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.IInstallReferrerService;
import com.google.android.gms.internal.measurement.ParcelHelper;

public class ReferrerServiceBinder extends Binder {
    /** The referrer to answer (null: a null reply); failing makes every call fail. */
    public String referrer;
    public boolean failing;
    /** The package the last request named. */
    public String lastPackage;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(IInstallReferrerService.DESCRIPTOR);
        lastPackage = ParcelHelper.createTypedObject(data, Bundle.CREATOR).getString("package_name");
        if (failing) {
            reply.writeException(new IllegalStateException("Referrer service unavailable"));
            return true;
        }
        reply.writeNoException();
        Bundle answer = null;
        if (referrer != null) {
            answer = new Bundle();
            answer.putString("install_referrer", referrer);
        }
        ParcelHelper.writeTypedObject(reply, answer);
        return true;
    }
}
