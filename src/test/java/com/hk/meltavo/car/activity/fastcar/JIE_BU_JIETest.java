/*
 * Checks the offer screen for an order another driver already holds. The order is booked and
 * confirmed for a different driver through the server, then a second driver logs in and is refused
 * with a toast. Going back returns to the order list, and the server then shows the order waiting
 * again with no driver.
 */
package com.hk.meltavo.car.activity.fastcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hk.meltavo.R;
import com.hk.meltavo.car.activity.CarsTest;
import com.hk.meltavo.car.activity.Order_kuaiche;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JIE_BU_JIETest extends CarsTest {

    /** An order another driver has taken is refused with the reason; given back, it waits for any driver again. */
    @Test
    public void takenOrderIsRefusedThenGivenBack() throws Exception {
        String id = book("7011", "2", "2");
        call("express/setConfirmIndent.do?expressId=" + id + "&driverId=901");
        login("13800138000", "9502", "李小明", "502");
        Order_kuaiche.dingdain_id = id;
        JIE_BU_JIE offer = start(new Intent(RuntimeEnvironment.getApplication(), JIE_BU_JIE.class).putExtra("key", "2"));
        assertTrue(until(() -> offer.name.getText().toString().equals("Wong")));
        offer.jiedan.performClick();
        assertEquals("该订单已被接", toast());

        offer.fanhui.performClick();
        assertEquals(Order_kuaiche.class.getName(), nextStarted().getComponent().getClassName());
        JSONObject order = call("express/getDriverIndent.do?driverId=502&expressId=" + id).getJSONObject("datalist");
        assertEquals("1", order.getString("indent_state"));
        // org.json returns the text "null" for a JSON null, so this checks that the driver was
        // cleared.
        assertEquals("null", order.getString("driverId"));
    }
}
