/*
 * Reads the Play install referrer. Each fetchReferrer call opens a new InstallReferrerClient
 * connection. When setup finishes, the result moves off the listener thread onto the shared
 * TaskExecutor and passes through dispatchReferrer and onSetupFinished to handleReferrerResult.
 * That method stores the referrer in lastReferrer, calls the callback, and ends the connection.
 */
package app.utils;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class ReferrerFetcher {
  private static String lastReferrer = "";

  /**
   * receive install referrerDetails
   */
  public static void fetchReferrer(Context context, final ReferrerCallback referrerCallback) {
    final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
    referrerClient.startConnection(new InstallReferrerStateListener() {
      @Override
      public void onInstallReferrerSetupFinished(int responseCode) {
        // The referrer is read on a pool thread, which is what the @WorkerThread annotations below
        // require.
        AppExecutors.Singleton.getExecutor().execute(() -> dispatchReferrer(responseCode, referrerClient, referrerCallback));
      }
      
      @Override
      public void onInstallReferrerServiceDisconnected() {
      }
    });
  }
  
  private static void dispatchReferrer(int responseCode, InstallReferrerClient referrerClient, ReferrerCallback referrerCallback) {
    onSetupFinished(responseCode, referrerClient, referrerCallback);
  }
  
  @WorkerThread
  private static void handleReferrerResult(int responseCode, InstallReferrerClient referrerClient, ReferrerCallback referrerCallback) {
    try {
      Logger.log("ReferrerUtil onInstallReferrerSetupFinished: " + responseCode);
      // Only OK with a ready client reaches the callback. SERVICE_UNAVAILABLE,
      // FEATURE_NOT_SUPPORTED or any other code returns without calling it, so callers must not
      // wait on it.
      switch (responseCode) {
        case InstallReferrerClient.InstallReferrerResponse.OK:
          // Connection established
          if (referrerClient.isReady()) {
            ReferrerDetails response = referrerClient.getInstallReferrer();
            String referrer = response.getInstallReferrer();
            lastReferrer = referrer;
            if (referrerCallback != null) {
              referrerCallback.onReferrerReceived(referrer);
            }
            Logger.log("ReferrerUtil InstallReferrer: " + lastReferrer);
          }
          break;
        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
          break;
        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
          break;
      }
    } catch (Throwable ignored) {
    } finally {
      // endConnection runs on every path, so each fetch releases its own client.
      if (referrerClient != null) {
        try {
          referrerClient.endConnection();
        } catch (Throwable ignored) {}
      }
    }
  }
  
  @WorkerThread
  static void onSetupFinished(int responseCode, InstallReferrerClient referrerClient, ReferrerCallback referrerCallback) {
    handleReferrerResult(responseCode, referrerClient, referrerCallback);
  }
  
  public interface ReferrerCallback {
    void onReferrerReceived(String referrerUrl);
  }
  
}
