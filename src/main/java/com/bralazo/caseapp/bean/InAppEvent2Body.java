/*
 * Request body that carries every CommonRequest field plus a list of InAppEvent items, stored and
 * returned as the same list object.
 */
package com.bralazo.caseapp.bean;

import java.util.List;

public class InAppEvent2Body extends CommonRequest {
    private List<InAppEvent> events;

    public List<InAppEvent> getEvents() {
        return events;
    }

    public void setEvents(List<InAppEvent> events) {
        this.events = events;
    }
}
