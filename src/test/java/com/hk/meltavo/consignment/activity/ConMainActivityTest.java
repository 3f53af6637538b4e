/*
 * Tests of the consignment market screen. The first walks from the market through one category's
 * list to an item's detail page, checking the intent extra and the texts at each step. The second
 * sets the seller's shop to hibernate and back through the seller menu, and reads the backend's
 * kind list after each change. The private hibernate helper answers whichever hibernation dialog
 * was opened last.
 */
package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.hk.meltavo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConMainActivityTest extends ConsignmentTest {

    /** C1: from Home, the market's bargains and categories, one category's goods, then an item with its seller. */
    @Test
    public void browseCategoryToDetail() {
        ConMainActivity main = market();
        // row waits until the market's list shows this price, so the bargains have loaded before
        // the category row is tapped.
        row(main.getWindow().getDecorView(), "¥ 3200");
        row(main.getWindow().getDecorView(), "名表").performClick();
        Intent category = nextStarted();
        // The category row passes its type as an int extra; 0 is the default, so a missing extra
        // fails this check.
        assertEquals(2, category.getIntExtra("type", 0));
        ConGoodsActivity goods = start(category);
        row(goods.getWindow().getDecorView(), "欧米茄海马腕表").performClick();
        ConGoodsDetailActivity detail = start(nextStarted());
        View page = detail.getWindow().getDecorView();
        // The seller's name comes in asynchronously, so the test waits for it before checking the
        // other texts at once.
        assertTrue(until(() -> shows(page, "阿杰寄卖")));
        assertTrue(shows(page, "¥ 12800") && shows(page, "有发票") && shows(page, "同城交易"));
        assertFalse(detail.findViewById(R.id.tv_own_pick).isShown());
    }

    /** C8: the seller sets his shop to hibernate from the seller menu; his goods leave the market, and are back once he wakes it. */
    @Test
    public void sellerHibernatesShop() throws Exception {
        ConMainActivity main = seller(R.id.tv_conSell_hibernate_settings);
        hibernate(true);
        // The check reads the server's answer directly, not the screen.
        assertFalse(api("getGoodsKindList.do?store_kind_id=5&pageIndex=1").toString().contains("索尼微单相机"));
        main.findViewById(R.id.iv_right).performClick();
        // Reopening the menu and the setting shows a new dialog, which becomes the latest one for
        // the second hibernate call.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_conSell_hibernate_settings).performClick();
        hibernate(false);
        assertTrue(api("getGoodsKindList.do?store_kind_id=5&pageIndex=1").toString().contains("索尼微单相机"));
    }

    /**
     * Checks rb_true for yes and clears it for no, confirms with tv_ok, and expects the success
     * toast, whose text is read from resources rather than hard-coded.
     */
    private static void hibernate(boolean yes) {
        Dialog wake = ShadowDialog.getLatestDialog();
        ((RadioButton) wake.findViewById(R.id.rb_true)).setChecked(yes);
        wake.findViewById(R.id.tv_ok).performClick();
        assertEquals(app().getString(R.string.setting_success), toast());
    }
}
