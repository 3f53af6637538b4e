// Stand-in for AMap's com.amap.api.navi.model.AMapNaviLocation (AMap navigation SDK): only a type here, as
// the navigation stand-in reports no positions.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
