/*
 * Posts an hourly truck request from the first tab of the other-project screen, then finds it in
 * the drivers' bidding list. The helpers reach into each tab's fragment. form switches the pager
 * and returns that page's fragment. choose and pickTomorrow read the fragment's private fields by
 * reflection, and tap lets the looper run after each click so the next click is taken.
 */
package com.hk.meltavo.car.activity.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.TruckAppTest;
import com.hk.meltavo.car.activity.TruckGrabOtherOrderActivity;
import com.hk.meltavo.view.picktime.PickTimeView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TruckOtherProjectActivityTest extends TruckAppTest {

    /** The form of a tab, as the user switches to it. */
    private static Fragment form(TruckOtherProjectActivity a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_car_other_project);
        pager.setCurrentItem(tab);
        // Running the looper lets the page settle before its fragment is fetched.
        until(() -> true);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** Picks a row of a form's choice list. */
    private static void choose(Fragment form, int position) {
        // The field is read by name, so renaming it in the fragment breaks this at run time, not
        // at compile time.
        ListView choices = ReflectionHelpers.getField(form, "pop_list_a");
        row(choices, position).findViewById(R.id.pop_list_text).performClick();
    }

    /** Confirms tomorrow in a form's time picker. */
    private static void pickTomorrow(Fragment form) {
        PickTimeView picker = ReflectionHelpers.getField(form, "pickTime");
        pickTomorrow(picker);
        // The confirm button is found through the picker's root view, not through the fragment's
        // view.
        picker.getRootView().findViewById(R.id.qureng).performClick();
    }

    /** A tap, after which the looper runs (ButterKnife takes no second click before that). */
    private static void tap(View form, int id) {
        form.findViewById(id).performClick();
        until(() -> true);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** T3: an hourly truck request is posted for bidding and drivers see it with its hours and budget. */
    @Test
    public void postHourlyTruck() {
        login("9321", "郭先生", "9421");
        TruckOtherProjectActivity a = start(new Intent(app(), TruckOtherProjectActivity.class));
        Fragment f = form(a, 0);
        View v = f.getView();
        tap(v, R.id.use_area);
        choose(f, 0);
        // Each choice list is opened by its own tap first; the rows picked are area 0, vehicle
        // type 1 and rental time 0.
        tap(v, R.id.type_of_vehicle);
        choose(f, 1);
        tap(v, R.id.zhuche_shijiandan);
        choose(f, 0);
        // These three choices fill the price field with 800, the same figure entered as the budget
        // below.
        assertEquals("800", text(v, R.id.fenshu));
        tap(v, R.id.time_zhuche);
        pickTomorrow(f);
        type(v, R.id.shangche_text, "九龙湾");
        type(v, R.id.xiachedidain_ss, "将军澳");
        type(v, R.id.yusuanchefei, "800");
        type(v, R.id.liuyan, "搬写字楼");
        tap(v, R.id.xiayibu);
        inDialog(R.id.quereng).performClick();
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());

        TruckGrabOtherOrderActivity grab = start(new Intent(app(), TruckGrabOtherOrderActivity.class));
        RecyclerView list = (RecyclerView) grab.findViewById(R.id.rv_car_other_order);
        // The list loads after the screen starts, so the row holding the pickup text is waited for
        // before it is read.
        assertTrue(until(() -> find(list, R.id.tv_second_content, "九龙湾") >= 0));
        View row = row(list, find(list, R.id.tv_second_content, "九龙湾"));
        assertEquals("香港本地", text(row, R.id.tv_first_content));
        assertEquals("4小时", text(row, R.id.tv_car_time));
        // The two trailing spaces are part of the exact text.
        assertEquals("800元  ", text(row, R.id.tv_money));
    }
}
