package io.privonor.core.net;

/**
 * A request that got no usable answer: its message and a code (-998 when no answer came).
 */
public class NetworkError extends Exception {
    private final int code;

    /**
     * -998 marks a request that got no answer at all.
     */
    public NetworkError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
