package com.talralor.launcher.cards.delegates;

/**
 * Provide resources with loading status
 */
public interface LoadingProgressListener {
    /**
     * bentoTimeInMillis is named as milliseconds; displayStartDate carries no stated unit.
     */
    public void onLoadingStart(long displayStartDate, long bentoTimeInMillis);

    public void onLoadingComplete();

    public void onLoadingFailed();
}
