package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for Facebook Graph requests (a service this machine lacks). It answers from what a run
 * gives: `/me` with the `profile` (only the asked fields), `/{id}/picture` with `pictureUrl` as
 * data.url when redirect is false. Without a token, or without the data, the answer is an error.
 * Callbacks come on the main thread, as the SDK's do.
 */
public class GraphRequest {
    /** The logged-in user's profile a run gives. */
    public static JSONObject profile;
    /** The profile picture's address a run gives. */
    public static String pictureUrl;

    private final AccessToken token;
    private final String graphPath;
    private Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.token = token;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "/me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // The answer is worked out on the calling thread; only the callback is posted, while the
        // SDK does the request in the background.
        GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }

    private GraphResponse answer() {
        if (token == null) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used"));
        }
        try {
            if (graphPath.equals("/me") && profile != null) {
                return new GraphResponse(fields(profile, parameters.getString("fields")), null);
            }
            if (graphPath.endsWith("/picture") && pictureUrl != null && !parameters.getBoolean("redirect", true)) {
                return new GraphResponse(new JSONObject().put("data", new JSONObject().put("url", pictureUrl)), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(null, new FacebookRequestError("Unsupported get request: " + graphPath));
    }

    private static JSONObject fields(JSONObject source, String fields) throws JSONException {
        // Without fields the whole profile comes back; the Graph API gives only id and name.
        if (fields == null) {
            return new JSONObject(source.toString());
        }
        JSONObject picked = new JSONObject();
        for (String field : fields.split(",")) {
            if (source.has(field)) {
                picked.put(field, source.get(field));
            }
        }
        return picked;
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
