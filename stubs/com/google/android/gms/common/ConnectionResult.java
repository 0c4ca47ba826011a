// A stand-in for Google Play services' ConnectionResult: the status of a connection or availability check.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }

    @Override public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
