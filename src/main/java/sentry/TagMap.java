package sentry;

import java.util.HashMap;
import java.util.Map;

/**
 * The tags of a scope, added to what a scoped logger records and sends.
 */
public class TagMap {
    private final Map<String, String> tags = new HashMap<>();

    public TagMap() {
    }

    /**
     * A null other gives an empty map.
     */
    public TagMap(TagMap other) {
        merge(other);
    }

    public TagMap put(String key, String value) {
        tags.put(key, value);
        return this;
    }

    /** Adds the other map's tags; on a clash the other map's value wins. */
    public void merge(TagMap other) {
        if (other != null) {
            tags.putAll(other.tags);
        }
    }

    public Map<String, String> toMap() {
        // Returns a copy, so changes to it do not reach this scope.
        return new HashMap<>(tags);
    }
}
