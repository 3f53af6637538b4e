// Stand-in for AMap's com.amap.api.services.geocoder.StreetNumber (AMap search SDK).
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String number;

    StreetNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
