package com.hk.meltavo.rentperson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.PaymentActivy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class RentMainActivityTest extends AppTest {

    static void logIn(String userId) {
        new DENGLI_I(RuntimeEnvironment.getApplication()).diyic("", userId, "", "", "0", "0", "");
    }

    /** What the backend answers to a request the app makes (path and query under the API host). */
    public static String backend(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("meltavo.host.api") + "/ninetyNineOpen/" + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The hire-people hub as Home's tile opens it (the home frame sets up the image loader the screens use). */
    static RentMainActivity home() {
        HomeFrameActivity frame = start(new Intent(RuntimeEnvironment.getApplication(), HomeFrameActivity.class));
        ((TabHost) frame.findViewById(R.id.TabHost1)).getCurrentView().findViewById(R.id.Rent).performClick();
        return start(nextStarted());
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** R1: the map shows the offers near the user; tapping one and inviting the worker places an order and opens payment. */
    @Test
    public void hireSomeoneNearbyAndPay() throws Exception {
        logIn("7101");
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.28);
        here.setLongitude(114.16);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        RentMainActivity main = home();
        main.findViewById(R.id.image1).performClick();
        Activity map = start(nextStarted());

        // the master-at-home offer seeded 0.001° east of here: at zoom 17 that many pixels right of the map's centre
        View mapView = map.findViewById(R.id.map);
        float x = mapView.getWidth() / 2f + (float) (0.001 / 360 * 256 * Math.pow(2, 17) * app.getResources().getDisplayMetrics().density);
        assertTrue(until(() -> {
            long t = SystemClock.uptimeMillis();
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, mapView.getHeight() / 2f, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, mapView.getHeight() / 2f, 0));
            return dialog() != null;
        }));
        assertTrue(until(() -> dialog() != null && dialog().findViewById(R.id.yaoqing) != null));
        assertEquals("昵称:阿明", ((TextView) dialog().findViewById(R.id.nickname_text)).getText().toString());
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.gongzhozhen).getVisibility());
        dialog().findViewById(R.id.yaoqing).performClick();

        Activity order = start(nextStarted());
        order.findViewById(R.id.time_text_text).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.qureng).performClick();
        ((TextView) order.findViewById(R.id.endSite)).setText("金钟道88号");
        ((TextView) order.findViewById(R.id.call)).setText("91234567");
        ((TextView) order.findViewById(R.id.tip)).setText("10");
        ((TextView) order.findViewById(R.id.edt_content)).setText("修水管");
        order.findViewById(R.id.qureng_zhifu).performClick();

        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        assertEquals("9", pay.getStringExtra("payItem"));
        assertEquals("90", pay.getStringExtra("money"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        JSONObject placed = new JSONObject(backend("selectSelfStatueHirepeopleIndent?userId=7101&state=1")).getJSONArray("data").getJSONObject(0);
        assertEquals(HomeFrameActivity.shiji_id, placed.getString("indentid"));
        assertEquals("金钟道88号", placed.getString("endSite"));
    }
}
