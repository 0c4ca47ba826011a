package com.talralor.launcher.core.util;

import flow.Flow;

/**
 * The type bound lets an implementation take its own screen subtype without casting.
 */
public interface CanShowScreen<S extends Screen> {

    /**
     * Show the provided new screen.
     *
     * @param newScreen     Screen that is going to be shown.
     * @param oldScreen     Screen that is currently displayed. May be null.
     * @param flowDirection Direction the flow is going. May be null.
     * @param flow          The flow object managing this screen
     */
    void showScreen(S newScreen, S oldScreen, Flow.Direction flowDirection, Flow flow);
}
