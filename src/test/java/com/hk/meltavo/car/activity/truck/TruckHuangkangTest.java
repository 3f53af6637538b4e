/*
 * Books trucks on the local truck screen, opened with Home.fenbie "1" for Hong Kong or "2" for
 * Shenzhen. Addresses are filled by calling diyic on the storage helpers directly, not by
 * returning from the map picker. The helpers map to the keys 1 to 4 that the picker intents carry:
 * youkedzhanghaohemiam for pickup, youkedzhanghaohemiams for destination, and
 * youkedzhanghaohemiamd and youkedzhanghaohemiamr for the two stops. After a pause and resume, the
 * tests read the fare, the price detail dialog and the rider check. The first test also follows
 * the booking to the drivers' waiting list.
 */
package com.hk.meltavo.car.activity.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.car.TruckAppTest;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamd;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamr;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TruckHuangkangTest extends TruckAppTest {

    /** Home's Hong Kong (fenbie "1") or Shenzhen ("2") truck tile. */
    private static ActivityController<TruckHuangkang> open(String fenbie) {
        Home.fenbie = fenbie;
        return Robolectric.buildActivity(TruckHuangkang.class, new Intent(app(), TruckHuangkang.class)).setup();
    }

    /** T1: a small Hong Kong truck via two stops is priced on the whole route, booked, paid for and offered to drivers. */
    @Test
    public void bookLocalTruck() {
        login("9311", "黄先生", "9411");
        ActivityController<TruckHuangkang> c = open("1");
        TruckHuangkang a = c.get();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        a.findViewById(R.id.shanchedidian).performClick();
        assertEquals("1", nextStarted().getStringExtra("key"));
        new youkedzhanghaohemiam(a).diyic("香港特别行政区油尖旺区弥敦道", "22.2976", "114.1722", "尖沙咀站");
        a.findViewById(R.id.midididianyi).performClick();
        assertEquals("2", nextStarted().getStringExtra("key"));
        new youkedzhanghaohemiams(a).diyic("香港特别行政区中西区德辅道中", "22.282", "114.158", "中环站");
        click(a, R.string.lay_add_stop);
        click(a, R.string.lay_add_stop);
        a.findViewById(R.id.zhongtudian_yi).performClick();
        assertEquals("3", nextStarted().getStringExtra("key"));
        new youkedzhanghaohemiamd(a).diyic("香港特别行政区观塘区观塘道", "22.3122", "114.2262", "观塘站");
        a.findViewById(R.id.zhongtudian_er).performClick();
        assertEquals("4", nextStarted().getStringExtra("key"));
        new youkedzhanghaohemiamr(a).diyic("香港特别行政区沙田区沙田正街", "22.3826", "114.1876", "沙田站");
        c.pause().resume();
        // legs 5.8 + 8.8 + 11.6 km: 200 for the first 5 km, 21.2 km at 15
        assertTrue(until(() -> "￥518".equals(text(a, R.id.fenshu))));
        // The distance is the sum of the three legs, 5.8 + 8.8 + 11.6 = 26.2, compared as a double
        // with a tolerance.
        assertEquals(26.2, Double.parseDouble(TruckHuangkang.distance), 1e-9);

        To_be_confirmed confirm = confirmation(a, "3");
        assertEquals("￥518", text(confirm, R.id.textView8));
        assertEquals("小型货车", text(confirm, R.id.chexing));
        assertEquals("香港特别行政区观塘区观塘道", text(confirm, R.id.zhotudian));
        book(confirm, "518");

        ListView list = waiting("尖沙咀站");
        int i = find(list, R.id.chufadi, "尖沙咀站");
        assertEquals("￥518", text(row(list, i), R.id.jiage));
        assertEquals("香港本地", text(row(list, i), R.id.textView15));
        list.performItemClick(null, i, i);
        // After the row tap, the driver screen's static order id equals the id of the booking just
        // made.
        assertEquals(HomeFrameActivity.shiji_id, HuoChe_jiedan_Activity.dingdain_id);
    }

    /** The price detail shows the start price alone within its mileage and the extra km beyond it; bigger trucks carry two riders at most. */
    @Test
    public void priceDetailAndRiders() {
        login("9313", "梁小姐", "");
        ActivityController<TruckHuangkang> c = open("2");
        TruckHuangkang a = c.get();
        new youkedzhanghaohemiam(a).diyic("广东省深圳市罗湖区人民南路", "22.5329", "114.1131", "罗湖口岸");
        new youkedzhanghaohemiams(a).diyic("广东省深圳市罗湖区东门中路", "22.5456", "114.1162", "老街站");
        c.pause().resume();
        // Within the start mileage the fare is the start price alone, and the dialog below shows 0
        // km beyond it.
        assertTrue(until(() -> "￥100".equals(text(a, R.id.fenshu))));
        a.findViewById(R.id.jiagemiangxi).performClick();
        assertTrue(until(() -> "￥100".equals(dialogText(R.id.dialog_xians_jiage))));
        assertEquals("超过公里数0公里", dialogText(R.id.dialog_chaoguo_liechang));

        // Calling the destination helper again replaces the destination, which lengthens the trip
        // to 18.2 km.
        new youkedzhanghaohemiams(a).diyic("广东省深圳市南山区南海大道3688号", "22.533", "113.936", "深圳大学");
        c.pause().resume();
        // 18.2 km: 100 for the first 5 km, 13.2 km at 8
        assertTrue(until(() -> "￥205.6".equals(text(a, R.id.fenshu))));
        a.findViewById(R.id.jiagemiangxi).performClick();
        // The extra part is the fare less the start price: 205.6 − 100 = 105.6.
        assertTrue(until(() -> "￥105.6".equals(dialogText(R.id.dialog_chaoguo))));
        assertEquals("超过公里数13.2公里", dialogText(R.id.dialog_chaoguo_liechang));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 holds a bigger truck. With the rider count the shan tap leads to, next is
        // refused, because such trucks take two riders at most.
        a.findViewById(R.id.shan).performClick();
        click(a, R.string.lay_now);
        click(a, R.string.lay_next);
        assertEquals("该车型无法乘坐3人", ShadowToast.getTextOfLatestToast());
    }

    /** Next with pickup and destination still unchosen asks for them instead of booking the prompts. */
    @Test
    public void nextNeedsAddresses() {
        login("9314", "陈先生", "");
        TruckHuangkang a = open("1").get();
        click(a, R.string.lay_now);
        // With only the time chosen, next must stop at the prompt for missing data.
        click(a, R.string.lay_next);
        assertEquals("请补充完成数据", toast());
    }
}
