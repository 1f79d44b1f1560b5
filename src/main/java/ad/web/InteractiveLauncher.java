/*
 * Starts InteractiveActivity for a placement after validation, and reports failures through
 * ListenerRelay instead of throwing. A validation error is relayed unchanged. Any exception while
 * building or starting the intent is recorded and relayed as error 10009, with the exception
 * message appended.
 */
package ad.web;

import android.content.Context;
import android.content.Intent;

import error.AdError;
import tech.sylelin.sdk.ui.activity.InteractiveActivity;

public class InteractiveLauncher {

    public static void open(String placementId, int openType) {
        try {
            AdError error = ResponseValidator.validateOpenInteractive(placementId);
            if (error != null) {
                ListenerRelay.onInteractiveOpenFailed(placementId, error);
                return;
            }

            Context context = Sdk.getInstance().getApplication();
            Intent intent = new Intent(context, InteractiveActivity.class);
            // The context here is the application rather than an Activity, so the activity must
            // start in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("PlacementId", placementId);
            intent.putExtra("openType", openType);
            context.startActivity(intent);
        } catch (Exception e) {
            Sdk.getInstance().getErrorHandler().recordException(e);
            ListenerRelay.onInteractiveOpenFailed(
                    placementId,
                    new AdError(10009, StringBuilders.newBuilder("open interactive error").append(" ").append(e.getMessage()).toString())
            );
        }
    }
}
