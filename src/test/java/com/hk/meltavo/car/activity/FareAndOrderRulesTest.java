package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class FareAndOrderRulesTest extends CarsTest {

    /** A fare is the line's start price up to its start mileage, then its price per km; a car a line lacks is refused. */
    @Test
    public void fareFollowsTheLinesRate() throws Exception {
        JSONObject near = call("express/priceDetail.do?vehicle_model_classify=2&distance=2.5&vehicle_model=1&allow_circuit=1");
        assertEquals(80, near.getInt("car_fare"));
        assertEquals("", near.getString("beyond_mileage_point"));
        JSONObject far = call("express/priceDetail.do?vehicle_model_classify=2&distance=12.5&vehicle_model=1&allow_circuit=1");
        assertEquals(140, far.getInt("car_fare"));
        assertEquals(7.5, far.getDouble("beyond_mileage"), 0);
        assertEquals("60", far.getString("beyond_mileage_point"));
        assertEquals(-1, call("express/priceDetail.do?vehicle_model_classify=1&distance=40&vehicle_model=1&allow_circuit=3").getInt("code"));
    }

    /** Only the driver who took an order completes it; a completed order is not cancelled, and is rated once. */
    @Test
    public void ordersMoveOnlyForward() throws Exception {
        String id = book("7013", "1", "1");
        call("express/setConfirmIndent.do?expressId=" + id + "&driverId=901");
        assertEquals(-1, call("express/setSuccessfulOrder.do?expressId=" + id + "&driverId=502").getInt("code"));
        assertEquals(0, call("express/setSuccessfulOrder.do?expressId=" + id + "&driverId=901").getInt("code"));
        assertEquals(-1, call("express/deleteIntent.do?userId=7013&expressId=" + id + "&lorryId=").getInt("code"));
        assertEquals(0, call("evaluate/setEvaluate.do?userId=7013&expressId=" + id + "&lorryId=&driverId=901&leave_word=&number=10").getInt("code"));
        assertEquals(-1, call("evaluate/setEvaluate.do?userId=7013&expressId=" + id + "&lorryId=&driverId=901&leave_word=&number=10").getInt("code"));
    }
}
