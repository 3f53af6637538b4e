// Stand-in for AMap's com.amap.api.services.help.Tip (AMap search SDK): one suggested place.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * Unlike AMap's Tip, no POI ID or district.
 */
public class Tip {
    private final PoiItem place;

    Tip(PoiItem place) {
        this.place = place;
    }

    public String getName() {
        return place.getTitle();
    }

    public String getAddress() {
        return place.getSnippet();
    }

    public LatLonPoint getPoint() {
        return place.getLatLonPoint();
    }
}
