/*
 * Drives the driver's order hub for a car booking and a truck booking. The first test creates a
 * booking through the backend API and finds it by its returned id. The truck test uses seeded
 * booking 902. Both accept from the waiting list and confirm in the dialog, and the first test
 * then completes the trip from the detail screen. list and row locate an order by expressId or
 * lorryId and poll until it shows, and backend queries confirm the state after each step.
 */
package com.hk.meltavo.myself.Mywo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.activity.CarsTest;
import com.hk.meltavo.model.Xiadan;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class WoDeDINDanTest extends CarsTest {

    /** E9: a driver accepts an order booked for them, then opens it among the taken ones, picks up, navigates, completes. */
    @Test
    public void driverAcceptsThenCompletesABookedOrder() throws Exception {
        login("13800138000", "9502", "李小明", "502");
        // The booking is made for driver 502, and its returned Id is how the lists below find it.
        String id = call("express/setAssignIndent.do?userId=7009&driverId=502&starting_station=C&starting_station_one=C"
                + "&end_point=D&end_point_one=D&distance=5&car_fare=150&time=40&riding_number_people=1&create_latitude=22.54"
                + "&create_longitude=114.08&end_latitude=22.53&end_longitude=114.05&indent_time=2024-06-01&leave_word=x"
                + "&linkman=Lam&linkman_number=1380000&vehicle_model_classify=2&allow_circuit=2&vehicle_model=1").getString("Id");
        WoDeDINDan mine = start(new Intent(RuntimeEnvironment.getApplication(), WoDeDINDan.class));
        // The hub fills its counters asynchronously, so the test waits until the first counter has
        // any text.
        assertTrue(until(() -> !((TextView) mine.findViewById(R.id.shuliang1)).getText().toString().isEmpty()));
        mine.findViewById(R.id.daiquren).performClick();
        ListView waiting = list(id);
        // getView binds the matching row so its accept button can be clicked, and the alert
        // dialog's confirm finishes the accept.
        waiting.getAdapter().getView(row(waiting, id), null, waiting).findViewById(R.id.jiedan_w).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quereng).performClick();
        // An accepted order opens its detail screen.
        assertEquals(MyDeDindan_xiangxi.class.getName(), nextStarted().getComponent().getClassName());

        mine.findViewById(R.id.yijingquedeing).performClick();
        ListView taken = list(id);
        // Clicking the taken order's item opens the trip screen.
        taken.performItemClick(null, row(taken, id), 0);
        Activity trip = start(nextStarted());
        assertTrue(until(() -> ((TextView) trip.findViewById(R.id.dindan_w)).getText().toString().contains("KC")));
        assertEquals("约40分钟", ((TextView) trip.findViewById(R.id.takes_time)).getText().toString());
        assertEquals("2024-06-01", ((TextView) trip.findViewById(R.id.shijian_w)).getText().toString());
        // The same button is pressed twice. The first press reveals the navigate button, the
        // second completes the trip and closes the screen.
        trip.findViewById(R.id.quxie_w).performClick();
        assertEquals(View.VISIBLE, trip.findViewById(R.id.daohang_w).getVisibility());
        trip.findViewById(R.id.daohang_w).performClick();
        trip.findViewById(R.id.quxie_w).performClick();
        assertTrue(until(trip::isFinishing));
        // The backend then has the order at indent_state 3, compared with 2 right after an accept
        // in the truck test.
        assertEquals("3", call("express/getDriverIndent.do?driverId=502&expressId=" + id)
                .getJSONObject("datalist").getString("indent_state"));
    }

    /** A lorry driver (seeded 69000902, driver 903) accepts the truck booking 902, booked for him, in his 我的订单. */
    @Test
    public void lorryDriverAcceptsATruckBookingInHisOrders() throws Exception {
        login("69000902", "902", "何志明", "903");
        WoDeDINDan mine = start(new Intent(RuntimeEnvironment.getApplication(), WoDeDINDan.class));
        // The first counter reads "1", the single booking for this driver.
        assertTrue(until(() -> ((TextView) mine.findViewById(R.id.shuliang1)).getText().toString().equals("1")));
        mine.findViewById(R.id.daiquren).performClick();
        ListView waiting = list("902");
        waiting.getAdapter().getView(row(waiting, "902"), null, waiting).findViewById(R.id.jiedan_w).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quereng).performClick();
        Intent detail = nextStarted();
        assertEquals(MyDeDindan_xiangxi.class.getName(), detail.getComponent().getClassName());
        Activity trip = start(detail);
        assertTrue(until(() -> text(trip, R.id.juli_w).equals("全程约9.6公里"))); // the booking has no message
        JSONObject taken = call("express/getDriverIndent.do?driverId=903&lorryId=902").getJSONObject("datalist");
        // The accepted truck booking is at state 2 and assigned to driver 903.
        assertEquals("2 903", taken.getString("indent_state") + " " + taken.getString("driverId"));
    }

    /** The order list the tile opened, once it holds the order (an expressId or a lorryId). */
    private static ListView list(String id) {
        ListView list = (ListView) start(nextStarted()).findViewById(R.id.list);
        // The adapter may still be absent or not yet hold the order, so the check is polled until
        // row finds it.
        assertTrue(until(() -> list.getAdapter() != null && row(list, id) >= 0));
        return list;
    }

    private static int row(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Xiadan order = (Xiadan) list.getAdapter().getItem(i);
            // A car order matches by expressId and a truck order by lorryId, so one id check
            // covers both lists.
            if (order.getExpressId().equals(id) || order.getLorryId().equals(id)) {
                return i;
            }
        }
        // -1 means the order is not listed yet, which list keeps polling on.
        return -1;
    }
}
