package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task (Google sign-in is a sign-in service this machine lacks): an
 * already finished task holding a result or an exception.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            // The library throws RuntimeExecutionException here instead.
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
