/*
 * Serializes constant name and version strings that identify this client library in event
 * payloads.
 */
package sentry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

class SdkInfo implements JsonSerializable {

    SdkInfo() {
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("name", "corvid.java.android")
                .put("version", "1.0.0")
                ;
    }
}
