package com.talralor.launcher.core.util;

/**
 * Marker interface that indicates a View is an overlay.
 * Various aspects of the view framework adjust their behavior
 * when an overlay is being transitioned on or off the stack.
 */
public interface Overlay {

}
