/*
 * Opens the AMap route page toward a destination read from HomeFrameActivity's static end_latitude
 * and end_longitude strings, and serves as that page's INaviInfoCallback. Navigation text goes to
 * the shared AmapTTSController to be spoken. The activity finishes on arrival, on init failure or
 * on route failure, and it releases the speech engine in onDestroy.
 */
package com.hk.meltavo.base.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.util.SysApplication;

/**
 * 司机订单的导航: 以当前订单的终点 (HomeFrameActivity.end_latitude / end_longitude)
 * 打开高德导航页, 导航文字由 AmapTTSController 读出, 到达或算路失败时关闭
 */
public class GPSNaviActivity extends Activity implements INaviInfoCallback {

    private AmapTTSController amapTTSController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        // The speech engine is created before the route page opens, so the controller holds an
        // engine by the time navigation text is delivered.
        amapTTSController = AmapTTSController.getInstance(getApplicationContext());
        amapTTSController.init();
        // Both strings must parse as doubles. A null or non-numeric value throws here, before the
        // route page is shown.
        LatLng end = new LatLng(Double.parseDouble(HomeFrameActivity.end_latitude),
                Double.parseDouble(HomeFrameActivity.end_longitude));
        // Only the end point is passed, as a Poi with a fixed label and an empty id.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(),
                new AmapNaviParams(new Poi("终点", end, "")), this);
    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "导航初始化失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGetNavigationText(String s) {
        amapTTSController.onGetNavigationText(s);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    /**
     * finish leads to onDestroy, which shuts the speech engine down.
     */
    @Override
    public void onArriveDestination(boolean b) {
        finish();
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        Toast.makeText(this, "路线规划失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onStopSpeaking() {
        amapTTSController.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the engine is released. The controller singleton survives, and the next init
        // creates a fresh engine.
        amapTTSController.destroy();
    }
}
