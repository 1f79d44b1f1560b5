/*
 * Event whose JSON type is "debug", built with level INFO.
 */
package sentry;

import androidx.annotation.NonNull;

public class DebugEvent extends BaseEvent {

    public DebugEvent(@NonNull String tag) {
        super(tag, Level.INFO);
    }

    @NonNull
    @Override
    String getType() {
        return "debug";
    }
}
