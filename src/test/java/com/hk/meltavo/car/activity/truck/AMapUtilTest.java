package com.hk.meltavo.car.activity.truck;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** E1/T1: the drive route's metres become the km number that the price request sends and sums. */
public class AMapUtilTest {

    @Test
    public void routeMetresComeBackAsAPlainKilometreNumber() {
        assertEquals(12.3, Double.valueOf(AMapUtil.getFriendlyLength(12345)), 0);
        assertEquals(0.8, Double.valueOf(AMapUtil.getFriendlyLength(760)), 0);
    }
}
