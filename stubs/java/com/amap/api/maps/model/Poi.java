// Stand-in for AMap's com.amap.api.maps.model.Poi (AMap 3D map SDK): a named point, the navigation end.
package com.amap.api.maps.model;

public class Poi {
    public final String name;
    public final LatLng coordinate;
    public final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }
}
