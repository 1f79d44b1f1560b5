/*
 * Captures the package name, version and build from a DeviceInfoProvider once, at construction,
 * and writes them under app_identifier, app_version and app_build.
 */
package sentry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app context of an event: package, version and build from the provider.
 */
public class AppInfo implements JsonSerializable {
    private final String identifier;
    private final String version;
    private final String build;

    public AppInfo(DeviceInfoProvider provider) {
        this.identifier = provider.getPackageName();
        this.version = provider.getAppVersion();
        this.build = provider.getAppBuild();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // JSONObject.put with a null value removes the key, so an unknown version or build is
        // simply absent from the output.
        return new JSONObject()
                .put("app_identifier", identifier)
                .put("app_version", version)
                .put("app_build", build);
    }
}
