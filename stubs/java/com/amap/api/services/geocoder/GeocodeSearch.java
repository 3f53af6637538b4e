// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK, which asks AMap's
// servers): works on the stand-in's place list. A name is found among the place names; the address of a
// point comes from the nearest place (province, city, district) and the places within the radius (pois,
// and the nearest one's road, number and name).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final Pattern ROAD_NUMBER = Pattern.compile("(.*?)(\\d[\\d-]*号)?");
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Places named so (else whose name holds the name or is held by it), answered on the main thread. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<PoiItem> inCity = PlaceList.search(null, null, query.city, null, 0);
        List<GeocodeAddress> found = new ArrayList<>();
        for (PoiItem p : inCity) {
            if (p.getTitle().equals(query.locationName)) {
                found.add(new GeocodeAddress(p.getLatLonPoint()));
            }
        }
        if (found.isEmpty()) {
            for (PoiItem p : inCity) {
                if (p.getTitle().contains(query.locationName) || query.locationName.contains(p.getTitle())) {
                    found.add(new GeocodeAddress(p.getLatLonPoint()));
                }
            }
        }
        final GeocodeResult result = new GeocodeResult(query, found);
        final OnGeocodeSearchListener l = listener;
        PlaceList.post(() -> l.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        List<PoiItem> all = PlaceList.byDistance(query.point);
        List<PoiItem> near = new ArrayList<>();
        for (PoiItem p : all) {
            if (PlaceList.distance(query.point, p.getLatLonPoint()) <= query.radius) {
                near.add(p);
            }
        }
        PoiItem nearest = all.get(0);
        RegeocodeAddress a = new RegeocodeAddress();
        a.province = nearest.getProvinceName();
        a.city = nearest.getCityName();
        a.district = nearest.getAdName();
        String region = a.province + (a.city.equals(a.province) ? "" : a.city) + a.district;
        a.pois = near;
        a.roads = new ArrayList<>();
        a.formatAddress = region;
        if (!near.isEmpty()) {
            PoiItem place = near.get(0);
            Matcher m = ROAD_NUMBER.matcher(place.getSnippet());
            m.matches();
            if (!m.group(1).isEmpty()) {
                a.roads.add(new RegeocodeRoad(m.group(1)));
            }
            if (m.group(2) != null) {
                a.streetNumber = new StreetNumber(m.group(2));
            }
            a.building = place.getTitle();
            a.formatAddress = region + place.getSnippet() + place.getTitle();
        }
        return a;
    }
}
