/*
 * Covers the buyer side of consignment orders. One test confirms receipt, then comments with four
 * ratings and reads the stored evaluation back from the backend API. The other opens an unshipped
 * order's detail, sends a reminder and checks the flag the backend keeps. Rows are found by their
 * text in each screen's whole view tree, and the confirm, toast and api helpers come from
 * ConsignmentTest.
 */
package com.hk.meltavo.myself.Mywo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hk.meltavo.R;
import com.hk.meltavo.consignment.activity.ConOrderActivity;
import com.hk.meltavo.consignment.activity.ConPublicCommentActivity;
import com.hk.meltavo.consignment.activity.ConSellOrderDetailActivity;
import com.hk.meltavo.consignment.activity.ConsignmentTest;

import org.junit.Test;

public class ShoppingSelectActivityTest extends ConsignmentTest {

    /** C4: the buyer confirms receipt of a shipped order, then comments on it; the seller's comments hold the grades. */
    @Test
    public void buyerConfirmsReceiptAndComments() throws Exception {
        login("900", "小王");
        ShoppingSelectActivity tabs = start(new Intent(app(), ShoppingSelectActivity.class).putExtra("type", 1));
        // Type 1 opens the hub. The test waits until the second tile counts one order, the shipped
        // one.
        assertTrue(until(() -> "1".equals(((TextView) tabs.findViewById(R.id.tv_num_second)).getText().toString())));
        tabs.findViewById(R.id.ll_order_second).performClick();
        ConOrderActivity shipped = start(nextStarted());
        // The second button on a shipped row confirms receipt, and confirm accepts the dialog.
        row(shipped.getWindow().getDecorView(), "雅诗兰黛套装").findViewById(R.id.bt_order_second).performClick();
        confirm();
        assertEquals("收货成功", toast());
        // A received order leaves the shipped list, and the third tile then offers it for comment.
        assertTrue(until(() -> !shows(shipped.getWindow().getDecorView(), "雅诗兰黛套装")));

        tabs.findViewById(R.id.ll_order_third).performClick();
        ConOrderActivity toComment = start(nextStarted());
        row(toComment.getWindow().getDecorView(), "雅诗兰黛套装").findViewById(R.id.bt_order_second).performClick();
        ConPublicCommentActivity comment = start(nextStarted());
        int[] bars = {R.id.rb_comment_describe, R.id.rb_comment_credit, R.id.rb_comment_safety, R.id.rb_comment_manner};
        // The four bars are rated 5, 4, 3 and 2: describe 5, credit 4, safety 3, manner 2.
        for (int i = 0; i < 4; i++) {
            ((RatingBar) comment.findViewById(bars[i])).setRating(5 - i);
        }
        ((EditText) comment.findViewById(R.id.et_content)).setText("正品，很满意");
        comment.findViewById(R.id.bt_apply).performClick();
        assertEquals(app().getString(R.string.toast_comment_success), toast());
        // After the comment is posted, the screen goes back to the order hub.
        assertEquals(OrderSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The evaluation just made is the first entry in datalist for this consignment query.
        JsonObject made = api("queryEvaluateAll.do?consignment_join_id=3&evaluate_comment=4").getAsJsonArray("datalist")
                .get(0).getAsJsonObject();
        assertEquals("正品，很满意", made.get("leave_word").getAsString());
        // Credit and manner read back as their bars were set, 4 and 2. The overall evaluate_grade
        // reads 4.
        assertEquals(4, made.get("evaluate_grade_credit").getAsInt());
        assertEquals(2, made.get("evaluate_grade_manner").getAsInt());
        assertEquals(4, made.get("evaluate_grade").getAsInt());
    }

    /** C4: an order not yet shipped, opened from the list, reminds the seller. */
    @Test
    public void buyerRemindsFromOrderDetail() throws Exception {
        login("900", "小王");
        // State 2 lists the orders not yet shipped.
        ConOrderActivity waiting = start(new Intent(app(), ConOrderActivity.class).putExtra("state", 2));
        row(waiting.getWindow().getDecorView(), "宜家实木书架").performClick();
        ConSellOrderDetailActivity detail = start(nextStarted());
        View page = detail.getWindow().getDecorView();
        assertTrue(until(() -> shows(page, app().getString(R.string.order_sell_wait_order_text))));
        // An unshipped detail labels its action button as a delivery reminder.
        assertEquals(app().getString(R.string.order_remind_delivery), ((TextView) detail.findViewById(R.id.tv_balance)).getText());
        detail.findViewById(R.id.tv_balance).performClick();
        assertEquals(app().getString(R.string.toast_remind_success), toast());
        // The backend records the reminder on order 102 as remind = 1.
        assertEquals(1, api("getSellerReceiving.do?consignment_indent_id=102").getAsJsonObject("datalist").get("remind").getAsInt());
    }
}
