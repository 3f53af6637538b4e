/*
 * Drives the cross-border car screen under Robolectric as a user would. The shared helper logs in,
 * sets Home.fenbie to "3" and builds the activity through setup. It then picks the area, pickup,
 * destination and crossing through the choice list and the map-picker intents, with a pause and
 * resume after each pick. The first test checks the shown fare against a 400 base plus 10 per km
 * past 30, follows the booking into payment and reads the stored order back from the server. The
 * second test adds a stop and checks that the route length runs through the port; both tests read
 * the activity's static distance field.
 */
package com.hk.meltavo.car.activity.fastcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.car.activity.CarsTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChinaToHongKongActibityTest extends CarsTest {
    /**
     * Kept as constants so the second test recomputes its legs from exactly the points the helper
     * picked.
     */
    private static final LatLng PICKUP = new LatLng(22.2976, 114.1722), TO = new LatLng(22.5318, 114.1173);

    /** E2: Hong Kong to Shenzhen through Shenzhen Bay, priced by the cross-border rate, booked with its crossing, then paid. */
    @Test
    public void bookCrossBorderCarThenPay() throws Exception {
        ChinaToHongKongActibity ch = throughShenzhenBay().get();
        ch.findViewById(R.id.yi).performClick();
        // Worked example: a distance of "35.3" gives ￥(400 + round(5.3 × 10)) = ￥453. At 30 km or
        // less the max clamps the excess to 0, so the fare stays ￥400.
        assertTrue(settle(() -> ch.fenshu.getText().toString().equals(
                "￥" + (400 + Math.round(Math.max(0, Double.parseDouble(ChinaToHongKongActibity.distance) - 30) * 10)))));
        // Dropping the currency sign leaves the bare number that the payment intent carries in
        // "money".
        String fare = ch.fenshu.getText().toString().substring(1);
        assertTrue(ChinaToHongKongActibity.distance.matches("\\d+\\.\\d"));

        ch.yoncheshijian.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quereng).performClick();
        ch.xiayibu(null);
        start(nextStarted()).findViewById(R.id.qudingche).performClick();
        Intent pay = nextStarted();
        assertEquals("1", pay.getStringExtra("payItem"));
        assertEquals(fare, pay.getStringExtra("money"));
        JSONObject order = call("express/getDriverIndent.do?userId=7002&expressId=" + HomeFrameActivity.shiji_id).getJSONObject("datalist");
        assertEquals("3", order.getString("allow_circuit"));
        assertEquals("2", order.getString("strategic_pass"));
        assertEquals("3", order.getString("vehicle_model_classify"));
        assertEquals("油尖旺区弥敦道", order.getString("starting_station"));
    }

    /** From Hong Kong, a stop on the Shenzhen side is measured after the crossing: pickup, port, stop, destination. */
    @Test
    public void stopPastTheBorderIsMeasuredAfterTheCrossing() {
        ActivityController<ChinaToHongKongActibity> c = throughShenzhenBay();
        ChinaToHongKongActibity ch = c.get();
        LatLng stop = new LatLng(22.5431, 114.0856);
        ch.tianjiazhongtudian(null);
        ch.zhongtu_dian_yi(null);
        pickHere(nextStarted(), stop.latitude, stop.longitude);
        c.pause().resume();
        LatLng port = new LatLng(22.503014, 113.949543);
        double m = (double) AMapUtils.calculateLineDistance(PICKUP, port) + AMapUtils.calculateLineDistance(stop, TO)
                + AMapUtils.calculateLineDistance(port, stop);
        // Cutting after the first decimal digit truncates rather than rounds, so 12.3987 km
        // becomes "12.3", and the activity's distance must match that exact text.
        String km = (m / 1000) + "";
        assertEquals(km.substring(0, km.indexOf('.') + 2), ChinaToHongKongActibity.distance);
    }

    /** Hong Kong (油尖旺区) to Shenzhen (罗湖区) through Shenzhen Bay, picked on the screen as a user does. */
    private static ActivityController<ChinaToHongKongActibity> throughShenzhenBay() {
        login("13900000002", "7002", "Lee", "0");
        Home.fenbie = "3";
        ActivityController<ChinaToHongKongActibity> c = Robolectric.buildActivity(ChinaToHongKongActibity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChinaToHongKongActibity.class)).setup();
        ChinaToHongKongActibity ch = c.get();
        ch.findViewById(R.id.xuanzhe_diqu).performClick();
        choose(ch, 2, 0);
        ch.shanchedidian.performClick();
        pickHere(nextStarted(), PICKUP.latitude, PICKUP.longitude);
        c.pause().resume();
        ch.midididianyi.performClick();
        pickHere(nextStarted(), TO.latitude, TO.longitude);
        c.pause().resume();
        ch.findViewById(R.id.xuanzhe_ruguan).performClick();
        choose(ch, 4, 1);
        return c;
    }

    /** Taps row i of the choice list once it holds the n choices. */
    private static void choose(ChinaToHongKongActibity ch, int n, int i) {
        // The adapter is checked for null before counting, since the list may not have one yet
        // right after the tap.
        assertTrue(settle(() -> ch.pop_list_a.getAdapter() != null && ch.pop_list_a.getAdapter().getCount() == n));
        ch.pop_list_a.getAdapter().getView(i, null, ch.pop_list_a).findViewById(R.id.pop_list_text).performClick();
    }
}
