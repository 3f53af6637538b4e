/*
 * Moves one buyer's order through three seller actions on the order screen, confirming each one.
 * It checks that the counter of each state the order leaves drops to 0, and that the fourth
 * counter ends at 2.
 */
package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hk.meltavo.R;

import org.junit.Test;

public class ConSellMyOrderActivityTest extends ConsignmentTest {

    /** C7: the seller accepts, ships and finishes an order; the counters follow it from state to state. */
    @Test
    public void sellerAcceptsShipsAndFinishes() {
        seller(R.id.tv_conSell_my_order);
        ConSellMyOrderActivity orders = start(nextStarted());
        View page = orders.getWindow().getDecorView();
        int[] buttons = {R.id.bt_order_first, R.id.bt_order_second, R.id.bt_order_third};
        int[] counters = {R.id.tv_first_num, R.id.tv_second_num, R.id.tv_third_num, R.id.tv_forth_num};
        // A first counter of 1 shows that the orders have loaded.
        assertTrue(until(() -> "1".equals(((TextView) orders.findViewById(counters[0])).getText().toString())));
        for (int step = 0; step < 3; step++) {
            // At step i the buyer's row offers buttons[i], and each confirmed action moves the
            // order one state on.
            row(page, "阿May").findViewById(buttons[step]).performClick();
            confirm();
            // state is a new final copy per pass, because the lambda cannot capture the changing
            // step.
            int state = step + 1;
            assertTrue(until(() -> "0".equals(((TextView) orders.findViewById(counters[state - 1])).getText().toString())));
        }
        // The order has reached the last state, and the count of 2 means one other order was
        // already counted there.
        assertEquals("2", ((TextView) orders.findViewById(R.id.tv_forth_num)).getText().toString());
    }
}
