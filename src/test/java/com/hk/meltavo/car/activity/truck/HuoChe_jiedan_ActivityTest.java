/*
 * Follows one seeded truck booking through two drivers. The first driver finds it in the waiting
 * list, opens the detail, takes it and completes it from the order screen. The second driver opens
 * the same intent and is refused twice: first because the booking is taken, then because it is
 * done. Switching the login between steps is what makes each tap count for a different driver.
 */
package com.hk.meltavo.car.activity.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.TruckAppTest;
import com.hk.meltavo.car.activity.fastcar.JIE_BU_JIE;
import com.hk.meltavo.car.activity.fastcar.WoDeDingDan;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HuoChe_jiedan_ActivityTest extends TruckAppTest {

    /** The order detail a driver opens from the list, loaded. */
    private static JIE_BU_JIE detail(Intent intent) {
        JIE_BU_JIE d = start(intent);
        // The zhongliang view showing "800" marks the detail as loaded before any tap.
        assertTrue(until(() -> "800".equals(text(d, R.id.zhongliang))));
        return d;
    }

    /** T5: a driver on duty takes a waiting booking from the list and completes it; another driver is refused it, taken or done. */
    @Test
    public void takeAndCompleteBooking() {
        login("9331", "陈师傅", "9431");
        ListView list = waiting("红磡站");
        int i = find(list, R.id.chufadi, "红磡站");
        assertEquals("小型货车", text(row(list, i), R.id.clleix));
        assertEquals("￥200", text(row(list, i), R.id.jiage));
        list.performItemClick(null, i, i);
        Intent open = nextStarted();
        assertEquals("1", open.getStringExtra("key"));
        JIE_BU_JIE d = detail(open);
        assertEquals("香港特别行政区九龙城区畅运道8号", text(d, R.id.shangche_didian_daiquer));
        assertEquals("61234567", text(d, R.id.call));
        d.findViewById(R.id.jiedan).performClick();
        Intent taken = nextStarted();
        assertEquals(WoDeDingDan.class.getName(), taken.getComponent().getClassName());

        login("9332", "黎师傅", "9432");
        // The intent captured for the first driver is reused, so both drivers see the same
        // booking.
        JIE_BU_JIE other = detail(open);
        other.findViewById(R.id.jiedan).performClick();
        assertEquals("该订单已被接单", toast());

        login("9331", "陈师傅", "9431");
        WoDeDingDan w = start(taken);
        assertEquals("订单编号：20250701901", text(w, R.id.dindan_w));
        w.findViewById(R.id.quxie_w).performClick();
        w.findViewById(R.id.quxie_w).performClick();
        assertTrue(until(w::isFinishing));

        login("9332", "黎师傅", "9432");
        // Earlier toasts are cleared so the check sees only the toast from this tap.
        ShadowToast.reset();
        // The screen the second driver opened earlier is tapped again; no fresh screen is started.
        other.findViewById(R.id.jiedan).performClick();
        assertEquals("该订单已完成", toast());
    }
}
