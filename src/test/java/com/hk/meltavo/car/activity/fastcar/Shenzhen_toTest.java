package com.hk.meltavo.car.activity.fastcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.car.activity.CarsTest;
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
        assertTrue(settle(() -> Shenzhen_to.distance != null && sz.fenshu.getText().toString().equals(
                "￥" + (60 + Math.round(Math.max(0, Double.parseDouble(Shenzhen_to.distance) - 3) * 5)))));
        String fare = sz.fenshu.getText().toString().substring(1);

        sz.yoncheshijian.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quereng).performClick();
        sz.xiayibu(null);
        Activity confirm = start(nextStarted());
        confirm.findViewById(R.id.qudingche).performClick();
        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("payItem"));
        assertEquals(fare, pay.getStringExtra("money"));

        JSONObject order = call("express/getDriverIndentAll.do?userId=7001&indent_state=10&vehicle_model=1")
                .getJSONArray("datalist").getJSONObject(0);
        assertEquals(HomeFrameActivity.shiji_id, order.getString("expressId"));
        assertEquals("罗湖区建设路1003号", order.getString("starting_station"));
        assertEquals("南山区深南大道9037号", order.getString("end_point"));
        assertEquals(fare, order.getString("car_fare"));
    }
}
