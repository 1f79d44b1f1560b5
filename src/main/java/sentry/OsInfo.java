/*
 * Captures operating system facts per instance: release version, build id, kernel version from the
 * os.version system property, and rooted status from the provider. Each value that is present is
 * written to JSON alongside the fixed name Android.
 */
package sentry;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class OsInfo implements JsonSerializable {
    @Nullable
    private final String version = Build.VERSION.RELEASE;
    // The internal build revision of the operating system.
    @Nullable
    private final String build = Build.ID;
    // The operating system kernel version as a raw string.
    @Nullable
    private final String kernelVersion = readKernelVersion();
    // Whether the device has been rooted.
    @Nullable
    private final Boolean rooted;

    /**
     * Field initializers, including readKernelVersion, run before this body, so all four values
     * are fixed once the instance exists.
     */
    public OsInfo(@NonNull DeviceInfoProvider deviceInfoProvider) {
        this.rooted = deviceInfoProvider.isRooted();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (!JsonUtils.isEmpty("Android")) {
            // The name of the operating system.
            json.put("name", "Android");
        }
        // Each optional field is added only when present, so an absent value leaves its key out
        // instead of writing null.
        if (!JsonUtils.isEmpty(this.version)) {
            json.put("version", this.version);
        }

        if (!JsonUtils.isEmpty(this.build)) {
            json.put("build", this.build);
        }
        if (!JsonUtils.isEmpty(this.kernelVersion)) {
            json.put("kernel_version", this.kernelVersion);
        }
        if (this.rooted != null) {
            json.put("rooted", this.rooted);
        }
        return json;
    }

    @Nullable
    private static final String readKernelVersion() {
        // System.getProperty can throw, for example SecurityException when access is denied. Any
        // exception yields null, so construction still completes.
        try {
            return System.getProperty("os.version");
        } catch (Exception ignore) {
            return null;
        }
    }
}
