// A stand-in for Google Play services' GoogleAuthException: a sign-in failure.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
