package com.bralazo.caseapp.netutils;

/**
 * A failed backend request as the screens see it: a message and a type. Type 5 marks a network
 * failure or a non-success code, which the screens handle without a toast.
 */
public class NetError extends Exception {
    /**
     * Type 5 means a network failure or a non-success code; screens show no toast for it.
     */
    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
