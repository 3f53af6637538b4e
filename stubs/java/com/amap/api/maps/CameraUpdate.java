// Stand-in for AMap's com.amap.api.maps.CameraUpdate (AMap 3D map SDK): a change of the camera
// (null target / NaN values keep what the camera has).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /** The camera after this change; the zoom stays within the map's levels 3 to 20. */
    CameraPosition apply(CameraPosition from) {
        float z = Float.isNaN(zoom) ? from.zoom : Math.max(3f, Math.min(20f, zoom));
        return new CameraPosition(target != null ? target : from.target, z,
                Float.isNaN(tilt) ? from.tilt : tilt, Float.isNaN(bearing) ? from.bearing : bearing);
    }
}
