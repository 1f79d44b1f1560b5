package com.bralazo.caseapp.bean;

import java.io.Serializable;

/**
 * One in-app event of an InAppEvent2Body batch: its name, its JSON data (may be null) and the
 * time it was logged, in milliseconds.
 */
public class InAppEvent implements Serializable {
    private String event;
    private String data;
    private long time;

    /**
     * No setters, so an event keeps the values it was logged with until the batch is sent.
     */
    public InAppEvent(String event, String data, long time) {
        this.event = event;
        this.data = data;
        this.time = time;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
