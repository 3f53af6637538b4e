// Stand-in for AMap's com.amap.api.navi.AmapNaviParams (AMap navigation SDK): where to navigate to.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

public class AmapNaviParams {
    private final Poi end;

    public AmapNaviParams(Poi end) {
        this.end = end;
    }
}
