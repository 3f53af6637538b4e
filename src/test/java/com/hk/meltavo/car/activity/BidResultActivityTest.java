/*
 * Checks against the running backend that a bid a driver places through the API shows up on the
 * bid results screen with the request's kind and note. The test logs in as a driver, posts the bid
 * with call, and opens BidResultActivity. It waits for the list to fill, finds the request's row
 * by order number and builds that row to read its text.
 */
package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.model.BidResultInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BidResultActivityTest extends CarsTest {

    /** E12: a driver's bid on an open hourly request is among the bid results, with the request's kind, number and note. */
    @Test
    public void driverSeesTheirBid() throws Exception {
        login("61234567", "900", "陈大文", "901");
        // Code 0 is taken as the server's acceptance. The bid is placed before the screen opens,
        // so the list the screen fetches can already contain it.
        assertEquals(0, call("items/addItemIndentAuction.do?itemId=921&auction_number=280&driverId=901").getInt("code"));
        BidResultActivity results = start(new Intent(RuntimeEnvironment.getApplication(), BidResultActivity.class));
        ListView list = (ListView) results.findViewById(R.id.lv_bid_result);
        assertTrue(until(() -> list.getAdapter().getCount() > 0));
        int i = 0;
        // Where the row sits depends on what else the server holds, so it is found by its order
        // number rather than assumed to be at position 0.
        while (!((BidResultInfo) list.getAdapter().getItem(i)).getOrderNo().equals("20250701921")) {
            i++;
        }
        // A null convertView makes the adapter build a fresh row, so its text can be read without
        // the list being laid out.
        View row = list.getAdapter().getView(i, null, list);
        assertEquals("时租专线", ((TextView) row.findViewById(R.id.tv_result_type)).getText().toString());
        assertEquals("展会", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }
}
