package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * A request to allow the launcher to be set as the default home screen.
 */
public class DefaultLauncherRequest extends SystemRequest {
    public DefaultLauncherRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitDefaultLauncher(this);
    }

    @Override
    public String getKey() {
        // Part of the preference names; changing it drops the stored dismissal history.
        return "DefaultLauncher";
    }

    /**
     * Unlike the base class, this ignores the count and never throws for a count below one.
     */
    @Override
    protected long getDismissalPeriodFor(int dismissedCount) {
        // Hidden for one day after every dismissal, however often it was dismissed.
        return DateUtils.DAY_IN_MILLIS;
    }
}
