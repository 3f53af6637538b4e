// Stand-in for AMap's com.amap.api.maps.LocationSource (AMap 3D map SDK): the app's own source of the
// my-location layer, activated when the layer is turned on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
