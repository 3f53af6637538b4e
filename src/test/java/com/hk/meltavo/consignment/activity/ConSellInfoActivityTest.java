package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hk.meltavo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConSellInfoActivityTest extends ConsignmentTest {

    /** C9: from an item, the seller's shop: his goods, and his comments counted and filtered by kind. */
    @Test
    public void shopShowsGoodsAndComments() {
        ConGoodsDetailActivity detail = start(new Intent(app(), ConGoodsDetailActivity.class)
                .putExtra("consignmentId", 1).putExtra("consignmentJoinId", 1000));
        assertTrue(until(() -> shows(detail.getWindow().getDecorView(), "阿杰寄卖")));
        detail.findViewById(R.id.civ_person).performClick();
        Intent next = nextStarted();
        assertEquals(1000, next.getIntExtra("consignmentJoinId", 0));
        ConSellInfoActivity shop = start(next);
        View page = shop.getWindow().getDecorView();
        row(page, "香奈儿CF手袋");
        row(page, "表很新，卖家靠谱");
        assertTrue(until(() -> shows(page, "全部2") && shows(page, "好评1") && shows(page, "中评0")));
        shop.findViewById(R.id.rb_bad).performClick();
        assertTrue(until(() -> !shows(page, "表很新，卖家靠谱")));
        assertTrue(shows(page, "发货太慢") && shows(page, "后来沟通好了"));
    }

    /** Leaving the shop before its comment counts come back: the late replies are dropped, not set on a gone screen. */
    @Test
    public void leavingBeforeTheCountsIsQuiet() {
        urlsOf(() -> Robolectric.buildActivity(ConSellInfoActivity.class, // the requests wait until the shop is left
                new Intent(app(), ConSellInfoActivity.class).putExtra("consignmentJoinId", 1000)).setup().pause().stop().destroy());
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }
}
