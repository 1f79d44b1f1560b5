package sentry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of an event that writes itself as JSON.
 */
public interface JsonSerializable {
    /**
     * Must not return null. A JSONException here drops the whole event.
     */
    @NonNull
    JSONObject toJson() throws JSONException;
}
