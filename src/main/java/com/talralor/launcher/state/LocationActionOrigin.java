/*
 * Places where a location action can start from.
 */
package com.talralor.launcher.state;

public enum LocationActionOrigin {SETTINGS, CARD, NUX}
