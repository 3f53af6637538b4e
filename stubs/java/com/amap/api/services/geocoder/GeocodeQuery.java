// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeQuery (AMap search SDK): a place name, and the
// city to look in (null for all).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }
}
