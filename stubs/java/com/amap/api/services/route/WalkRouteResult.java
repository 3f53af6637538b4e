// Stand-in for AMap's com.amap.api.services.route.WalkRouteResult (AMap search SDK): only a type here, since the app
// plans driving routes alone.
package com.amap.api.services.route;

public class WalkRouteResult {
}
