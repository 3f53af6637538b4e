package com.hk.meltavo.car.activity.Helse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.car.TruckAppTest;
import com.hk.meltavo.myself.PaymentActivy;

import org.junit.Test;

public class Truck_other_itemsTest extends TruckAppTest {

    /** T4: the customer's requests by state: one still open is cancelled, one won by a driver is paid, a paid one is finished. */
    @Test
    public void followOtherProjectOrders() {
        login("9301", "罗先生", "");
        Truck_other_items a = start(new Intent(app(), Truck_other_items.class));
        ListView list = (ListView) a.findViewById(R.id.list_other_items);
        Spinner kind = (Spinner) a.findViewById(R.id.spinner);
        kind.setSelection(2);
        assertTrue(until(() -> find(list, R.id.shiji_name, "订单编号: 20250701911") == 0));
        assertEquals("派送范围:九龙", text(row(list, 0), R.id.xiache_xiaofei));
        row(list, 0).findViewById(R.id.quxiaodingdan).performClick();
        assertEquals("取消", toast());
        assertTrue(until(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 0));

        kind.setSelection(0);
        a.findViewById(R.id.daifukuan).performClick();
        assertTrue(until(() -> find(list, R.id.shiji_name, "李师傅") == 0));
        assertEquals("去付款", text(row(list, 0), R.id.quxiaodingdan));
        row(list, 0).findViewById(R.id.quxiaodingdan).performClick();
        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("payItem"));
        assertEquals("450", pay.getStringExtra("money"));
        assertEquals("912", HomeFrameActivity.shiji_id);

        a.findViewById(R.id.yiqueren).performClick();
        kind.setSelection(1);
        assertTrue(until(() -> find(list, R.id.diqu_text_xiaofei, "2025.07.03~2025.07.05") == 0));
        assertEquals("完成订单", text(row(list, 0), R.id.quxiaodingdan));
        row(list, 0).findViewById(R.id.quxiaodingdan).performClick();
        assertEquals("已完成", toast());
        assertTrue(until(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 0));
        a.findViewById(R.id.yiwancheng).performClick();
        assertTrue(until(() -> find(list, R.id.diqu_text_xiaofei, "2025.07.03~2025.07.05") == 0));
        assertEquals(" ￥ 600", text(row(list, 0), R.id.jiage_xiaofei));
    }
}
