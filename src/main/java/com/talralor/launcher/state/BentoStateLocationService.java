/*
 * Reads and changes the saved and mined location lists kept in the shared state store. After each
 * saved-location change, it publishes a BentoLocationAction and a tracking event on the two
 * subjects passed in. Every change is a read, copy, modify and update cycle on the SAVED_LOCATIONS
 * record, run while holding this object's monitor, so two writers here cannot interleave. Events
 * are pushed after the write returns and outside the lock, so subscribers see the stored state
 * already changed. Mined locations are only read here.
 */
package com.talralor.launcher.state;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.bentostate.BentoLocations;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.messages.tracking.SavedLocationActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * Service handling locations, both mined and saved
 */
public class BentoStateLocationService {

    private final BentoStateService bentoStateService;
    private final PublishSubject<BentoLocationAction> locationStateChangeSubject;
    private final PublishSubject<TrackingEvent> trackingSubject;

    public BentoStateLocationService(BentoStateService bentoStateService, PublishSubject<BentoLocationAction> locationStateChangeSubject, PublishSubject<TrackingEvent> trackingSubject) {
        this.bentoStateService = bentoStateService;
        this.locationStateChangeSubject = locationStateChangeSubject;
        this.trackingSubject = trackingSubject;
    }

    public List<BentoLocation> getSavedLocations() {
        final BentoLocations locations = bentoStateService.getSpecificData(BentoStateDataType.SAVED_LOCATIONS);
        // Relies on a SAVED_LOCATIONS record being present, and hands back its list without
        // copying it.
        return locations.getLocations();
    }

    public List<BentoLocation> getMinedLocations() {
        final BentoLocations locations = bentoStateService.getSpecificData(BentoStateDataType.MINED_LOCATIONS);
        return locations.getLocations();
    }

    public void removeSavedLocation(final BentoLocation location) {
        // Passing null makes updateSavedLocation delete the entry with this id. The events are
        // published even when no entry matched.
        updateSavedLocation(location.getId(), null);
        locationStateChangeSubject.onNext(new BentoLocationAction(location, LocationActionType.DELETE_SAVED_LOCATION, LocationActionOrigin.SETTINGS));
        trackingSubject.onNext(TrackingUtils.newSavedLocationAction(SavedLocationActionType.REMOVE, location, null));
    }

    public void editSavedLocation(final String existingLocationId, final BentoLocation newLocation) {
        // The new location takes over the stored entry's id and creation time. If the id is not
        // found, nothing changes, but the events still go out.
        updateSavedLocation(existingLocationId, newLocation);
        locationStateChangeSubject.onNext(new BentoLocationAction(newLocation, LocationActionType.EDIT_SAVED_LOCATION, LocationActionOrigin.SETTINGS));
        trackingSubject.onNext(TrackingUtils.newSavedLocationAction(SavedLocationActionType.EDIT, newLocation, null));
    }

    public BentoLocation addLocation(final BentoLocation location, final LocationActionOrigin origin) {
        // Checked before the lock, so a null location fails before any state is read.
        Preconditions.checkNotNull(location);
        synchronized (this) {
            final BentoLocations state = bentoStateService.getSpecificData(BentoStateDataType.SAVED_LOCATIONS);
            // Names match case-insensitively. For example, adding Home while HOME is saved
            // overwrites HOME in place, keeping its id and creation time, instead of adding a
            // second entry.
            final BentoLocation existingLocation = findLocationWithName(state.getLocations(), location.getName());
            if (existingLocation != null) {
                // Calling this synchronized method while already holding the same monitor is
                // allowed, since Java monitors are reentrant.
                updateSavedLocation(existingLocation.getId(), location);
            } else {
                List<BentoLocation> locationList = new ArrayList<>(state.getLocations());
                locationList.add(location);
                state.setLocations(locationList);
                bentoStateService.update(BentoStateDataType.SAVED_LOCATIONS, state);
            }
        }
        // Reported as ADD even when an existing entry was overwritten. In that case the returned
        // argument now carries the old entry's id.
        locationStateChangeSubject.onNext(new BentoLocationAction(location, LocationActionType.ADD_SAVED_LOCATION, origin));
        trackingSubject.onNext(TrackingUtils.newSavedLocationAction(SavedLocationActionType.ADD, location, null));
        return location;
    }

    /**
     * Sets the matched entry's id and creation time on locationOrNull, so the caller's object
     * changes too. Only the first matching id is affected. An unknown id writes the list back
     * unchanged, and a null locationId throws at equals.
     */
    public synchronized void updateSavedLocation(final String locationId, final BentoLocation locationOrNull) {
        final BentoLocations state = bentoStateService.getSpecificData(BentoStateDataType.SAVED_LOCATIONS);
        List<BentoLocation> locationList = new ArrayList<>(state.getLocations());
        for (int i = 0; i < locationList.size(); i++) {
            final BentoLocation bentoLocation = locationList.get(i);
            if (locationId.equals(bentoLocation.getId())) {
                if (locationOrNull != null) {
                    locationOrNull.setId(bentoLocation.getId());
                    locationOrNull.setCreatedAt(bentoLocation.getCreatedAt());
                    locationList.set(i, locationOrNull);
                } else {
                    locationList.remove(i);
                }
                break;
            }
        }
        state.setLocations(locationList);
        bentoStateService.update(BentoStateDataType.SAVED_LOCATIONS, state);
    }

    private static BentoLocation findLocationWithName(final List<BentoLocation> list, final String name) {
        // A null name or list counts as no match, so addLocation appends the location instead of
        // replacing one.
        if (null == name || null == list) return null;
        for (BentoLocation location : list) {
            if (name.equalsIgnoreCase(location.getName())) return location;
        }
        return null;
    }
}
