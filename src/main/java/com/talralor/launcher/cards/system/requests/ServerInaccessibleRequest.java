package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;

/**
 * A request to show when the servers cannot be reached.
 */
public class ServerInaccessibleRequest extends SystemRequest {
    public ServerInaccessibleRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitServerInaccessible(this);
    }

    @Override
    public String getKey() {
        // Part of the preference names; changing it drops the stored dismissal history.
        return "ServerInaccessibleRequest";
    }
}
