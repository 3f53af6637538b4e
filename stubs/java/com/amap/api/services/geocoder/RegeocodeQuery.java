// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeQuery (AMap search SDK): a point, and the
// radius in metres within which places count as its neighbours.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
