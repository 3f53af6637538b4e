/*
 * Filters purchased goods on MallConsignmentActivity, first by province and then by category, each
 * through a picker screen of grid cells. It then opens one good to check what it passes to the
 * detail. pick taps the named cell and confirms. back pauses and resumes the list so it shows the
 * new choice. Each filter step also checks that a good from the old filter is gone.
 */
package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hk.meltavo.R;

import org.junit.Test;

public class MallConsignmentActivityTest extends MallTest {

    /** M5: purchased goods by the chosen province and category; a good opens with its ship-from region and no cart. */
    @Test
    public void goodsByProvinceAndCategory() {
        MallConsignmentActivity goods = start(intent(MallConsignmentActivity.class).putExtra("type", 2));
        row(goods, R.id.rv_genuine, "广式腊肠");
        goods.findViewById(R.id.provincial).performClick();
        pick(start(nextStarted()), "香港");
        back(goods);
        row(goods, R.id.rv_genuine, "鸡仔饼");
        // The province filter must drop goods from the earlier province.
        assertFalse(shows(goods, "广式腊肠"));

        goods.findViewById(R.id.classification).performClick();
        pick(start(nextStarted()), "化妆护理");
        back(goods);
        View row = row(goods, R.id.rv_genuine, "护手霜");
        assertFalse(shows(goods, "鸡仔饼"));
        row.performClick();
        Intent open = nextStarted();
        // The good's intent carries panduan_jimai 3 and freight 8. The detail must then show the
        // province picked above and hide the cart.
        assertEquals("3", open.getStringExtra("panduan_jimai"));
        assertEquals("8", open.getStringExtra("freight"));
        MallGoodsDetailActivity detail = start(open);
        assertTrue(until(() -> shows(detail, "发货地：香港")));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_shop_car).getVisibility());
    }

    /** Taps the grid cell with the name, then 确认. */
    private static void pick(Activity picker, String name) {
        GridView grid = picker.findViewById(R.id.dingzhi);
        assertTrue(until(() -> texts(grid).contains(name)));
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every child whose text holds the name gets an item click, with its index used as
            // both position and id.
            if (texts(grid.getChildAt(i)).contains(name)) grid.performItemClick(grid.getChildAt(i), i, i);
        }
        picker.findViewById(R.id.quereng).performClick();
        // Confirming must close the picker before the list is resumed.
        assertTrue(picker.isFinishing());
    }

    /** The list screen comes back to the front. */
    private static void back(Activity screen) {
        // Runs the screen's onPause and then onResume, as when it returns from the picker.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }
}
