// Stand-in for AMap's com.amap.api.services.route.RouteSearch (AMap search SDK, which asks AMap's servers
// for road routes): a driving route is one path as long as the straight line between its two points, taking
// the time of that length at 40 km/h; answered on the main thread.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final double SPEED = 40 / 3.6; // metres per second

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** The mode, waypoints and areas or roads to avoid change nothing on a straight line. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        float distance = PlaceList.distance(query.fromAndTo.from, query.fromAndTo.to);
        final DriveRouteResult result = new DriveRouteResult(
                Collections.singletonList(new DrivePath(distance, Math.round(distance / SPEED))));
        final OnRouteSearchListener l = listener;
        PlaceList.post(() -> l.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
