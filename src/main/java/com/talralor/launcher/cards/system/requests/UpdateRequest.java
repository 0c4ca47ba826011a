/*
 * Request shown when an update is available; it dispatches to visitUpdate and uses its own backoff
 * table, which starts at three days instead of one.
 */
package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * A request to show when there is an update
 */
public class UpdateRequest extends SystemRequest {

    /**
     * Indexed by dismissal count minus one; counts past the table's two entries fall back to 30
     * days.
     */
    private static final long[] DISMISSAL_PERIODS = {
            DateUtils.DAY_IN_MILLIS * 3,
            DateUtils.WEEK_IN_MILLIS,
    };

    public UpdateRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitUpdate(this);
    }

    @Override
    public String getKey() {
        return "UpdateRequest";
    }

    @Override
    protected long getDismissalPeriodFor(int dismissedCount) {
        if (dismissedCount < 1) {
            throw new IllegalArgumentException("dismissedCount must be greater than zero");
        }

        // Example: count 2 takes index 1, one week; count 3 exceeds length 2 and gives 30 days.
        return dismissedCount > DISMISSAL_PERIODS.length ?
                DateUtils.DAY_IN_MILLIS * 30 :
                DISMISSAL_PERIODS[dismissedCount - 1];
    }
}
