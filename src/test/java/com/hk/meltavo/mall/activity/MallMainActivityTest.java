package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.hk.meltavo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The seed's user 709 (backend/mall.json, phone 69000709) has joined as mall shop 2, which has a paid order (x2) and an unpaid one (x1). */
public class MallMainActivityTest extends MallTest {

    /** M1: the mall home lists the goods; a tap opens that good's detail. */
    @Test
    public void homeListsGoodsAndOpensOne() {
        MallMainActivity main = start(intent(MallMainActivity.class));
        View row = row(main, R.id.rv_genuine, "婴儿奶粉 1段");
        assertTrue(texts(row).contains("¥198\n"));
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(MallGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("goodsId", 0));
        assertEquals("2", detail.getStringExtra("panduan_jimai"));
    }

    /** M15: from the seller menu, the shop accepts and ships a paid order and finishes it in the order's detail. */
    @Test
    public void sellerTakesAPaidOrderToFinished() {
        MallSellMyOrderActivity orders = sellerOrders();
        int list = R.id.rv_con_seller_order;
        assertTrue(until(() -> "2".equals(text(orders, R.id.tv_first_num))));
        toastAfter("操作成功", () -> {
            row(orders, list, "x2").findViewById(R.id.bt_order_first).performClick();
            dialogClick(R.id.tv_confirm);
        });
        toastAfter("操作成功", () -> {
            row(orders, list, "待发货").findViewById(R.id.bt_order_second).performClick();
            dialogClick(R.id.tv_confirm);
        });
        assertTrue(until(() -> "1".equals(text(orders, R.id.tv_first_num)) && "1".equals(text(orders, R.id.tv_third_num))));

        row(orders, list, "待完成").performClick();
        Intent open = nextStarted();
        MallSellOrderDetailActivity detail = start(open);
        assertTrue(until(() -> shows(detail, "张先生 93456789") && shows(detail, "请用顺丰") && shows(detail, "男士衬衫")));
        assertFalse(shows(detail, "接单时间：null"));
        toastAfter("操作成功", () -> {
            detail.findViewById(R.id.tv_balance).performClick();
            dialogClick(R.id.tv_confirm);
        });
        assertTrue(detail.isFinishing());
        shadowOf(orders).receiveResult(open, android.app.Activity.RESULT_OK, null);
        row(orders, list, "已完成");
    }

    /** M16: a sleeping shop's goods leave the lists; woken, they are back. */
    @Test
    public void sellerPutsTheShopToSleepAndWakesIt() {
        MallMainActivity main = seller();
        sleep(main, true);
        MallSearchResultActivity found = start(intent(MallSearchResultActivity.class).putExtra("search", "男士衬衫").putExtra("type", 0));
        assertTrue(until(() -> shows(found, "暂无数据")));
        sleep(main, false);
        MallSearchResultActivity again = start(intent(MallSearchResultActivity.class).putExtra("search", "男士衬衫").putExtra("type", 0));
        row(again, R.id.rv_con_goods, "男士衬衫");
    }

    /** The mall home of the shop's owner, logged in, once it shows the seller's entry. */
    private static MallMainActivity seller() {
        logIn("69000709");
        MallMainActivity main = start(intent(MallMainActivity.class));
        assertTrue(until(() -> main.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE));
        return main;
    }

    private static MallSellMyOrderActivity sellerOrders() {
        seller().findViewById(R.id.iv_right).performClick();
        dialogClick(R.id.tv_conSell_my_order);
        return start(nextStarted());
    }

    private static void sleep(MallMainActivity main, boolean yes) {
        main.findViewById(R.id.iv_right).performClick();
        dialogClick(R.id.tv_conSell_hibernate_settings);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_true)).setChecked(yes);
        toastAfter("设置成功", () -> dialogClick(R.id.tv_ok));
    }
}
