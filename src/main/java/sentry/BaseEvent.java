/*
 * Represents one log event with a category, a level, its creation time in whole seconds, and an
 * optional message and string data map, and turns it into a JSON object. Subclasses change only
 * the type string from getType, which toJson reads. The same serialization therefore produces
 * events of different types.
 */
package sentry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Event base class
public class BaseEvent implements JsonSerializable {

    @NonNull
    private final String category;
    @NonNull
    private final Level level;
    /**
     * Fixed at construction as epoch milliseconds divided by 1000, so for example 12345 ms
     * truncates to 12 s.
     */
    private final long timestamp = System.currentTimeMillis() / 1000;
    @Nullable
    private String message;

    @NonNull
    private final Map<String, String> data;

    public BaseEvent(@NonNull String category, @NonNull Level level) {
        this.category = category;
        this.level = level;
        this.data = new HashMap<>();
    }

    @NonNull
    @Override
    public final JSONObject toJson() throws JSONException {
        // data is first written as JSON null so the key is present even with no entries; it is
        // replaced below only when JsonUtils.isEmpty reports the map non-empty.
        JSONObject json = new JSONObject()
                .put("type", this.getType())
                .put("category", this.category)
                .put("timestamp", this.timestamp)
                .put("data", JSONObject.NULL)
                ;
        String message = this.message;
        // The message key is left out entirely, not written as null, when JsonUtils.isEmpty
        // rejects the text.
        if (!JsonUtils.isEmpty(message)) {
            json.put("message", message);
        }
        Map<String, String> data = this.data;
        if (!JsonUtils.isEmpty(data)) {
            json.put("data", JsonUtils.toJsonObject(data));
        }

        if(this.level != null){
            json.put("level", this.level.toString());
        }
        return json;
    }

    public BaseEvent setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }
    /**
     * Entries merge into the existing map, so a repeated key takes the later value. A null map
     * leaves data unchanged, and the event is returned for chaining.
     */
    public BaseEvent addData(Map<String, String> additionalData){
        if(additionalData != null){
            this.data.putAll(additionalData);
        }
        return this;
    }

    @NonNull
    String getType() {
        return "default";
    }
}
