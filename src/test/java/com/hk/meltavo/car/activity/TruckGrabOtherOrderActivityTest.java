/*
 * Tests the truck order-grabbing screen. bidOn opens the list, finds a request by its order number
 * and opens that request's bid dialog. offer types a price, confirms it and returns the toast.
 * Together they check a successful bid that later appears in BidResultActivity, the price range
 * the dialog accepts, and the daily-hours line on a delivery request in the third tab. Each test
 * logs in under a different driver id.
 */
package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.TruckAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TruckGrabOtherOrderActivityTest extends TruckAppTest {

    /** Opens the bid dialog of the seeded hourly request (budget 300) on the first tab. */
    private static TruckGrabOtherOrderActivity bidOn(String orderNo) {
        TruckGrabOtherOrderActivity a = start(new Intent(app(), TruckGrabOtherOrderActivity.class));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_car_other_order);
        // The list fills from the server after the screen starts, so the test waits for the row
        // before locating it again to click its bid button.
        assertTrue(until(() -> find(list, R.id.tv_order_num, orderNo) >= 0));
        row(list, find(list, R.id.tv_order_num, orderNo)).findViewById(R.id.tv_grab_price).performClick();
        assertEquals("参考价格:300元", dialogText(R.id.tv_content));
        return a;
    }

    private static String offer(String price) {
        // Toasts are cleared first, so the returned text is the one this confirm produced.
        ShadowToast.reset();
        ((EditText) inDialog(R.id.et_price)).setText(price);
        inDialog(R.id.tv_confirm).performClick();
        return toast();
    }

    /** T6: a driver bids on an open request and finds the bid among the bid results. */
    @Test
    public void bidOnRequest() {
        login("9441", "区师傅", "9441");
        TruckGrabOtherOrderActivity a = bidOn("20250701921");
        assertEquals("您竞价的订单已成功，请等待客服以你联系！", offer("260"));
        // A successful bid also closes the grabbing screen.
        assertTrue(a.isFinishing());

        ListView results = (ListView) start(new Intent(app(), BidResultActivity.class)).findViewById(R.id.lv_bid_result);
        assertTrue(until(() -> find(results, R.id.tv_orderId, "20250701921") >= 0));
        assertEquals("时租专线", text(row(results, find(results, R.id.tv_orderId, "20250701921")), R.id.tv_result_type));
    }

    /** A bid must be a number between half the budget and the budget. */
    @Test
    public void bidWithinBudget() {
        login("9442", "苏师傅", "9442");
        bidOn("20250701921");
        // These are the bounds for a budget of 300. A lone dot is not a number, 300.5 is above the
        // budget, and 149 is under half the budget (150). 150 itself is accepted.
        assertEquals("请输入正确的价格", offer("."));
        assertEquals("输入的价格不能高于预算价格", offer("300.5"));
        assertEquals("输入的价格不能低于预算价格的一半", offer("149"));
        assertEquals("您竞价的订单已成功，请等待客服以你联系！", offer("150"));
    }

    /** A shop-delivery request shows its daily working hours to the bidding driver. */
    @Test
    public void deliveryShowsDailyHours() {
        login("9443", "钟师傅", "9443");
        TruckGrabOtherOrderActivity a = start(new Intent(app(), TruckGrabOtherOrderActivity.class));
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_car_other_order);
        // Tab index 2 is the third page. Its list is found inside that fragment's own view,
        // because every tab's list uses the same view id.
        pager.setCurrentItem(2);
        RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rv_car_other_order);
        assertTrue(until(() -> find(list, R.id.tv_order_num, "20250701911") >= 0));
        View row = row(list, find(list, R.id.tv_order_num, "20250701911"));
        // ll_forth must be visible for this request, and its text must hold the daily hours range.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_forth).getVisibility());
        assertEquals("4-8小时", text(row, R.id.tv_forth_content));
    }
}
