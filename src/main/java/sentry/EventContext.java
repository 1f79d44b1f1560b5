/*
 * Builds the device, os and app context objects once from a DeviceInfoProvider and nests their
 * JSON under matching keys.
 */
package sentry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class EventContext implements JsonSerializable {

    private DeviceInfo device;
    private OsInfo os;
    private AppInfo app;

    public EventContext(DeviceInfoProvider deviceInfoProvider) {
        this.device = new DeviceInfo(deviceInfoProvider);
        this.os = new OsInfo(deviceInfoProvider);
        this.app = new AppInfo(deviceInfoProvider);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Each part is written only when non-null, leaving its key out otherwise.
        if(this.device != null)
            json.put("device", this.device.toJson());
        if (this.os != null)
            json.put("os", this.os.toJson());
        if (this.app != null)
            json.put("app", this.app.toJson());
        return json;
    }
}
