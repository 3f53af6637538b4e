// Stand-in for AMap's com.amap.api.services.route.RideRouteResult (AMap search SDK): only a type here, since the app
// plans driving routes alone.
package com.amap.api.services.route;

public class RideRouteResult {
}
