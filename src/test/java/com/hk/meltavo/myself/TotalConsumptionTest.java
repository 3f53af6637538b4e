/*
 * Tests the spending screens on top of CarsTest's login, book and call helpers, which seed users
 * and orders and query the backend directly. The express test drives one order through cancel and
 * another through completion and rating, then checks the backend's per-state counts. The truck
 * test books on the backend and finds the order under the truck tile. The list helper opens the
 * next started screen and waits for exactly one row. The menu test only checks which activity each
 * entry starts.
 */
package com.hk.meltavo.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.activity.CarsTest;
import com.hk.meltavo.car.activity.truck.Storedistribution;
import com.hk.meltavo.car.activity.truck.Warehouse;
import com.hk.meltavo.myself.QuXiaofei.Consumption;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TotalConsumptionTest extends CarsTest {

    /** E7: a customer sees their express orders by state, cancels the waiting one and rates the driver of the done one. */
    @Test
    public void customerCancelsAndRatesOrders() throws Exception {
        login("13900000010", "7010", "Ng", "0");
        book("7010", "2", "2");
        // Driver 901 confirms and completes this second booking through backend calls, leaving one
        // waiting order and one done order.
        String done = book("7010", "2", "1");
        call("express/setConfirmIndent.do?expressId=" + done + "&driverId=901");
        call("express/setSuccessfulOrder.do?expressId=" + done + "&driverId=901");
        TotalConsumption consumption = start(new Intent(RuntimeEnvironment.getApplication(), TotalConsumption.class));
        consumption.kuaiche(null);
        Activity tiles = start(nextStarted());
        // The counters shuliang1 and shuliang3 must each reach 1, one for each of the two booking
        // states.
        assertTrue(until(() -> text(tiles, R.id.shuliang1).equals("1") && text(tiles, R.id.shuliang3).equals("1")));

        tiles.findViewById(R.id.daiquren).performClick();
        // Clicks row 0 with a null view, which is enough to open that order's detail.
        list().performItemClick(null, 0, 0);
        Activity detail = start(nextStarted());
        assertTrue(until(() -> text(detail, R.id.shangche_didian_daiquer).equals("A")));
        assertEquals("06-01 10:00 车牌号：", text(detail, R.id.time_daiquer) + text(detail, R.id.name_w) + " " + text(detail, R.id.rs_w));
        detail.findViewById(R.id.quxiaodingdan_s).performClick();
        assertTrue(until(detail::isFinishing));

        tiles.findViewById(R.id.qupingfen).performClick();
        ListView toRate = list();
        // The row view is built from the adapter rather than taken from the ListView's children.
        // On this list, its quxiaodingdan button opens the rating screen.
        toRate.getAdapter().getView(0, null, toRate).findViewById(R.id.quxiaodingdan).performClick();
        Activity rating = start(nextStarted());
        // Submitting before any score is chosen is refused with a prompt.
        rating.findViewById(R.id.tijiao).performClick();
        assertEquals("请完成评分", toast());
        // One choice in each rating group is made before the comment and the second submit.
        rating.findViewById(R.id.wu).performClick();
        rating.findViewById(R.id.wu_5).performClick();
        rating.findViewById(R.id.shi_4_4).performClick();
        ((EditText) rating.findViewById(R.id.edt_content)).setText("准时");
        rating.findViewById(R.id.tijiao).performClick();
        assertTrue(until(rating::isFinishing));

        // After the cancel, number1 must drop to 0, and after the rating, number4 must hold the
        // done order.
        JSONObject counts = call("express/getIndentTypeStateNumber.do?userId=7010&vehicle_model=1");
        assertEquals(0, counts.getInt("number1"));
        assertEquals(1, counts.getInt("number4"));
    }

    /** The truck-orders tile counts and lists the customer's truck bookings. */
    @Test
    public void truckBookingsAreUnderTruckOrders() throws Exception {
        login("13900000011", "7011", "Ho", "0");
        // The truck booking goes straight to lorry/setRidingIndent, bypassing the app's booking
        // screens.
        call("lorry/setRidingIndent.do?userId=7011&starting_station_one=C&end_point_one=D&create_latitude=22.3"
                + "&create_longitude=114.1&end_latitude=22.5&end_longitude=114.0&distance=30&car_fare=518");
        TotalConsumption consumption = start(new Intent(RuntimeEnvironment.getApplication(), TotalConsumption.class));
        consumption.huoche(null);
        Activity tiles = start(nextStarted());
        assertTrue(until(() -> text(tiles, R.id.shuliang1).equals("1")));
        tiles.findViewById(R.id.daiquren).performClick();
        list();
    }

    /** The order list the tile opened, once it holds one order. */
    private static ListView list() {
        // If the adapter never reaches exactly one row, for instance because of a leftover second
        // order, the assertion fails.
        ListView list = (ListView) start(nextStarted()).findViewById(R.id.list);
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        return list;
    }

    /** The spending menu's warehouse and chain-store entries open their own screens, not the hourly car's. */
    @Test
    public void spendingMenuOpensEachEntrysScreen() {
        Activity menu = start(new Intent(RuntimeEnvironment.getApplication(), Consumption.class));
        menu.findViewById(R.id.Warehouse_send_to_mention).performClick();
        assertEquals(Warehouse.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.Store_distribution).performClick();
        assertEquals(Storedistribution.class.getName(), nextStarted().getComponent().getClassName());
    }
}
