/*
 * Immutable value that pairs a location with the kind of change made to it and where the change
 * came from. The location service publishes one of these for each saved-location change.
 */
package com.talralor.launcher.state;

import com.talralor.schemas.bentostate.BentoLocation;

public class BentoLocationAction {

    private final BentoLocation bentoLocation;
    private final LocationActionType locationActionType;
    private final LocationActionOrigin locationActionOrigin;

    public BentoLocationAction(BentoLocation bentoLocation, LocationActionType locationActionType, LocationActionOrigin locationActionOrigin) {
        this.bentoLocation = bentoLocation;
        this.locationActionType = locationActionType;
        this.locationActionOrigin = locationActionOrigin;
    }
}
