package logger;

/**
 * How much LoggingInterceptor writes: nothing, the request and response lines, or the lines with
 * their headers.
 */
public enum Level {
    /**
     * NONE silences LoggingInterceptor even when its builder is loggable.
     */
    NONE, BASIC, HEADERS
}
