/*
 * Turns the shared red-dot table into JSON text that maps each dot name to its status, and sends
 * that text to every registered observer in one notification.
 */
package com.gf.sdk.client.browser.task;

import com.gf.sdk.client.browser.model.HWYRedDot;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Announces red-dot changes: each observer gets the dots as JSON text, name -> status.
 */
public class HWYObservable extends Observable {
    private static final HWYObservable INSTANCE = new HWYObservable();

    public static HWYObservable getInstance() {
        return INSTANCE;
    }

    public void refreshRedDot() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Walks the live concurrent map, so dots added or removed during the walk may or may not
        // appear, and the inner maps are never null because ConcurrentHashMap rejects null values.
        for (Map.Entry<String, Map<String, Long>> entry : HWYRedDot.getInstance().getAll().entrySet()) {
            map.put(entry.getKey(), entry.getValue().get("status"));
        }
        // Without setChanged, Observable.notifyObservers returns without calling any observer;
        // notifyObservers then clears the flag again.
        setChanged();
        notifyObservers(new JSONObject(map).toString());
    }
}
