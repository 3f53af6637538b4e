/*
 * Walks the mall goods detail screen through its features: the good's data and images, comments,
 * collecting, reporting, adding to the cart and buying now. The detail helper opens a good by id
 * with panduan_jimai 2 and waits for its name and view count, so each test starts from a loaded
 * page. Dialogs opened from the detail are read through ShadowDialog. Screens they start are
 * caught with nextStarted and started by hand, and the chosen address is fed back with
 * receiveResult. The buy-now test then follows the placed order into the order list and its
 * detail.
 */
package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.myself.Mywo.StopOrderActivity;
import com.hk.meltavo.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MallGoodsDetailActivityTest extends MallTest {

    private static MallGoodsDetailActivity detail(long goodsId, String name) {
        MallGoodsDetailActivity detail = start(intent(MallGoodsDetailActivity.class).putExtra("goodsId", goodsId).putExtra("panduan_jimai", "2"));
        // Both the name and the 人浏览 view-count text appear after loading. Waiting for both keeps
        // the later lookups off a half-filled page.
        assertTrue(until(() -> shows(detail, name) && shows(detail, "人浏览")));
        return detail;
    }

    /** M6: the detail shows the good, its shop and services; a description image opens full screen. */
    @Test
    public void detailShowsTheGoodAndOpensItsImages() {
        MallGoodsDetailActivity detail = detail(1, "婴儿奶粉 1段");
        for (String shown : new String[]{"¥168", "¥198", "原产地：荷兰", "发货地：深圳", "九九母婴旗舰店", "正品保证", "七天退换"}) {
            assertTrue(shown, shows(detail, shown));
        }
        ListView images = detail.findViewById(R.id.list_image);
        // Waits for both description rows and for the second image to be drawn, so the click lands
        // on a loaded row.
        assertTrue(until(() -> images.getChildCount() == 2 && ((ImageView) images.getChildAt(1).findViewById(R.id.image)).getDrawable() != null));
        images.performItemClick(images.getChildAt(1), 1, 1);
        Intent open = nextStarted();
        // Both image URLs go to the viewer, and because it opens on the second one it shows 2/2.
        assertEquals(2, open.getStringArrayListExtra("mImages").size());
        assertTrue(shows(start(open), "2/2"));
    }

    /** M7: all comments of a good with their counts by grade. */
    @Test
    public void commentsListWithTheirCounts() {
        MallGoodsDetailActivity detail = detail(13, "保湿面霜");
        // The counts per grade are read on the detail page before the full list is opened.
        assertTrue(shows(detail, "中评1") && shows(detail, "差评2"));
        detail.findViewById(R.id.tv_all_comment).performClick();
        CommentActivity comments = start(nextStarted());
        row(comments, R.id.rv_comment, "包装破损");
        // Tab labels put two spaces before the count, and the four comments split into 1, 1 and 2
        // across the grades.
        for (String shown : new String[]{"全部  4", "好评  1", "中评  1", "差评  2"}) assertTrue(shown, until(() -> shows(comments, shown)));
    }

    /** M8: a good is collected once, listed in the collection, and a long press takes it out. */
    @Test
    public void collectAGoodAndTakeItOut() {
        login(702);
        MallGoodsDetailActivity detail = detail(2, "婴儿奶粉 2段");
        detail.findViewById(R.id.iv_collectReport).performClick();
        // The same collect action is done twice. The second must be refused with 已收藏该商品, so a good
        // is only kept once.
        toastAfter("收藏成功", () -> dialogClick(R.id.ll_collect));
        detail.findViewById(R.id.iv_collectReport).performClick();
        toastAfter("已收藏该商品", () -> dialogClick(R.id.ll_collect));

        MallCollectActivity collection = start(intent(MallCollectActivity.class));
        // A long press on the row takes the good out, and the wait then checks that the row has
        // left the list.
        toastAfter("取消收藏成功!", () -> row(collection, R.id.rv_collect, "婴儿奶粉 2段").performLongClick());
        assertTrue(until(() -> !shows(collection, "婴儿奶粉 2段")));
    }

    /** M9: a report on the good's shop is sent and the box cleared. */
    @Test
    public void reportTheShop() {
        MallGoodsDetailActivity detail = detail(2, "婴儿奶粉 2段");
        detail.findViewById(R.id.iv_collectReport).performClick();
        dialogClick(R.id.ll_report);
        Intent report = nextStarted();
        // The report screen gets id 1, the good's shop, not good 2 itself.
        assertEquals(1, report.getIntExtra("id", 0));
        ReportActivity screen = start(report);
        ((EditText) screen.findViewById(R.id.et_content)).setText("假货 & 次品");
        toastAfter("感谢您的举报,我们会尽快核实情况", () -> screen.findViewById(R.id.bt_apply).performClick());
        // After a report is sent, the content box must be empty.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_content)).getText().toString());
    }

    /** M10: a chosen spec and amount go into the cart, which then lists them. */
    @Test
    public void chooseASpecAndAddItToTheCart() {
        login(704);
        // A saved Address entry in SpUtil is what the spec dialog must show as consignee and
        // phone, with no address chosen.
        SpUtil.put(RuntimeEnvironment.getApplication(), "Address", "{\"address_id\":2,\"consignee\":\"李先生\",\"phone\":\"13800138000\","
                + "\"location\":\"广东省深圳市福田区\",\"address\":\"深南大道2号\",\"state\":1,\"type\":2}");
        MallGoodsDetailActivity detail = detail(1, "婴儿奶粉 1段");
        detail.findViewById(R.id.tv_add_shopping_car).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(texts(spec.getWindow().getDecorView()).contains("李先生 13800138000"));
        clickText(spec.findViewById(R.id.tgl_select), "800g 单罐");
        // The 800g single-can spec sets the unit price to 168.0. One tap on iv_add makes the
        // amount 2 and the total 2 × 168 = 336.0.
        assertTrue(until(() -> texts(spec.getWindow().getDecorView()).contains("¥ 168.0")));
        spec.findViewById(R.id.iv_add).performClick();
        assertTrue(texts(spec.getWindow().getDecorView()).contains("¥ 336.0"));
        toastAfter("添加成功", () -> spec.findViewById(R.id.tv_ok).performClick());

        detail.findViewById(R.id.iv_shop_car).performClick();
        MallShopCarActivity cart = start(nextStarted());
        // The cart row for that spec must show the amount chosen, x2.
        assertTrue(texts(row(cart, R.id.rv_shop_car, "800g 单罐")).contains("x2"));
    }

    /** M12: buy now with an address chosen from the list: the order (amount × price + freight) is placed and goes to payment. */
    @Test
    public void buyNowPlacesTheOrderAndGoesToPayment() {
        login(704);
        HomeFrameActivity.shopping_site_hotboom = "3"; // as a purchased good of 香港 (M5) leaves it
        HomeFrameActivity.shopping_site_text = "香港";
        MallGoodsDetailActivity detail = detail(1, "婴儿奶粉 1段");
        detail.findViewById(R.id.tv_buy).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        spec.findViewById(R.id.rl_address).performClick();
        Intent choose = nextStarted();
        ManageAddressActivity addresses = start(choose);
        row(addresses, R.id.rv_manage_address, "李先生").performClick();
        // The chosen address comes back as the detail's activity result, delivered by hand.
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertTrue(texts(spec.getWindow().getDecorView()).contains("广东省深圳市福田区深南大道2号"));

        clickText(spec.findViewById(R.id.tgl_select), "800g 两罐");
        // The 800g two-can spec costs 320.0. After iv_add the amount is 2, so the order total of
        // 650.0 is 2 × 320 plus a freight of 10.
        assertTrue(until(() -> texts(spec.getWindow().getDecorView()).contains("¥ 320.0")));
        spec.findViewById(R.id.iv_add).performClick();
        spec.findViewById(R.id.tv_ok).performClick();
        Intent confirm = nextStarted();
        assertEquals(650.0, confirm.getDoubleExtra("allPrice", 0), 0);
        MallOrderConfirmActivity order = start(confirm);
        toastAfter("下单成功,请支付", () -> order.findViewById(R.id.tv_balance).performClick());
        Intent pay = nextStarted();
        // The order goes on to PaymentActivy with payItem 7 and the same 650.0 total as a string.
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        assertEquals("7", pay.getStringExtra("payItem"));
        assertEquals("650.0", pay.getStringExtra("money"));

        StopOrderActivity placed = start(intent(StopOrderActivity.class).putExtra("state", 1));
        View row = row(placed, R.id.rv_con_order, "婴儿奶粉 1段");
        assertTrue(texts(row).contains("¥ 650") && texts(row).contains("x2"));
        // shiji_id is a static field of HomeFrameActivity, so it carries over between screens and
        // must be set before the row is opened.
        assertFalse(HomeFrameActivity.shiji_id.isEmpty());
        row.performClick();
        MallSellOrderDetailActivity placedDetail = start(nextStarted());
        assertTrue(until(() -> shows(placedDetail, "李先生 13800138000")));
        assertEquals("", ((TextView) placedDetail.findViewById(R.id.tv_leave_message)).getText().toString()); // no message was typed
    }
}
