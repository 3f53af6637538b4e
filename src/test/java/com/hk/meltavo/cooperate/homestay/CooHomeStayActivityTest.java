/*
 * Registers a homestay supplier through CooHomeStayActivity, whose fields lead to two
 * TrafficAddress map screens and a SelectAddress search. The activity is built with an
 * ActivityController so the test can pause and resume it after each child screen, and it then
 * shows what that screen chose. locate gives the shadow LocationManager a GPS fix before each map
 * opens. pickPlace turns a place's coordinates into the pixel where a map centred on that fix
 * draws it. It taps there until the place's details show, then confirms.
 */
package com.hk.meltavo.cooperate.homestay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.CooperateTest;
import com.hk.meltavo.cooperate.rent.release.SelectAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CooHomeStayActivityTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F8: a homestay supplier signs up with its location (SelectAddress) and nearby metro and sight picked on the TrafficAddress map. */
    @Test
    public void supplierSignsUp() {
        // Location permission is granted before the activity is built, so the map screens can read
        // the simulated fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new DENGLI_I(app).diyic("64445555", "7951", "", "", "", "", "");
        // The controller is kept so the form's lifecycle can be driven later by the
        // pause().resume() calls after each child screen.
        ActivityController<CooHomeStayActivity> controller = Robolectric.buildActivity(CooHomeStayActivity.class,
                new Intent(app, CooHomeStayActivity.class)).setup();
        CooHomeStayActivity form = controller.get();
        for (int photo : new int[]{R.id.fongmian_image, R.id.qingliangwaimao_image, R.id.chexiangwaimao_image}) {
            pickPhoto(form, form.findViewById(photo));
        }
        int[] fields = {R.id.principal_name, R.id.principal_call, R.id.mailbox, R.id.administrator_text,
                R.id.administrator_call, R.id.administrator_mailbox, R.id.hotel_name, R.id.detailed_address};
        String[] values = {"赵生", "13900000000", "zhao@example.com", "钱小姐", "13700000000", "qian@example.com", "华强北民宿", "3栋201"};
        for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText(values[i]);
        form.findViewById(R.id.xiayibi).performClick();
        form.findViewById(R.id.hotel_business).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list_3), 0);

        // Each map centres on the last simulated fix, so the fix is set before the button that
        // opens the map. The metro target lies 0.0029 degrees east of it at the same latitude.
        locate(22.5431, 114.0827);
        form.findViewById(R.id.Near_traffic).performClick();
        pickPlace(start(nextStarted()), 22.5431, 114.0856);
        // Pausing and resuming the form stands in for coming back from the map, and the chosen
        // place must show after it.
        controller.pause().resume();
        assertEquals("华强北站", ((TextView) form.findViewById(R.id.Near_traffic)).getText().toString());

        locate(22.5364, 113.9706);
        form.findViewById(R.id.business_district).performClick();
        TrafficAddress sights = start(nextStarted());
        ((View) sights.findViewById(R.id.jidian_text).getParent()).performClick();
        pickPlace(sights, 22.5364, 113.9736);
        controller.pause().resume();
        assertEquals("世界之窗", ((TextView) form.findViewById(R.id.business_district)).getText().toString());

        form.findViewById(R.id.Subordinate_position).performClick();
        SelectAddress select = start(nextStarted());
        ((EditText) select.findViewById(R.id.input_edittext)).setText("华强北");
        select.findViewById(R.id.searchButton).performClick();
        // The first row of the search results is taken as the location.
        tapRow(select.findViewById(R.id.search_list), 0);
        controller.pause().resume();
        form.findViewById(R.id.xiayibi).performClick();
        assertTrue(until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertUnderReview(R.id.homestay_supplier_partnerships);
    }

    /**
     * Builds a GPS fix stamped with the current time and passes it to the shadow LocationManager.
     * pickPlace later reads it back as the last known GPS location.
     */
    private static void locate(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Taps the place's marker where the map (following the device at zoom 16, Web Mercator) draws it, then confirms. */
    private static void pickPlace(TrafficAddress map, double lat, double lng) {
        View view = map.findViewById(R.id.map);
        Location here = ((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // This is the world width in pixels at zoom 16: 256 times the display density times 2^16.
        // At density 1 that is 16,777,216 px.
        double size = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, 16);
        // Longitude maps linearly: the offset from the fix, as a share of 360 degrees, times the
        // world width, plus half the view width. For example, 114.0856 against 114.0827 at density
        // 1 gives 0.0029/360 × 16,777,216 ≈ 135 px right of centre.
        float x = (float) ((lng - here.getLongitude()) / 360 * size + view.getWidth() / 2.0);
        // Mercator y grows southward, so a place north of the fix gets a smaller y; the result is
        // then moved 10 px up. Both places here share the fix's latitude, so y is half the view
        // height less 10.
        float y = (float) ((mercatorY(lat) - mercatorY(here.getLatitude())) * size + view.getHeight() / 2.0) - 10;
        // The tap pair sits inside until, so a tap that finds no marker yet is tried again until
        // the data panel becomes visible.
        assertTrue(until(() -> {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            return map.findViewById(R.id.data).getVisibility() == View.VISIBLE;
        }));
        map.findViewById(R.id.quereng).performClick();
    }

    /**
     * Gives normalised Web Mercator y, from 0 at the north edge to 1 at the south. At latitude 0,
     * sin is 0, the log is 0 and y is 0.5.
     */
    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
