/*
 * A breadcrumb at INFO level for the given tag, whose type is written as "info".
 */
package sentry;

import androidx.annotation.NonNull;

/**
 * An info breadcrumb.
 */
public class InfoEvent extends BaseEvent {
    public InfoEvent(@NonNull String tag) {
        super(tag, Level.INFO);
    }

    @NonNull
    @Override
    String getType() {
        return "info";
    }
}
