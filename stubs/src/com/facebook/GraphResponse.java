/*
 * Stand-in for the Facebook SDK's GraphResponse: the reply of a Graph API request, its JSON
 * object.
 */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    /**
     * No error is kept, so a failure shows only as a null object.
     */
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Null when the request failed.
     */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
