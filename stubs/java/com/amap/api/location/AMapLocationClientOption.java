// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption (AMap location SDK): how often the
// client reports (every 2 s unless set); the mode is kept, every provider of the device is read anyway.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
