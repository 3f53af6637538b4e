/*
 * Drives the shopping-cart screen against the backend store. Each test logs in as a seeded user,
 * waits for cart rows to render, confirms dialogs and reads the total from the money label. The
 * first test follows control from the cart to order confirmation to the payment intent, then
 * reopens the placed-orders list. The second writes its own cart rows into the store before
 * logging in, so the screen's first load already holds them. Every check that depends on a load
 * goes through until, which polls rather than reading the first frame.
 */
package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hk.meltavo.R;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.myself.Mywo.StopOrderActivity;

import org.junit.Test;

import backend.Backend;

/** The seed's user 703 (backend/mall.json) has two specs in the cart; user 799 gets the same two. */
public class MallShopCarActivityTest extends MallTest {

    /** M11: a row is deleted, the checked one totals price × amount + freight, and checking out places it and goes to payment. */
    @Test
    public void checkOutTheCheckedGoods() {
        login(703);
        MallShopCarActivity cart = start(intent(MallShopCarActivity.class));
        // A long click opens the delete dialog, and dialogClick confirms it in the latest dialog
        // shown.
        row(cart, R.id.rv_shop_car, "60片").performLongClick();
        dialogClick(R.id.tv_confirm);
        // Deletion is asynchronous, so the row's text is polled until it is gone.
        assertTrue(until(() -> !shows(cart, "60片")));
        row(cart, R.id.rv_shop_car, "800g 单罐").findViewById(R.id.cb_shop_name).performClick();
        // Only the remaining row is checked, so the total is that row's price × amount + freight
        // alone.
        assertEquals("¥ 346.0", ((TextView) cart.findViewById(R.id.tv_money)).getText().toString());

        cart.findViewById(R.id.tv_balance).performClick();
        // nextStarted hands back the intent that the checkout click launched, and start runs it as
        // the confirmation screen.
        MallOrderConfirmActivity confirm = start(nextStarted());
        assertTrue(shows(confirm, "香港九龙油尖旺区弥敦道1号") && shows(confirm, "¥ 346.0"));
        // toastAfter resets the recorded toasts first, so a toast left from the cart screen can't
        // pass this check.
        toastAfter("下单成功,请支付", () -> confirm.findViewById(R.id.tv_balance).performClick());
        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the cart total as a bare string, without the "¥ " prefix the
        // labels show.
        assertEquals("346.0", pay.getStringExtra("money"));

        StopOrderActivity placed = start(intent(StopOrderActivity.class).putExtra("state", 1));
        // The row check is a substring match, so "¥ 346" also matches a longer price text in the
        // placed-orders row.
        assertTrue(texts(row(placed, R.id.rv_con_order, "婴儿奶粉 1段")).contains("¥ 346"));
    }

    /** M11: checking all totals every row, and deleting a checked row takes it off the total. */
    @Test
    public void checkAllThenDeleteACheckedRow() {
        // The rows are stored before login and start, so the cart's first fetch sees them. sku 101
        // gets amount 2 and sku 103 gets amount 1, and nextId gives each row a shopping_id that no
        // seeded row uses.
        for (int sku : new int[]{101, 103}) {
            Backend.store.table("mall_cart").add(new Gson().fromJson("{userId:'799',address_id:1,gobuya_number:" + (sku == 101 ? 2 : 1)
                    + ",sku_id:" + sku + ",shopping_id:" + Backend.store.nextId() + "}", JsonObject.class));
        }
        login(799);
        MallShopCarActivity cart = start(intent(MallShopCarActivity.class));
        // Waiting for the row first matters: check-all clicked before the list loads would have
        // nothing to check.
        row(cart, R.id.rv_shop_car, "60片");
        cart.findViewById(R.id.cb_all).performClick();
        assertEquals("¥ 435.0", ((TextView) cart.findViewById(R.id.tv_money)).getText().toString());
        row(cart, R.id.rv_shop_car, "60片").performLongClick();
        dialogClick(R.id.tv_confirm);
        assertTrue(until(() -> !shows(cart, "60片")));
        // The totals trace as 435.0 for both rows and 346.0 after the delete, so the removed row
        // counted for 89.0 while checked.
        assertEquals("¥ 346.0", ((TextView) cart.findViewById(R.id.tv_money)).getText().toString());
    }
}
