/*
 * Holds a list of events copied from the given collection at construction and serializes them
 * under "values" through JsonUtils.toJsonArray.
 */
package sentry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBatch implements JsonSerializable {
    @NonNull
    private final Collection<BaseEvent> events;

    public EventBatch(Collection<BaseEvent> events) {
        // Adding into a new list means later additions to or removals from the source, such as the
        // live breadcrumb queue, do not change the batch. A null collection throws
        // NullPointerException.
        this.events = new ArrayList<>();
        this.events.addAll(events);
    }


    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("values", JsonUtils.toJsonArray(this.events))
                ;
    }

    public boolean isEmpty() {
        return this.events.isEmpty();
    }
}
