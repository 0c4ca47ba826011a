/*
 * Offers helpers for location records: a flat-earth distance estimate, conversion of a
 * LocationEvent into a LocationMeasurement, display names built from a location's name or address,
 * and an accuracy value that treats a missing accuracy as zero.
 */
package com.talralor.util;

import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.generic.Address;
import com.talralor.schemas.generic.Location;
import com.talralor.schemas.generic.LocationMeasurement;
import com.talralor.schemas.messages.tracking.LocationEvent;

public class LocationUtils {

    public static float calcDistanceInMeters(Location l1, Location l2) {
        return calcDistanceInMeters(l1.getLatitude(), l1.getLongitude(), l2.getLatitude(), l2.getLongitude());
    }

    public static float calcDistanceInMeters(LocationEvent l1, LocationEvent l2) {
        return calcDistanceInMeters(l1.getLatitude(), l1.getLongitude(), l2.getLatitude(), l2.getLongitude());
    }

    /**
     * Scales the latitude and longitude differences by metres-per-degree polynomials and takes the
     * Euclidean length. Both scale factors are evaluated at lat1 only, so swapping the two points
     * can change the result slightly for long spans.
     */
    public static float calcDistanceInMeters(double lat1, double lon1, double lat2, double lon2) {
        /**
         * getDistancePerLongitudeInMetersAt = 111301.967182595 + ( 5.5485277537   * x ) + ( -17.2385140059 * (x^2) ) + ( 0.0101182384 * (x^3) ) + ( 0.0003121092 * (x^4) );
         * getDistancePerLatitudeInMetersAt  = 110579.25662316 + ( -1.4558127346 * x ) + (  0.4601181791 * (x^2) ) + ( -0.0033668574 * (x^3) ) + (-4.87305676E-7 * (x^4) );
         */

        double lat1_2 = lat1*lat1;
        double lat1_3 = lat1*lat1*lat1;
        double lat1_4 = lat1*lat1*lat1*lat1;

        // Metres per degree of longitude at latitude lat1 in degrees. At lat1 = 0 this is
        // 111301.97 m.
        double distPerLng =   0.0003121092 * lat1_4 + 0.0101182384 * lat1_3 - 17.2385140059 * lat1_2 + 5.5485277537 * lat1 + 111301.967182595;
        // Metres per degree of latitude. At lat1 = 0 this is 110579.26 m, so points 0.01 degrees
        // of latitude apart on the equator come out about 1105.8 m apart.
        double distPerLat =   -4.87305676E-7 * lat1_4 - 0.0033668574 * lat1_3 + 0.4601181791 * lat1_2 - 1.4558127346 * lat1 + 110579.25662316;

        double dLat = (lat1 - lat2) * distPerLat;
        double dLng = (lon1 - lon2) * distPerLng;
        return (float) Math.sqrt(dLat*dLat + dLng*dLng);
    }

    /**
     * Copies coordinates, address and time into a new measurement, and keeps the event's own
     * timestamp.
     */
    public static LocationMeasurement fromLocationEvent(LocationEvent locationEvent) {
        return LocationMeasurement.newBuilder()
                .setLocation(Location.newBuilder()
                        .setLatitude(locationEvent.getLatitude())
                        .setLongitude(locationEvent.getLongitude())
                        .setAddress(locationEvent.getAddress())
                        .build()
                )
                .setTime(locationEvent.getTime())
                .build();
    }

    /**
     * Get a name derived from the Location Attributes
     * @return name that can be used to reference a location
     */
    public static String getDisplayName(BentoLocation location) {
        // Prefers the location's name. If there is no name, it builds one from the point's
        // address. It returns null when neither exists.
        return (location.getName() != null) ? location.getName() : (location.getPoint().getAddress() != null) ? constructName(location.getPoint().getAddress()) : null;
    }


    /**
     * Generate name from address Object
     * @return name that can be used to reference a location
     */
    public static String constructName(Address address) {
        String displayAddress;
        // An establishment name, when present, is used as is. Otherwise the display address is
        // trimmed to its first comma-separated part.
        if (address.getEstablishment() != null) {
            displayAddress = address.getEstablishment();
        } else {
            displayAddress = address.getDisplayAddress();
            if (displayAddress != null) {
                String[] parts = displayAddress.split(",");
                // The length check matters because a string of only commas, such as ",,", splits
                // into an empty array. In that case the full display address is kept. "Cafe, 1
                // Main St" gives "Cafe".
                if (parts.length > 0) {
                    displayAddress = parts[0].trim();
                }
            }
        }

        return displayAddress;
    }

    /**
     * Get the best estimate of accuracy, as accuracy is an optional field.
     */
    public static double getLocationEventAccuracy(LocationEvent locationEvent) {
        // A missing accuracy counts as 0.0.
        return (locationEvent.getAccuracy() == null) ? 0.0 : locationEvent.getAccuracy();
    }

}
