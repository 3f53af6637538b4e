// Stand-in for AMap's com.amap.api.navi.AmapNaviPage (AMap navigation SDK, a native renderer and a device
// that can't run here): opening the route page returns at once and shows nothing.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
    }
}
