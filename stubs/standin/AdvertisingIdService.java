package standin;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the device's advertising-id service (part of Play services, which this machine
 * lacks): a binder that answers the two calls AdIdProvider makes, the id (1) and whether ad
 * tracking is limited (2), with the values it is given.
 */
public class AdvertisingIdService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private final String advertisingId;
    private final boolean limitTracking;

    public AdvertisingIdService(String advertisingId, boolean limitTracking) {
        this.advertisingId = advertisingId;
        this.limitTracking = limitTracking;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            reply.writeString(advertisingId);
            return true;
        }
        if (code == 2) {
            data.enforceInterface(DESCRIPTOR);
            data.readInt();
            reply.writeNoException();
            reply.writeInt(limitTracking ? 1 : 0);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
