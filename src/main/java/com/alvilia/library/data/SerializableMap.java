package com.alvilia.library.data;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map keyed by text through a Bundle.
 */
public class SerializableMap<V> implements Serializable {

    private Map<String, V> map;

    public SerializableMap(Map<String, V> map) {
        this.map = map;
    }

    public Map<String, V> getMap() {
        return map;
    }
}
