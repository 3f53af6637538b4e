/*
 * Tests the driver order pool. One test books a local car as another user, places the device at
 * the pickup coordinates, and takes the order through the offer and trip screens until the server
 * reports state 3. The other test logs in with a driver id the server does not accept and expects
 * the no-permission text and a hidden menu. row maps an expressId to its position in the pool's
 * own data list.
 */
package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hk.meltavo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class Order_kuaicheTest extends CarsTest {

    /** E8: a driver on duty sees a new order in the pool, opens it, takes it, picks the rider up and completes it. */
    @Test
    public void driverTakesAndCompletesAnOrder() throws Exception {
        login("61234567", "900", "陈大文", "901");
        // book returns the new expressId, which picks this order out from others already in the
        // pool.
        String id = book("7008", "1", "1");
        // Places the device at the booking's start coordinates before the pool opens.
        stand(22.30, 114.17);
        Order_kuaiche pool = start(new Intent(RuntimeEnvironment.getApplication(), Order_kuaiche.class));
        assertTrue(until(() -> row(pool, id) >= 0));
        pool.list_kuaiche.performItemClick(null, row(pool, id), 0);
        Intent next = nextStarted();
        assertEquals("2", next.getStringExtra("key"));
        Activity offer = start(next);
        assertTrue(until(() -> text(offer, R.id.name).equals("Wong")));
        assertEquals("8km", text(offer, R.id.lucheng));
        offer.findViewById(R.id.jiedan).performClick();

        Activity trip = start(nextStarted());
        assertEquals("A", text(trip, R.id.shangche_didian_daiquer));
        trip.findViewById(R.id.quxie_w).performClick();
        assertEquals("下车", text(trip, R.id.cheke));
        trip.findViewById(R.id.quxie_w).performClick();
        // The second tap on the same button ends the trip; the first tap switched its label to the
        // drop-off text.
        assertTrue(until(trip::isFinishing));
        assertEquals("3", call("express/getDriverIndent.do?driverId=901&expressId=" + id)
                .getJSONObject("datalist").getString("indent_state"));
    }

    /** One who has not joined as a driver is told so in the pool and gets no driver menu. */
    @Test
    public void nonDriverIsRefused() {
        login("13900000012", "7012", "Tam", "999");
        stand(22.30, 114.17);
        Order_kuaiche pool = start(new Intent(RuntimeEnvironment.getApplication(), Order_kuaiche.class));
        assertTrue(until(() -> pool.textee.getText().toString().contains("您没有接单权限！")));
        assertEquals(View.GONE, pool.dianji_pop.getVisibility());
    }

    /**
     * Returns the index in dingzhi_list whose expressId matches, or -1 when none does. That index
     * is also used as the list position passed to performItemClick.
     */
    static int row(Order_kuaiche pool, String expressId) {
        for (int i = 0; i < pool.dingzhi_list.size(); i++) {
            if (pool.dingzhi_list.get(i).getExpressId().equals(expressId)) {
                return i;
            }
        }
        return -1;
    }
}
