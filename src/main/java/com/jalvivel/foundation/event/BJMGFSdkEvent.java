package com.jalvivel.foundation.event;

/**
 * An SDK event posted on the EventBus: its id (3 login, 8 logout, 15 init done, ...) and a value.
 */
public class BJMGFSdkEvent {
    private final int eventId;
    private final String eventNum;

    public BJMGFSdkEvent(int eventId) {
        this(eventId, "");
    }

    public BJMGFSdkEvent(int eventId, String eventNum) {
        this.eventId = eventId;
        this.eventNum = eventNum;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventNum() {
        return eventNum;
    }
}
