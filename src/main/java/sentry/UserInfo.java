/*
 * Serializes the user's id and username, read once from the provider at construction, plus any tag
 * entries as extra top-level keys.
 */
package sentry;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements JsonSerializable {
    private final Map<String, String> tags;
    private final String userId;
    private final String username;

    public UserInfo(DeviceInfoProvider deviceInfoProvider) {
        this.tags = new HashMap<>();
        this.userId = deviceInfoProvider.getUserId();
        this.username = deviceInfoProvider.getUsername();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // A null id or username leaves that key out, because JSONObject.put removes a key for a
        // null value.
        JSONObject json = new JSONObject()
                .put("id", this.userId)
                .put("username", this.username);
        // Tags are written after id and username, so a tag named id or username replaces that
        // value.
        for (Map.Entry<String, String> pair : this.tags.entrySet()) {
            json.put(pair.getKey(), pair.getValue());
        }
        return json;
    }
}
