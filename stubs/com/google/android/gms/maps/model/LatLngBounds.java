// A stand-in for Google Play services' LatLngBounds: a plain box from its south-west to its north-east corner.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No check here; Play services throws when the southern latitude exceeds the northern.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Whether the point lies in the box; a box whose west edge is east of its east edge spans 180 degrees. */
    public boolean contains(LatLng point) {
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
            return false;
        }
        if (southwest.longitude <= northeast.longitude) {
            return point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
        }
        return point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLngBounds)) return false;
        LatLngBounds that = (LatLngBounds) o;
        return southwest.equals(that.southwest) && northeast.equals(that.northeast);
    }

    @Override public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
