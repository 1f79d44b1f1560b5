package ad.web;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;

/**
 * What the periodic exception upload needs: a network, and the application to schedule it on.
 */
public class WorkConfig {
    /**
     * The upload runs only while a network is connected.
     */
    public final Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
    /**
     * Read once when INSTANCE is built; if Sdk has no application at that moment, it stays null.
     */
    public final Context context = Sdk.getInstance().getApplication();

    public static class InstanceHolder {
        public static final WorkConfig INSTANCE = new WorkConfig();
    }
}
