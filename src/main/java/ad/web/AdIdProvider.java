/*
 * Gets the advertising id by binding to the Google Play services identifier service and sending
 * raw binder transactions, then caches the result in adInfo. requestAdId answers straight from the
 * cache only when adInfo is set and a callback is given. Otherwise fetchAdId runs on the SDK
 * executor: it binds, reads the id and the tracking flag, unbinds, stores the result and calls the
 * callback. Callbacks get an empty string whenever no id was obtained.
 */
package ad.web;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

public class AdIdProvider {
  /**
   * Result of the last fetch; null until a fetch succeeds, and set back to null by a failed fetch.
   */
  public AdInfo adInfo;

  public void requestAdId(final Context context,final  IdCallback callback) {
    // With a null callback this falls through to a fresh fetch even when a cached value exists,
    // which refreshes adInfo.
    if (this.adInfo != null && callback != null) {
      callback.onResult(this.adInfo.adId != null ? this.adInfo.adId : "");
    } else {
      // Binding and transact block, so the fetch runs on the executor rather than the caller's
      // thread.
      Sdk.getInstance().getExecutor().execute(new Runnable() {
        @Override
        public void run() {
          fetchAdId(context,callback);
        }
      });
    }
  }

  private void fetchAdId(Context context,IdCallback callback) {
    // The check only logs and does not return, so the fetch still goes ahead on the main thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      AdLog.error("cannot be called from the main thread");
    }
    AdInfo info = null;
    BinderWaiter connection = null;

    try {
      connection = new BinderWaiter();
      Intent serviceIntent = new Intent("com.google.android.gms.ads.identifier.service.START");
      serviceIntent.setPackage("com.google.android.gms");
      // When binding fails, info stays null and the callback receives "".
      boolean isBind = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
      if (isBind) {
        IBinder binder = connection.waitForBinder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String adId;
        boolean tracking;
        // transaction 1 returns the advertising id
        try {
          // The interface token must precede the arguments in every transaction sent to this
          // service.
          data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          binder.transact(1, data, reply, 0);
          // readException rethrows an error reported by the service; the outer catch then leaves
          // info null.
          reply.readException();
          adId = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }

        // Both parcels were recycled in the finally above, so fresh ones are needed for the second
        // call.
        data = Parcel.obtain();
        reply = Parcel.obtain();

        // transaction 2 returns the tracking flag
        try {
          data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          // Transaction 2 takes one int argument, written here as 1.
          data.writeInt(1);
          binder.transact(2, data, reply, 0);
          reply.readException();
          // Any nonzero reply counts as true.
          tracking = 0 != reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        info = new AdInfo(adId, tracking);
      }
    } catch (Exception e) {
      // Every failure ends here, so info stays null and the callback gets "".
      Sdk.getInstance().getErrorHandler().recordException(e);
    } finally {
      if (connection != null) {
        // Unbinding sits in finally so the connection is released on success and on failure.
        context.unbindService(connection);
      }

    }

    // Assigned even when null, so a failed fetch clears an earlier cached value.
    this.adInfo = info;
    if (callback != null) {
      callback.onResult(this.adInfo != null && this.adInfo.adId != null ? this.adInfo.adId : "");
    }

  }

  public interface IdCallback {
    void onResult(String adId);
  }

  public static class InstanceHolder {
    public static final AdIdProvider instance = new AdIdProvider();
  }
}
