// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle (AMap 3D map SDK): how the my-location
// layer behaves. Only the type matters to the plain map view (icon and circle are not drawn): 0 and 5-7
// leave the camera alone, 1 centres the map on the first fix, the others (default 4) on every fix.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int type = 4;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
