/*
 * Assembles one event. The id and the timestamp are fixed when the object is made, and contexts
 * and user are read from the provider in the constructor. toJson always writes the id, time,
 * platform, level, contexts, user, SDK and message; it adds exception, breadcrumbs and extra only
 * when present. withData may be called several times before toJson and merges into one map.
 */
package sentry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One event as the collector takes it: contexts, user, SDK, message, level, the exception chain,
 * the breadcrumbs so far and the scope's data.
 */
public class EventEnvelope implements JsonSerializable {
    /**
     * A random UUID without its dashes gives 32 hex digits, e.g. 123e4567-e89b-... becomes
     * 123e4567e89b....
     */
    private final String eventId = UUID.randomUUID().toString().replace("-", "");
    /**
     * Whole seconds, truncated: 1,700,000,000,999 ms gives 1,700,000,000.
     */
    private final long timestamp = System.currentTimeMillis() / 1000;
    private final EventContext contexts;
    private final UserInfo user;
    private final Level level;
    private final EventBatch breadcrumbs;
    private final FormattedMessage message;
    @Nullable
    private final ExceptionChain exception;
    private final Map<String, String> data = new HashMap<>();

    public EventEnvelope(DeviceInfoProvider provider, Level level, Collection<BaseEvent> breadcrumbs,
                         FormattedMessage message, @Nullable Throwable throwable) {
        this.contexts = new EventContext(provider);
        this.user = new UserInfo(provider);
        this.level = level;
        this.breadcrumbs = new EventBatch(breadcrumbs);
        this.message = message;
        // With no throwable the exception key is left out of the JSON entirely.
        this.exception = throwable == null ? null : new ExceptionChain(throwable);
    }

    /**
     * Later keys overwrite earlier ones, and a null map changes nothing. The envelope is returned
     * so calls can be chained.
     */
    public EventEnvelope withData(@Nullable Map<String, String> data) {
        if (data != null) {
            this.data.putAll(data);
        }
        return this;
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject()
                .put("event_id", eventId)
                .put("timestamp", timestamp)
                .put("platform", "java")
                .put("level", level.toString())
                .put("contexts", contexts.toJson())
                .put("user", user.toJson())
                .put("sdk", new SdkInfo().toJson())
                .put("message", message.toJson());
        if (exception != null) {
            json.put("exception", exception.toJson());
        }
        // Empty breadcrumbs are left out rather than written as an empty array.
        if (!breadcrumbs.isEmpty()) {
            json.put("breadcrumbs", breadcrumbs.toJson());
        }
        // The scope's data goes under extra as a flat string-to-string object.
        if (!JsonUtils.isEmpty(data)) {
            json.put("extra", JsonUtils.toJsonObject(data));
        }
        return json;
    }
}
