package com.talralor.launcher.core.util;

/**
    * Marker interface that indicates that a given screen should not be persisted
    * with the backstack.
	 */
public interface IsNotPersistableScreen {}
