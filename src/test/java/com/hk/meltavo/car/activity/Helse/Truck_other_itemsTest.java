/*
 * Follows a customer's other-project truck requests through the Truck_other_items screen as its
 * state tabs change. An open request is cancelled. A won request is paid in cash with a password
 * in PaymentActivy, then marked finished and checked under the finished tab. Clicks go through
 * shown or shownRow, so that only views a user could see and touch are clicked. All steps share
 * one screen and one list, so each tab switch depends on the list emptying or refilling before the
 * next assertion.
 */
package com.hk.meltavo.car.activity.Helse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.TruckAppTest;
import com.hk.meltavo.myself.PaymentActivy;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Truck_other_itemsTest extends TruckAppTest {

    /** T4: the customer's requests by state, on the shown tabs and rows: one still open is cancelled; one a driver won is paid, then finished. */
    @Test
    public void followOtherProjectOrders() {
        // Writes the login record directly with user id 1 and an empty driver id, so the screen
        // loads for a customer.
        new DENGLI_I(app()).diyic("61234567", "1", "", "陈大文", "", "", "");
        Truck_other_items a = start(new Intent(app(), Truck_other_items.class));
        ListView list = (ListView) a.findViewById(R.id.list_other_items);
        Spinner kind = (Spinner) a.findViewById(R.id.spinner);
        // The spinner selection changes which requests the list loads; position 2 is the one that
        // holds the open request found next.
        shown(kind).setSelection(2);
        assertTrue(until(() -> find(list, R.id.shiji_name, "订单编号: 20250701911") == 0));
        assertEquals("派送范围:九龙", text(row(list, 0), R.id.xiache_xiaofei));
        shown(shownRow(list).findViewById(R.id.quxiaodingdan)).performClick();
        assertEquals("取消", toast());
        // After the cancel, the list must be visible yet empty, which shows the cancelled request
        // has left this tab.
        assertTrue(until(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 0));

        kind.setSelection(1);
        shown(a.findViewById(R.id.daifukuan)).performClick();
        assertTrue(until(() -> find(list, R.id.shiji_name, "李师傅") == 0));
        assertEquals("2025.07.03~2025.07.05", text(row(list, 0), R.id.diqu_text_xiaofei));
        assertEquals("cars/head/903.png", ((huoche_changkujiti) list.getAdapter().getItem(0)).getHead_image());
        assertEquals("去付款", text(row(list, 0), R.id.quxiaodingdan));
        shown(shownRow(list).findViewById(R.id.quxiaodingdan)).performClick();
        // The intent carries payItem 3 and the amount 450. The order id is checked in the static
        // HomeFrameActivity.shiji_id, not in an extra.
        Intent next = nextStarted();
        assertEquals("3", next.getStringExtra("payItem"));
        assertEquals("450", next.getStringExtra("money"));
        assertEquals("912", HomeFrameActivity.shiji_id);
        PaymentActivy pay = start(next);
        pay.xianjin(null);
        pay.findViewById(R.id.fukuan).performClick();
        assertTrue(until(() -> inDialog(R.id.nianling) != null));
        // Toasts are cleared before the password is typed, so the toast read next comes from
        // paying and not from an earlier step.
        ShadowToast.reset();
        ((EditText) inDialog(R.id.nianling)).setText("123456");
        assertEquals("支付成功", toast());

        shown(a.findViewById(R.id.yiqueren)).performClick();
        assertTrue(until(() -> find(list, R.id.quxiaodingdan, "完成订单") == 0));
        ShadowToast.reset();
        shown(shownRow(list).findViewById(R.id.quxiaodingdan)).performClick();
        assertEquals("已完成", toast());
        assertTrue(until(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 0));
        shown(a.findViewById(R.id.yiwancheng)).performClick();
        assertTrue(until(() -> find(list, R.id.shiji_name, "李师傅") == 0));
        assertEquals(" ￥ 450", text(row(list, 0), R.id.jiage_xiaofei));
    }

    /** The view as the user sees it: shown and laid out with a height. */
    private static <V extends View> V shown(V view) {
        // Before layout, a view can exist and be VISIBLE yet have zero height. Requiring isShown
        // and a positive height keeps the test from clicking what a user could not.
        assertTrue(view.isShown() && view.getHeight() > 0);
        return view;
    }

    /** The first row the list shows, once the list is shown and laid out. */
    private static View shownRow(ListView list) {
        // Waits until no layout is pending and at least one child exists, because getChildAt(0)
        // only returns rows that are already laid out.
        assertTrue(until(() -> list.isShown() && !list.isLayoutRequested() && list.getChildCount() > 0));
        return list.getChildAt(0);
    }
}
