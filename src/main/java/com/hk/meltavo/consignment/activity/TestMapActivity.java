/*
 * Shows an AMap map and marks nearby points of interest on it. Once the map has loaded, it zooms
 * in and turns on the my-location layer. Each location fix records the position in lastLatLng and
 * starts an asynchronous POI search within 400 m. onPoiSearched adds the results as markers and
 * keeps them in mMarkers. When the camera stops more than 400 m from lastLatLng, the old markers
 * are removed and a new search runs within 1000 m of the camera target. The lifecycle callbacks
 * are forwarded to the MapView.
 */
package com.hk.meltavo.consignment.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.util.LogUtil;

import java.util.ArrayList;

public class TestMapActivity extends BaseHeadActivity implements
        AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener{
    private MapView mMapView;
    private AMap mAMap;
    /**
     * Markers added from search results, kept so that markerGone can remove them from the map.
     */
    private ArrayList<Marker> mMarkers;
    /**
     * Last marker clicked, so that a click on empty map can hide its info window.
     */
    private Marker currentMarker;
    /**
     * Reference point for the camera-distance check; it is set by each location fix and by each
     * camera-triggered search.
     */
    private LatLng lastLatLng;


    /**
     * One query and one search object are reused for every search; only the search bound changes
     * between calls.
     */
    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch ;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test_map);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mMapView = (MapView) findViewById(R.id.map);
        // MapView must be created here, in initData, before findById reads getMap, and initView
        // then uses mAMap, so these hooks must run in this order.
        mMapView.onCreate(saveInstance);

        mMarkers = new ArrayList<>();
    }

    @Override
    protected void findById() {
        if (mAMap == null)
            mAMap = mMapView.getMap();
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("高德地图测试");

        // The query has an empty keyword, a fixed type code and an empty city, so the search bound
        // set before each call decides where results come from.
        mQuery = new PoiSearch.Query("", "150000", "");
        mQuery.setPageSize(30);
        mPoiSearch = new PoiSearch(this, mQuery);
        mPoiSearch.setOnPoiSearchListener(this);

        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(19.0f));//缩放级别
                // Location is enabled only after the map has loaded, so the first fix and its POI
                // search arrive on a ready map.
                initLocation();
            }
        });

        //--------------------------marker-----------------------------
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                currentMarker = marker;
                // Centres the clicked marker at zoom 18 over 400 ms; returning true marks the
                // click as handled, which is why the info window is shown here explicitly.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18), 400, null);
                marker.showInfoWindow();
                return true;
            }
        });
        //--------------------------map------------------------------
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (currentMarker != null)
                    currentMarker.hideInfoWindow();
            }
        });
        //--------------------------cameraChange--------------------------------
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Example: a camera target 500 m from lastLatLng passes (500 > 400), so the
                // markers are cleared and a new search runs; a move of 300 m does nothing.
                // Updating lastLatLng makes the next check measure from this target.
                if ((AMapUtils.calculateLineDistance(lastLatLng, cameraPosition.target)) > 400.0f) {
                    markerGone();
                    lastLatLng = cameraPosition.target;
                    // Camera-triggered searches use a 1000 m radius, wider than the 400 m used for
                    // location fixes.
                    mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude,
                            cameraPosition.target.longitude), 1000));
                    mPoiSearch.searchPOIAsyn();
                }
            }
        });
    }

    private void markerGone() {
        // Each marker in mMarkers is removed from the map.
        for (int i = 0; i < mMarkers.size(); i++) {
            Marker marker = mMarkers.get(i);
            marker.remove();
        }
    }

    private void initLocation() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationStyle(myLocationStyle);
        // From here on, every location fix calls onMyLocationChange below.
        mAMap.setOnMyLocationChangeListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state, so each lifecycle call is passed on to it after the
        // activity's own handling.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        LogUtil.i(location.toString());
        // Every fix resets the reference point and starts a fresh 400 m search around it.
        lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(),
                location.getLongitude()), 400));
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // A missing result or POI list adds no markers.
        if (poiResult == null || poiResult.getPois() == null)
            return;
        int size = poiResult.getPois().size();
        // One options object is reused: position, title and snippet are overwritten before each
        // addMarker, so every marker gets its own values.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        LogUtil.i(size + "");
        for (int j = 0; j < size; j++) {
            PoiItem poiItem = poiResult.getPois().get(j);
            LatLng item = new LatLng(poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getLatLonPoint().getLongitude());
            LogUtil.i("1" + poiItem.getProvinceName());
            LogUtil.i("2" + poiItem.getCityName());
            LogUtil.i("3" + poiItem.getAdName());
            LogUtil.i("4" + poiItem.getSnippet());
            LogUtil.i("5" + poiItem.getTypeDes());
            markerOptions.position(item);
            markerOptions.title(poiItem.toString());
            // The snippet joins city and district names with no separator.
            markerOptions.snippet(poiItem.getCityName() + poiItem.getAdName());
            Marker mar = mAMap.addMarker(markerOptions);
            mMarkers.add(mar);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }
}
