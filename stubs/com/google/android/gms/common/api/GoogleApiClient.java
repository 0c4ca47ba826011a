// A stand-in for Google Play services' GoogleApiClient: connects at once (on the main thread's
// next turn), as on a device that has Play services.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /**
         * Unlike Play services, build() never passes these listeners on, so no connection failure
         * is ever reported.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<Api> apis;
    private final List<ConnectionCallbacks> callbacks;
    private volatile boolean connected;
    private boolean connecting;

    private GoogleApiClient(Builder builder) {
        context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        apis = new ArrayList<>(builder.apis);
        callbacks = new ArrayList<>(builder.callbacks);
    }

    /** Returns at once; the callbacks hear onConnected on the main thread. */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        // The real client binds to Play services and can fail; this stub always posts success to
        // the main looper, whatever APIs were added.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                connecting = false;
                connected = true;
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }

    @Override public String toString() {
        return "GoogleApiClient" + apis;
    }
}
