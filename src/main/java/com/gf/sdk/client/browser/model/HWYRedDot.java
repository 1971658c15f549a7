package com.gf.sdk.client.browser.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The red dots known so far: name -> {"stamp": notice time, "status": 1 unread / 0 read}. The map
 * may be walked while entries are removed.
 */
public class HWYRedDot {
    private static final HWYRedDot INSTANCE = new HWYRedDot();

    private final Map<String, Map<String, Long>> dots = new ConcurrentHashMap<String, Map<String, Long>>();

    public static HWYRedDot getInstance() {
        return INSTANCE;
    }

    public Map<String, Map<String, Long>> getAll() {
        return dots;
    }

    public Map<String, Long> getRedDot(String key) {
        return dots.get(key);
    }

    public void putRedDot(String key, Map<String, Long> dot) {
        dots.put(key, dot);
    }

    public void remove(String key) {
        dots.remove(key);
    }
}
