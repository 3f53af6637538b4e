// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeAddress (AMap search SDK).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Holds only a point; AMap's also gives address parts.
 */
public class GeocodeAddress {
    private final LatLonPoint point;

    GeocodeAddress(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
