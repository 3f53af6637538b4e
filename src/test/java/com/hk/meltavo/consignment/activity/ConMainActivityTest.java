package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConMainActivityTest extends ConsignmentTest {

    /** The market, opened from Home's tile. */
    private static ConMainActivity market() {
        HomeFrameActivity home = start(new Intent(app(), HomeFrameActivity.class));
        ((ViewGroup) home.findViewById(android.R.id.tabcontent)).getChildAt(0).findViewById(R.id.ll_consignment).performClick();
        return start(nextStarted());
    }

    /** C1: from Home, the market's bargains and categories, one category's goods, then an item with its seller. */
    @Test
    public void browseCategoryToDetail() {
        ConMainActivity main = market();
        row(main.getWindow().getDecorView(), "¥ 3200");
        row(main.getWindow().getDecorView(), "名表").performClick();
        Intent category = nextStarted();
        assertEquals(2, category.getIntExtra("type", 0));
        ConGoodsActivity goods = start(category);
        row(goods.getWindow().getDecorView(), "欧米茄海马腕表").performClick();
        ConGoodsDetailActivity detail = start(nextStarted());
        View page = detail.getWindow().getDecorView();
        assertTrue(until(() -> shows(page, "阿杰寄卖")));
        assertTrue(shows(page, "¥ 12800") && shows(page, "有发票") && shows(page, "同城交易"));
        assertFalse(detail.findViewById(R.id.tv_own_pick).isShown());
    }

    /** C8: a joined seller sets his shop to hibernate from the seller menu; his goods leave the market. */
    @Test
    public void sellerHibernatesShop() throws Exception {
        login("934", "老陈", 0);
        ConMainActivity main = market();
        assertTrue(until(() -> main.findViewById(R.id.iv_right).isShown()));
        main.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_conSell_hibernate_settings).performClick();
        Dialog wake = ShadowDialog.getLatestDialog();
        wake.findViewById(R.id.rb_true).performClick();
        wake.findViewById(R.id.tv_ok).performClick();
        assertEquals(app().getString(R.string.setting_success), toast());
        assertEquals(0, api("getGoodsKindList.do?store_kind_id=6&pageIndex=1").getAsJsonArray("datalist").size());
    }
}
