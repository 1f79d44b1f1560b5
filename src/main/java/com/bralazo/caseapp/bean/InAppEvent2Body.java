package com.bralazo.caseapp.bean;

import java.util.List;

/**
 * An event batch that carries every CommonRequest field plus a list of events.
 */
public class InAppEvent2Body extends CommonRequest {
    /**
     * Stays null until setEvents is called, so an empty batch and an unset batch are different
     * states.
     */
    private List<InAppEvent2Body2> events;

    public List<InAppEvent2Body2> getEvents() {
        return events;
    }

    public void setEvents(List<InAppEvent2Body2> events) {
        this.events = events;
    }
}
