// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (AMap 3D map SDK): a marker image, which
// the plain map view of the stand-in does not draw.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
