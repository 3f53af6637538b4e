// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeAddress (AMap search SDK): the address of a
// point, built by GeocodeSearch from the nearest places of the place list.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    String province;
    String city;
    String district;
    String township = ""; // the place list has no townships
    String formatAddress;
    String building;
    List<PoiItem> pois;
    List<RegeocodeRoad> roads;
    StreetNumber streetNumber;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getBuilding() {
        return building;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
