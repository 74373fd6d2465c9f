/*
 * Stand-in for the Segment client's Traits (see Analytics in this package): the named values sent
 * with an identify call.
 */
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {
}
