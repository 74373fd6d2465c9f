/*
 * Stand-in for the Google Tag Manager SDK's Container (library not served here): a loaded tag
 * container. Nothing is fetched, so the container is the default one the app ships, which is
 * empty: it holds the custom function callbacks registered on it, and no tag or macro refers to
 * them.
 */
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class Container {

    /** Computes the value of a custom function call macro. */
    public interface FunctionCallMacroCallback {
        Object getValue(String functionName, Map<String, Object> parameters);
    }

    /** Runs a custom function call tag. */
    public interface FunctionCallTagCallback {
        void execute(String tagName, Map<String, Object> parameters);
    }

    private final String containerId;
    private final Map<String, FunctionCallMacroCallback> macroCallbacks = new HashMap<String, FunctionCallMacroCallback>();
    private final Map<String, FunctionCallTagCallback> tagCallbacks = new HashMap<String, FunctionCallTagCallback>();

    Container(String containerId) {
        this.containerId = containerId;
    }

    /**
     * A later registration under the same name replaces the earlier one.
     */
    public synchronized void registerFunctionCallMacroCallback(String customMacroName, FunctionCallMacroCallback callback) {
        macroCallbacks.put(customMacroName, callback);
    }

    public synchronized void registerFunctionCallTagCallback(String customTagName, FunctionCallTagCallback callback) {
        tagCallbacks.put(customTagName, callback);
    }
}
