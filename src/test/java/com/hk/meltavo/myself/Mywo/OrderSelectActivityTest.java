/*
 * Exercises a buyer's mall orders across the order hub, the per-state lists and the order detail.
 * Each test logs in as a seeded user, or adds its own copy of a seeded order to the backend store
 * first. It then reaches screens by clicking and starting the intent each click launched. Receipt
 * confirmation and reminders are checked through toasts, and the review path is checked until its
 * comment is listed on the good. The state value passed to StopOrderActivity picks the list: 1
 * holds orders waiting for shipping, 2 the shipped ones.
 */
package com.hk.meltavo.myself.Mywo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.hk.meltavo.R;
import com.hk.meltavo.mall.activity.CommentActivity;
import com.hk.meltavo.mall.activity.MallSellOrderDetailActivity;
import com.hk.meltavo.mall.activity.MallTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Backend;

/** The seed's user 706 (backend/mall.json) has a paid order waiting for shipping and a shipped one; user 798 gets a copy of the shipped one. */
public class OrderSelectActivityTest extends MallTest {

    /** M14: the buyer confirms receipt of the shipped order and reviews it with a photo from its detail; the good's comments show it. */
    @Test
    public void confirmReceiptAndReview() throws IOException {
        login(706);
        // Type 1 opens the mall hub, whose tile counts come from the backend.
        OrderSelectActivity orders = start(intent(OrderSelectActivity.class).putExtra("type", 1));
        // The two tile counts load asynchronously, so the test waits until both read "1": one
        // order waits for shipping and one is shipped.
        assertTrue(until(() -> "1".equals(text(orders, R.id.tv_num_first)) && "1".equals(text(orders, R.id.tv_num_second))));
        orders.findViewById(R.id.ll_order_second).performClick();
        StopOrderActivity shipped = start(nextStarted());
        toastAfter("收货成功", () -> {
            // The second button on a shipped row confirms receipt once the dialog is accepted.
            row(shipped, R.id.rv_con_order, "纸尿裤 S码").findViewById(R.id.bt_order_second).performClick();
            dialogClick(R.id.tv_confirm);
        });

        orders.findViewById(R.id.ll_order_third).performClick();
        // After receipt, the order is listed under the third tile, and its row opens the detail.
        StopOrderActivity received = start(nextStarted());
        row(received, R.id.rv_con_order, "纸尿裤 S码").performClick();
        MallSellOrderDetailActivity detail = start(nextStarted());
        // The detail's status text confirms the received state before the review button is used.
        assertTrue(until(() -> shows(detail, "已收货，等待评价")));
        detail.findViewById(R.id.tv_balance).performClick();
        StopPublicCommentActivity review = start(nextStarted());
        // Opening the review screen must launch nothing else.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The storage permission is granted first, so the photo picker can be reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        review.findViewById(R.id.tv_add_image).performClick();
        // Choosing the pick-photo option launches a picker intent, taken as the next started one
        // below.
        dialogClick(R.id.tv_pick_photo);
        // A small file is written to the cache directory to serve as the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 1, 2});
        }
        // The picker's result is delivered by hand, with the file's Uri as its data.
        shadowOf(review).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((RatingBar) review.findViewById(R.id.rb_comment_describe)).setRating(5);
        ((EditText) review.findViewById(R.id.et_content)).setText("吸水好,不红屁屁");
        toastAfter("评价成功", () -> review.findViewById(R.id.bt_apply).performClick());
        // After the review is posted, the screen sends the buyer back to the order hub.
        assertEquals(OrderSelectActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The new comment must show among the good's comments, with the good-review count at 1.
        CommentActivity comments = start(intent(CommentActivity.class).putExtra("goodsId", "3"));
        row(comments, R.id.rv_comment, "吸水好,不红屁屁");
        assertTrue(until(() -> shows(comments, "好评  1")));
    }

    /** M14: the buyer reminds the shop of an order waiting for shipping and opens its detail. */
    @Test
    public void remindAndOpenTheDetail() {
        login(706);
        StopOrderActivity waiting = start(intent(StopOrderActivity.class).putExtra("state", 1));
        // The reminder gives only a toast. The row is looked up again afterwards, since the list
        // may rebuild.
        toastAfter("已提醒卖家发货", () -> row(waiting, R.id.rv_con_order, "婴儿奶粉 1段").findViewById(R.id.bt_order_second).performClick());
        row(waiting, R.id.rv_con_order, "婴儿奶粉 1段").performClick();
        MallSellOrderDetailActivity detail = start(nextStarted());
        assertTrue(until(() -> shows(detail, "王小姐 92345678") && shows(detail, "等待卖家接单")));
        // Besides the address and status, the detail must show "M22" somewhere on the page.
        assertTrue(shows(detail, "M22"));
    }

    /** M14: the buyer confirms receipt from the shipped order's detail, which then offers the review. */
    @Test
    public void confirmReceiptFromTheDetail() {
        // The seeded order 21 is deep-copied so the seed itself is left untouched. The copy gets
        // its own orderId, belongs to user 798, and takes goods_state 3, which the state-2 list
        // below shows as shipped.
        JsonObject order = Backend.store.find("mall_orders", "orderId", "21").deepCopy();
        order.addProperty("orderId", 9021);
        order.addProperty("userId", "798");
        order.addProperty("goods_state", 3);
        Backend.store.table("mall_orders").add(order);
        login(798);
        StopOrderActivity shipped = start(intent(StopOrderActivity.class).putExtra("state", 2));
        row(shipped, R.id.rv_con_order, "纸尿裤 S码").performClick();
        MallSellOrderDetailActivity detail = start(nextStarted());
        assertTrue(until(() -> shows(detail, "卖家已发货，等待收货")));
        toastAfter("收货成功", () -> {
            detail.findViewById(R.id.tv_balance).performClick();
            dialogClick(R.id.tv_confirm);
        });
        assertTrue(until(() -> shows(detail, "已收货，等待评价")));
        // Once receipt is confirmed, the detail's action button turns into the review button.
        assertEquals("评价", text(detail, R.id.tv_balance));
    }
}
