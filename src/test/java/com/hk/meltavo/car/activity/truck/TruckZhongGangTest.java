/*
 * Books a container truck from Hong Kong to Shenzhen on the cross-border truck screen, opened with
 * Home.fenbie "3". One choice list, read by reflection, serves first the area and then the customs
 * option. The addresses are set through the storage helpers, and the fare, the confirmation and
 * the waiting-list row are checked.
 */
package com.hk.meltavo.car.activity.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.car.TruckAppTest;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class TruckZhongGangTest extends TruckAppTest {

    /** T2: a container truck from Hong Kong to Shenzhen, customs by the driver: priced, booked, on to the payment screen. */
    @Test
    public void bookCrossBorderTruck() {
        login("9312", "何先生", "9412");
        Home.fenbie = "3";
        ActivityController<TruckZhongGang> c = Robolectric.buildActivity(TruckZhongGang.class,
                new Intent(app(), TruckZhongGang.class)).setup();
        TruckZhongGang a = c.get();
        // The private list is read once and reused, since both choices fill the same view.
        ListView choices = ReflectionHelpers.getField(a, "pop_list_a");
        a.findViewById(R.id.diqu_text).performClick();
        assertTrue(until(() -> choices.getCount() == 2));
        choices.performItemClick(null, 0, 0);
        a.findViewById(R.id.baoguan_text).performClick();
        // Right after the tap the list may still hold the area rows, so the test waits until row 1
        // shows the customs option.
        assertTrue(until(() -> "司机代理报关".equals(text(row(choices, 1), R.id.pop_list_text))));
        choices.performItemClick(null, 1, 1);
        assertEquals("司机代理报关", text(a, R.id.baoguan_text));

        a.findViewById(R.id.shanchedidian).performClick();
        assertEquals("1", nextStarted().getStringExtra("key"));
        // Opening a picker sets Home.fenbie to that point's side: "1" for the Hong Kong pickup and
        // "2" for the Shenzhen destination, even though the screen opened with "3".
        assertEquals("1", Home.fenbie);
        new youkedzhanghaohemiam(a).diyic("香港特别行政区油尖旺区弥敦道", "22.3193", "114.1694", "旺角站");
        a.findViewById(R.id.midididianyi).performClick();
        assertEquals("2", nextStarted().getStringExtra("key"));
        assertEquals("2", Home.fenbie);
        new youkedzhanghaohemiams(a).diyic("广东省深圳市龙华区致远中路28号", "22.6093", "114.029", "深圳北站");
        c.pause().resume();
        // 35.3 km: 1200 for the first 30 km, 5.3 km at 25
        assertTrue(until(() -> "￥1332.5".equals(text(a, R.id.fenshu))));

        To_be_confirmed confirm = confirmation(a, "5");
        assertEquals("貨柜车", text(confirm, R.id.chexing));
        assertEquals("广东省深圳市龙华区致远中路28号", text(confirm, R.id.midi_didian_daiqur));
        book(confirm, "1332.5");

        ListView list = waiting("旺角站");
        assertEquals("香港到深圳", text(row(list, find(list, R.id.chufadi, "旺角站")), R.id.textView15));
    }
}
