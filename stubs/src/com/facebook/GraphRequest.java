/*
 * Stand-in for the Facebook SDK's GraphRequest (sign-in is an outside service, not rebuilt; the
 * served one calls graph.facebook.com). The one request the app makes, /me, is answered from the
 * account that the access token stands for: its id, name and email, as far as the "fields"
 * parameter asks for them. Nothing goes over the network. As in the served SDK, executeAsync
 * answers on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // The reply is built at once on the calling thread, and only the callback is posted to the
        // main thread, whereas the SDK runs the request in the background.
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    /**
     * Without a token the request fails. Fields the account has no value for are left out.
     */
    private GraphResponse execute() {
        if (accessToken == null) {
            // A missing token gives only a null object, with no error response as the SDK would
            // give.
            return new GraphResponse(null);
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String name = field.trim();
                String value = "id".equals(name) ? accessToken.getUserId()
                        : "name".equals(name) ? accessToken.getName()
                        : "email".equals(name) ? accessToken.getEmail() : null;
                if (value != null) {
                    me.put(name, value);
                }
            }
        } catch (JSONException e) {
            return new GraphResponse(null);
        }
        return new GraphResponse(me);
    }
}
