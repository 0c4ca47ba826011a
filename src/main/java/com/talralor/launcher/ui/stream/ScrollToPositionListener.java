/*
 * Callbacks around a scroll-to-position request; both do nothing unless overridden.
 */
package com.talralor.launcher.ui.stream;

public abstract class ScrollToPositionListener {

    public void onStart() {

    }

    public void onStop() {

    }
}
