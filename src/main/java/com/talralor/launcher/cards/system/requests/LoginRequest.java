/*
 * Request asking the user to log in; it dispatches to visitLogin and keeps the default backoff of
 * 1, 3, 7, then 30 days.
 */
package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;

public class LoginRequest extends SystemRequest {
    public LoginRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override
    public void visit(SystemRequestVisitor visitor) {
        visitor.visitLogin(this);
    }

    @Override
    public String getKey() {
        return "Login";
    }
}
