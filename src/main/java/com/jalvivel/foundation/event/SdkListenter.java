package com.jalvivel.foundation.event;

/** Hears every SDK event that BJMGFSdk receives. */
public interface SdkListenter {
    void onBJMGFEvent(int eventId, String eventNum);
}
