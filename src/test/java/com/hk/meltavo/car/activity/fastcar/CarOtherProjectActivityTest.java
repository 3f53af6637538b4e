package com.hk.meltavo.car.activity.fastcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.car.activity.CarsTest;
import com.hk.meltavo.car.fragment.CarOtherDayFragment;
import com.hk.meltavo.view.picktime.PickTimeView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;

public class CarOtherProjectActivityTest extends CarsTest {

    /** E3: the airport line A for two, 100 a head, booked as project 5 with its line, then paid. */
    @Test
    public void bookAirportTransferThenPay() throws Exception {
        View page = page(0, "7003");
        tap(page.findViewById(R.id.xuanzhe_xianlu));
        choose(0);
        tap(page.findViewById(R.id.er));
        tap(page.findViewById(R.id.shijian_s));
        popup().findViewById(R.id.qureng).performClick();
        JSONObject order = submit(page, "200");
        assertEquals("5", order.getString("state"));
        assertEquals("1", order.getString("way"));
        assertEquals("2", order.getString("riding_number_people"));
    }

    /** E4: an ordinary car for 4 hours in Hong Kong, 200 an hour, booked as project 6, then paid. */
    @Test
    public void bookHourlyCharterThenPay() throws Exception {
        View page = page(1, "7004");
        tap(page.findViewById(R.id.use_area));
        choose(0);
        tap(page.findViewById(R.id.type_of_vehicle));
        choose(1);
        tap(page.findViewById(R.id.zhuche_shijiandan));
        choose(0);
        tap(page.findViewById(R.id.time_zhuche));
        popup().findViewById(R.id.qureng).performClick();
        places(page);
        JSONObject order = submit(page, "800");
        assertEquals("6", order.getString("state"));
        assertEquals("4", order.getString("rent_time"));
        assertEquals("尖沙咀", order.getString("starting_station"));
    }

    /** E5: an ordinary car from now for two days in Shenzhen, 200 a day, booked as project 7, then paid. */
    @Test
    public void bookDailyRentalThenPay() throws Exception {
        View page = page(2, "7005");
        tap(page.findViewById(R.id.type_of_vehicle));
        choose(1);
        tap(page.findViewById(R.id.use_area));
        choose(1);
        tap(page.findViewById(R.id.time_zhuche));
        popup().findViewById(R.id.qureng).performClick();
        tap(page.findViewById(R.id.zhuche_shijiandan));
        CarOtherDayFragment day = (CarOtherDayFragment) fragment;
        day.onSelected((PickTimeView) popup().findViewById(R.id.pickTime), System.currentTimeMillis() + 2 * 86400000L + 60000);
        popup().findViewById(R.id.qureng).performClick();
        tap(page.findViewById(R.id.yi));
        places(page);
        JSONObject order = submit(page, "400");
        assertEquals("7", order.getString("state"));
        assertEquals("2", order.getString("allow_circuit"));
    }

    /** E5: a start time confirmed after the return picker was closed unused is the start time. */
    @Test
    public void startTimeAfterClosingReturnPicker() {
        View page = page(2, "7006");
        tap(page.findViewById(R.id.zhuche_shijiandan));
        popup().findViewById(R.id.quxiao).performClick();
        tap(page.findViewById(R.id.time_zhuche));
        long start = System.currentTimeMillis() + 86400000L;
        ((CarOtherDayFragment) fragment).onSelected((PickTimeView) popup().findViewById(R.id.pickTime), start);
        popup().findViewById(R.id.qureng).performClick();
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(start), text(page, R.id.time_text));
    }

    private Fragment fragment;

    /** Other projects opened from Home, logged in, on tab i; returns that tab's page. */
    private View page(int tab, String userId) {
        login("1390000" + userId, userId, "Ho", "0");
        CarOtherProjectActivity projects = start(new Intent(RuntimeEnvironment.getApplication(), CarOtherProjectActivity.class));
        ViewPager pager = (ViewPager) projects.findViewById(R.id.vp_car_other_project);
        pager.setCurrentItem(tab);
        fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        assertTrue(until(() -> fragment.getView() != null));
        return fragment.getView();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps row i of the choice list that popped up. */
    private static void choose(int i) {
        ListView list = (ListView) popup().findViewById(R.id.pop_list);
        list.getAdapter().getView(i, null, list).findViewById(R.id.pop_list_text).performClick();
    }

    private static void places(View page) {
        ((EditText) page.findViewById(R.id.shangche_text)).setText("尖沙咀");
        ((EditText) page.findViewById(R.id.xiachedidain_ss)).setText("中环");
    }

    /** Next, confirm: the payment opens for the price shown; returns the order the backend now holds. */
    private static JSONObject submit(View page, String money) throws Exception {
        tap(page.findViewById(R.id.xiayibu));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quereng).performClick();
        Intent pay = nextStarted();
        assertEquals("1", pay.getStringExtra("payItem"));
        assertEquals(money, pay.getStringExtra("money"));
        return call("express/getDriverIndent.do?userId=0&expressId=" + HomeFrameActivity.shiji_id).getJSONObject("datalist");
    }
}
