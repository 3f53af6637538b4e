package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;

import org.junit.Test;

public class ConMainActivityTest extends ConsignmentTest {

    /** C1: from Home, the market's bargains and categories, one category's goods, then an item with its seller. */
    @Test
    public void browseCategoryToDetail() {
        HomeFrameActivity home = start(new Intent(app(), HomeFrameActivity.class));
        ((ViewGroup) home.findViewById(android.R.id.tabcontent)).getChildAt(0).findViewById(R.id.ll_consignment).performClick();
        ConMainActivity main = start(nextStarted());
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
}
