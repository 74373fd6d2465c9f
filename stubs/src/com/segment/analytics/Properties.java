/*
 * Stand-in for the Segment client's Properties (see Analytics in this package): the named values
 * sent with a track call.
 */
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {

    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
