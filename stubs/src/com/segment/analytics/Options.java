/*
 * Stand-in for the Segment client's Options (see Analytics in this package): the integrations a
 * call is switched on or off for. Nothing is sent, so they are only recorded with the call.
 */
package com.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Options {

    final Map<String, Object> integrations = new LinkedHashMap<String, Object>();

    public Options setIntegration(Analytics.BundledIntegration bundledIntegration, boolean enabled) {
        integrations.put(bundledIntegration.key, enabled);
        return this;
    }
}
