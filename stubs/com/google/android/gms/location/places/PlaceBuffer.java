// A stand-in for Google Play services' PlaceBuffer: the places found for a details request.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class PlaceBuffer extends AbstractDataBuffer<Place> {
    PlaceBuffer(List<Place> places) {
        super(places);
    }
}
