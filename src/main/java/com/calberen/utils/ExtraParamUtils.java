/*
 * All parsing happens once in the constructor, which fills the properties map. The getters only
 * look up property1 and property2 in it, so any other names are stored but never read.
 */
package com.calberen.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the named properties packed into a screen's extraParam, written as name:value pairs
 * joined by "#", e.g. "property1:abc123#property2:true". A value may itself contain ':'; only the
 * first one separates it from the name.
 */
public class ExtraParamUtils {

    private static final String PAIR_SEPARATOR = "#";
    private static final String NAME_SEPARATOR = ":";

    private static final String PROPERTY_ONE = "property1";
    private static final String PROPERTY_TWO = "property2";

    private final Map<String, String> properties = new HashMap<String, String>();

    public ExtraParamUtils(String extraParam) {
        if (extraParam != null) {
            // '#' is not a regex metacharacter, so split treats it literally. Trailing empty
            // pieces, as in "a:b#", are dropped.
            for (String pair : extraParam.split(PAIR_SEPARATOR)) {
                int index = pair.indexOf(NAME_SEPARATOR);
                // index > 0 skips pieces with no ':' and pieces with an empty name, such as ":x".
                // The name is trimmed, the value is kept as it is, and a repeated name keeps its
                // last value.
                if (index > 0) {
                    properties.put(pair.substring(0, index).trim(), pair.substring(index + 1));
                }
            }
        }
    }

    /**
     * Null when the extraParam has no property1.
     */
    public String getPropertyOne() {
        return properties.get(PROPERTY_ONE);
    }

    /**
     * Null when the extraParam has no property2.
     */
    public String getPropertyTwo() {
        return properties.get(PROPERTY_TWO);
    }
}
