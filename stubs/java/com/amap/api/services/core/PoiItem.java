// Stand-in for AMap's com.amap.api.services.core.PoiItem (AMap search SDK): one place of the stand-in's
// place list (stubs/resources/amap/places.txt); the snippet is its address.
package com.amap.api.services.core;

public class PoiItem {
    final String title;
    final String typeDes;
    final String typeCode;
    final String snippet;
    final String provinceName;
    final String cityName;
    final String cityCode;
    final String adName;
    final String adCode;
    final LatLonPoint point;

    /**
     * Built from one split line of the place list, in the order read below; AMap's public
     * constructor takes an id, point, title and snippet instead.
     */
    PoiItem(String[] f) {
        title = f[0];
        typeDes = f[1];
        typeCode = f[2];
        snippet = f[3];
        provinceName = f[4];
        cityName = f[5];
        cityCode = f[6];
        adName = f[7];
        adCode = f[8];
        point = new LatLonPoint(Double.parseDouble(f[9]), Double.parseDouble(f[10]));
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    @Override
    public String toString() {
        return title;
    }
}
