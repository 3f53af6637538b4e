/*
 * Covers the Shenzhen car screen in three tests. One booking runs from pickup to destination,
 * priced at 60 plus 5 per km past 3, through confirmation into payment, and is checked against the
 * order the server stored. One map search finds nothing. One two-stop route must have a length
 * equal to the sum of its legs. Each map pick is followed by a pause and resume of the activity
 * before anything is read.
 */
package com.hk.meltavo.car.activity.fastcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.car.activity.CarsTest;
import com.hk.meltavo.car.activity.Gaodeditu_sosou;
import com.hk.meltavo.myself.PaymentActivy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class Shenzhen_toTest extends CarsTest {

    /** E1: a Shenzhen car from the station to the Window of the World, priced by the SZ luxury rate, booked, then paid. */
    @Test
    public void bookLocalCarThenPay() throws Exception {
        login("13900000001", "7001", "Chan", "0");
        Home.fenbie = "2";
        ActivityController<Shenzhen_to> c = Robolectric.buildActivity(Shenzhen_to.class,
                new Intent(RuntimeEnvironment.getApplication(), Shenzhen_to.class)).setup();
        Shenzhen_to sz = c.get();
        sz.shanchedidian.performClick();
        pickHere(nextStarted(), 22.5318, 114.1173);
        c.pause().resume();
        sz.midididianyi.performClick();
        pickHere(nextStarted(), 22.5364, 113.9736);
        c.pause().resume();
        // Distance is checked for null first, because parseDouble(null) throws. Worked example:
        // "12.4" gives ￥(60 + round(9.4 × 5)) = ￥107; at 3 km or less the fare is ￥60.
        assertTrue(settle(() -> Shenzhen_to.distance != null && sz.fenshu.getText().toString().equals(
                "￥" + (60 + Math.round(Math.max(0, Double.parseDouble(Shenzhen_to.distance) - 3) * 5)))));
        String fare = sz.fenshu.getText().toString().substring(1);

        sz.yoncheshijian.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quereng).performClick();
        sz.xiayibu(null);
        // The confirmation screen is started from the captured intent. Its name field is filled
        // before the order button is pressed, and that name is later checked on the stored order.
        Activity confirm = start(nextStarted());
        ((EditText) confirm.findViewById(R.id.name)).setText("陈先生");
        confirm.findViewById(R.id.qudingche).performClick();
        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("payItem"));
        assertEquals(fare, pay.getStringExtra("money"));

        // Only the first entry of the user's list for state 10 and vehicle model 1 is taken, so
        // the test relies on this booking being the first one listed.
        JSONObject order = call("express/getDriverIndentAll.do?userId=7001&indent_state=10&vehicle_model=1")
                .getJSONArray("datalist").getJSONObject(0);
        assertEquals(HomeFrameActivity.shiji_id, order.getString("expressId"));
        assertEquals("罗湖区建设路1003号", order.getString("starting_station"));
        assertEquals("南山区深南大道9037号", order.getString("end_point"));
        assertEquals(fare, order.getString("car_fare"));
        assertEquals("陈先生", order.getString("linkman"));
    }

    /** A search for a place the map does not know says so, though no result list was shown before. */
    @Test
    public void searchFindingNothingSaysSo() {
        Home.fenbie = "2";
        Gaodeditu_sosou map = start(new Intent(RuntimeEnvironment.getApplication(), Gaodeditu_sosou.class)
                .putExtra("key", "1").putExtra("tisi", "1"));
        ((EditText) map.findViewById(R.id.keyWord)).setText("天安门广场");
        assertEquals("对不起，没有搜索到相关数据！", toast());
    }

    /** With two stops the trip is priced on each leg once: pickup to stop 1, stop 1 to stop 2, stop 2 to the destination. */
    @Test
    public void twoStopsCountEachLegOnce() {
        login("13900000014", "7014", "Chan", "0");
        Home.fenbie = "2";
        ActivityController<Shenzhen_to> c = Robolectric.buildActivity(Shenzhen_to.class,
                new Intent(RuntimeEnvironment.getApplication(), Shenzhen_to.class)).setup();
        Shenzhen_to sz = c.get();
        double[][] at = {{22.5318, 114.1173}, {22.5456, 114.1162}, {22.5431, 114.0856}, {22.5364, 113.9736}};
        sz.tianjiazhongtudian(null);
        // Two taps make both stop fields available before they are picked.
        sz.tianjiazhongtudian(null);
        View[] fields = {sz.shanchedidian, sz.zhongtudian_yi, sz.zhongtudian_er, sz.midididianyi};
        double km = 0;
        for (int i = 0; i < 4; i++) {
            fields[i].performClick();
            pickHere(nextStarted(), at[i][0], at[i][1]);
            c.pause().resume();
            // Each leg is truncated to whole metres, then rounded to tenths of a kilometre: 3456 m
            // gives round(34.56) = 35, so 3.5 km. Legs are rounded one by one and then summed, and
            // the first pass adds nothing because there is no earlier point.
            km += i == 0 ? 0 : Math.round((int) PlaceList.distance(new LatLonPoint(at[i - 1][0], at[i - 1][1]),
                    new LatLonPoint(at[i][0], at[i][1])) / 100.0) / 10.0;
        }
        // A final copy is needed because the lambda cannot capture km, which the loop reassigns.
        double expected = km;
        // A tolerance is used because sums of tenths in double are inexact; for example, 0.1 + 0.2
        // is not exactly 0.3.
        assertTrue(settle(() -> Shenzhen_to.distance != null && Math.abs(Double.parseDouble(Shenzhen_to.distance) - expected) < 1e-6));
    }
}
