// Stand-in for AMap's com.amap.api.location.AMapLocation (AMap location SDK): a fix as an Android
// Location (error code 0), or no fix with an error code and its info.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The SDK's source kinds: 1 satellite, 5 Wi-Fi/network, 9 a cached last location; 0 without a fix. */
    public int getLocationType() {
        if (errorCode != 0) {
            return 0;
        }
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1
                : LocationManager.NETWORK_PROVIDER.equals(getProvider()) ? 5 : 9;
    }
}
