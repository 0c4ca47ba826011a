package com.talralor.launcher.core.util;

/**
 * Allow the view to intercept back events or not.
 */
public interface HandlesBack {

    /**
     * If for some reason the view does not want to let the back event go
     * trough it can implement this interface and its own behaviour.
     *
     * @return whether to stop the event (when true like onKeyDown does).
     */
    boolean onBackPressed();
}
