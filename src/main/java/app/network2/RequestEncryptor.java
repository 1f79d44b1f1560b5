/*
 * Serializes any object to JSON with a new Gson and wraps the text as an OkHttp request body typed
 * application/json in UTF-8.
 */
package app.network2;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestEncryptor {
    public static RequestBody toJsonBody(Object obj) {
        final MediaType JSON = MediaType.get("application/json; charset=utf-8");
        return RequestBody.create(JSON, new Gson().toJson(obj));
    }
}
