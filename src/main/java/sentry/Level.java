package sentry;

import java.util.Locale;

/**
 * Event levels; each is written, and matched against a logger's enabled levels, by its lower-case
 * name ("debug", "info", "warn", "error", "fatal").
 */
public enum Level {
    DEBUG, INFO, WARN, ERROR, FATAL;

    @Override
    public String toString() {
        // Locale.ROOT keeps "info" and the rest the same in every locale, such as Turkish, where
        // "I" lowercases differently.
        return name().toLowerCase(Locale.ROOT);
    }
}
