/*
 * Stand-in for Play services' GoogleApiClient (sign-in is an outside service, not rebuilt; the
 * served client binds to the Play services app, which the host lacks): the client that sign-in
 * calls go through. Nothing is bound: connect() connects at once.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private boolean connected;

    public void connect() {
        // Connects at once and calls no ConnectionCallbacks, whereas Play services connects
        // asynchronously and reports onConnected.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
