/*
 * Wraps a single message string and serializes it as an object with the one key "formatted".
 * BreadcrumbLogger passes the bare data text here, without any throwable text.
 */
package sentry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class FormattedMessage implements JsonSerializable {
    private final static String MESSAGE_KEY = "formatted";

    @NonNull
    private final String message;

    public FormattedMessage(@NonNull String message) {
        this.message = message;
    }


    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put(MESSAGE_KEY, this.message)
                ;
    }
}
