package com.dratetor.router.utils;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params of a game call or of a component's config: keys with values, read as text.
 */
public class Params {
    private final Map<String, Object> maps = new LinkedHashMap<>();

    public Params() {
    }

    public Params(Map<String, ?> values) {
        if (values != null) {
            maps.putAll(values);
        }
    }

    public void put(String key, Object value) {
        maps.put(key, value);
    }

    public Object get(String key) {
        return maps.get(key);
    }

    /**
     * The value of the first key present, as text; null when none is.
     */
    public String getString(String... keys) {
        for (String key : keys) {
            if (maps.containsKey(key)) {
                Object value = maps.get(key);
                return value == null ? null : String.valueOf(value);
            }
        }
        return null;
    }

    public Map<String, Object> getMaps() {
        return maps;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(maps);
    }
}
