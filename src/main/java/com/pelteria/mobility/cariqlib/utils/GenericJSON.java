package com.pelteria.mobility.cariqlib.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * String-keyed map that keeps insertion order; Gson writes it as a JSON object, so it also serves
 * as a request body.
 */
public class GenericJSON extends LinkedHashMap<String, Object> implements Serializable {

    final public <T> void add(String key, T value) {
        put(key, value);
    }

    /**
     * The cast is unchecked, so a type mismatch only throws at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    final public <T> T getValue(String key) {
        return (T) get(key);
    }

    final public static GenericJSON newJSON() {
        return new GenericJSON();
    }

    /**
     * Returns this so several entries can be chained.
     */
    final public <T> GenericJSON addNew(String key, T data) {
        add(key, data);
        return this;
    }
}
