/*
 * Request for enabling music broadcasts that dispatches to visitSpotifyBroadcast and replaces the
 * default backoff with a two-stage one.
 */
package com.talralor.launcher.cards.system.requests;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * A request to allow playing music through Spotify.
 */
public class SpotifyBroadcastRequest extends SystemRequest {
    public SpotifyBroadcastRequest(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    @Override public void visit(SystemRequestVisitor visitor) {
        visitor.visitSpotifyBroadcast(this);
    }

    @Override
    public String getKey() {
        return "SpotifyBroadcast";
    }

    @Override
    protected long getDismissalPeriodFor(int dismissedCount) {
        // isDismissed returns before calling this when the count is zero, so only direct callers
        // can trip this check.
        if (dismissedCount < 1) {
            throw new IllegalArgumentException("dismissedCount must be greater than zero");
        }

        // Count 1 hides the request for 7 days; 2 or more, for example 5, hides it for 30 days.
        return dismissedCount == 1 ?
                DateUtils.WEEK_IN_MILLIS :
                DateUtils.DAY_IN_MILLIS * 30;
    }
}
