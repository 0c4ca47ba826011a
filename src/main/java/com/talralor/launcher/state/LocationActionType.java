/*
 * Kinds of change made to saved or recent locations.
 */
package com.talralor.launcher.state;

public enum LocationActionType {ADD_SAVED_LOCATION, ADD_RECENT_LOCATION, EDIT_SAVED_LOCATION, DELETE_SAVED_LOCATION, DELETE_RECENT_LOCATION}
