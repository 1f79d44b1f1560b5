/*
 * Event whose JSON type is "error" and whose level is ERROR; the tag becomes its category.
 */
package sentry;

import androidx.annotation.NonNull;

public class ErrorEvent extends BaseEvent {

    public ErrorEvent(@NonNull String tag) {
        super(tag, Level.ERROR);
    }

    @NonNull
    @Override
    String getType(){
        return "error";
    }
}
