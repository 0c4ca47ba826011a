/*
 * Receives page load progress from OAuth2WebController, from 0 to 100.
 */
package com.talralor.launcher.authorization;

public interface WebProgressListener {
    public void setProgress(int newProgress);
}
