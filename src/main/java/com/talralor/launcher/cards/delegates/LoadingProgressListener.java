/*
 * Callback interface for reporting loading start, with its start time and expected duration, then
 * completion or failure.
 */
package com.talralor.launcher.cards.delegates;

/**
 * Provide resources with loading status
 */
public interface LoadingProgressListener {
    public void onLoadingStart(long startedTimeMillis, long durationMillis);

    public void onLoadingComplete();

    public void onLoadingFailed();
}
