package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.talralor.launcher.data.prefs.IntPreference;
import com.talralor.launcher.data.prefs.LongPreference;

/**
 * Base class for all requests for system configurations.
 *
 * Each dismissal of a {@link SystemRequest} is recorded in the shared preferences, and a
 * dismissed request stays hidden for a backoff period that grows with the number of dismissals.
 *
 * @see #getDismissalPeriodFor(int) to understand the backoff period mechanism.
 */
public abstract class SystemRequest {
    /**
     * Indexed by dismissal count minus one: count 1 gives one day, 2 gives three days and 3 gives
     * one week. Higher counts fall back to 30 days.
     */
    private static final long[] DEFAULT_DISMISSAL_PERIODS = {
            DateUtils.DAY_IN_MILLIS,
            DateUtils.DAY_IN_MILLIS * 3,
            DateUtils.WEEK_IN_MILLIS,
    };

    private final LongPreference lastDismissedPref;
    private final IntPreference dismissalCountPref;

    /**
     * getKey runs here, before the subclass's own fields are set, so it must not depend on them.
     * Both preferences default to count 0 and time 0.
     */
    public SystemRequest(SharedPreferences sharedPreferences) {
        dismissalCountPref = new IntPreference(
                sharedPreferences,
                "system_request_" + getKey() + "_dismiss_count",
                0);

        lastDismissedPref = new LongPreference(
                sharedPreferences,
                "system_request_" + getKey() + "_last_dismissed_at",
                0L);
    }

    /**
     * A unique key for this request, used in the preference names.
     */
    public abstract String getKey();

    public abstract void visit(SystemRequestVisitor visitor);

    /**
     * Adds a time at which this request was dismissed.
     */
    public void recordDismissal() {
        // The count only ever grows; nothing in this class resets it, so the backoff never
        // shrinks.
        dismissalCountPref.set(dismissalCountPref.get()+1);
        lastDismissedPref.set(System.currentTimeMillis());
    }

    /**
     * Checks if the request should still be dismissed.
     *
     * @see #getDismissalPeriodFor(int) to understand the backoff period mechanism.
     */
    public boolean isDismissed() {
        int dismissalCount = dismissalCountPref.get();
        // Never dismissed means shown, so getDismissalPeriodFor is never called with zero.
        if (dismissalCount == 0) return false;

        long dismissalPeriod = getDismissalPeriodFor(dismissalCount);
        // For example, dismissed twice and last dismissed 2 days ago: 2 days is less than the
        // 3-day period, so it stays hidden. A stored time later than now gives a negative duration
        // and also counts as hidden.
        long durationSinceLastDismissal = System.currentTimeMillis() - lastDismissedPref.get();
        return durationSinceLastDismissal < dismissalPeriod;
    }

    /**
     * The default implementation uses a growing backoff period:
     * First dismissal results in a backoff period of 1 day.
     * Second dismissal results in a backoff period of 3 days.
     * Third dismissal results in a backoff period of 1 week.
     * Fourth or above dismissal results in a backoff period of 30 days.
     *
     * Subclasses can override this method if they want to customize how long the request should
     * not show after being dismissed.
     */
    protected long getDismissalPeriodFor(int dismissedCount) {
        if (dismissedCount < 1) {
            throw new IllegalArgumentException("dismissedCount must be greater than zero");
        }

        // Every count above the table length maps to 30 days.
        return dismissedCount > DEFAULT_DISMISSAL_PERIODS.length ?
                DateUtils.DAY_IN_MILLIS * 30 :
                DEFAULT_DISMISSAL_PERIODS[dismissedCount - 1];
    }
}
