/*
 * Tests the hirer's hire-people orders. select writes a login record for the user and opens the
 * order hub. orders clicks one state tile and waits for that list to load. The tests then act on
 * the rows with button clicks and dialog confirms, checking toasts and the texts that the next
 * states show. The second test changes the order from the worker's side meanwhile, through
 * RentMainActivityTest's helpers, and then checks the backend directly.
 */
package com.hk.meltavo.myself.Mywo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.rentperson.activity.RentMainActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hirer's hire-people orders: Me → consumption records → rent orders (ShoppingSelectActivity type 2). */
public class ShoppingSelectRentTest extends AppTest {

    private static Activity select(String userId) {
        // Only the user id and the two "0" fields are filled in, the rest are empty, which is
        // enough for these screens to load the user's orders.
        new DENGLI_I(RuntimeEnvironment.getApplication()).diyic("", userId, "", "", "0", "0", "");
        return start(new Intent(RuntimeEnvironment.getApplication(), ShoppingSelectActivity.class).putExtra("type", 2));
    }

    /** Opens the order list of a tile and waits for its one row. */
    private static RecyclerView orders(Activity select, int tile) {
        select.findViewById(tile).performClick();
        Activity orders = start(nextStarted());
        // tv_type appears only once a row has been bound, so the list is returned after it holds
        // its order.
        assertTrue(until(() -> orders.findViewById(R.id.tv_type) != null));
        return (RecyclerView) orders.findViewById(R.id.rv_rent_order);
    }

    /**
     * Accepts the latest dialog shown, which every state change here asks for.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    static void toastIs(String text) {
        // The text doubles as the failure message, so a failing wait names the toast it expected.
        assertTrue(text, until(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    protected static String text(Activity a, int id) {
        TextView view = a.findViewById(id); // null while the screen shows its loading view
        return view == null ? "" : view.getText().toString();
    }

    /** R2: the hirer marks an accepted order done, rates it, and sees it finished with the worker's profile. */
    @Test
    public void hirerCompletesRatesAndViewsAnOrder() {
        Activity select = select("7102");
        // The tile counts load asynchronously, so the test waits on the second count before
        // reading the first.
        assertTrue(until(() -> text(select, R.id.tv_num_second).equals("1")));
        assertEquals("1", text(select, R.id.tv_num_first));

        RecyclerView accepted = orders(select, R.id.ll_order_second);
        // The time label ends with two spaces, and the match is exact.
        assertEquals("01-02 10:00  ", ((TextView) accepted.findViewById(R.id.tv_time)).getText().toString());
        accepted.findViewById(R.id.bt_order_second).performClick();
        confirm();
        toastIs("操作成功,可在下个状态中查看");

        RecyclerView done = orders(select, R.id.ll_order_third);
        done.findViewById(R.id.bt_order_second).performClick();
        // On a finished order, the second button opens the rating screen.
        Activity rate = start(nextStarted());
        ((RatingBar) rate.findViewById(R.id.rb_comment_describe)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rb_comment_credit)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rb_comment_safety)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rb_comment_manner)).setRating(4);
        rate.findViewById(R.id.bt_apply).performClick();
        toastIs("评价成功，十分感谢您的评价");
        // Posting the rating closes the rating screen.
        assertTrue(rate.isFinishing());

        RecyclerView finished = orders(select, R.id.ll_order_fourth);
        assertEquals("订单已完成", ((TextView) finished.findViewById(R.id.tv_state)).getText().toString());
        // findContainingItemView climbs from the type label to the row's root view, and clicking
        // that root opens the order detail.
        finished.findContainingItemView(finished.findViewById(R.id.tv_type)).performClick();
        Activity detail = start(nextStarted());
        // The detail loads asynchronously. Once the worker's nickname shows, the state,
        // good-rating count and night hours can be read at once.
        assertTrue(until(() -> text(detail, R.id.tv_nickName).equals("昵称: 阿明")));
        assertEquals("订单已完成！", text(detail, R.id.tv_state));
        assertEquals("好评1", text(detail, R.id.tv_good));
        assertEquals("18:00~22:00", text(detail, R.id.tv_night_time));
    }

    /** A placed order is cancelled and leaves the list; one the worker (logged in on his side) has marked done meanwhile can't be, and the hirer is told. */
    @Test
    public void cancelIsRefusedOnceTheWorkerHasFinished() throws Exception {
        Activity select = select("7103");
        RecyclerView placed = orders(select, R.id.ll_order_first);
        placed.findViewById(R.id.bt_order_first).performClick();
        confirm();
        toastIs("删除成功");
        // Once its only order is deleted, the list view leaves the screen's view tree.
        assertTrue(until(() -> placed.getParent() == null));

        RecyclerView accepted = orders(select, R.id.ll_order_second);
        // The worker's order screen is opened from the rent main menu, and the same order is
        // marked done there.
        RentMainActivityTest.menu(R.id.tv_conSell_my_order);
        Activity work = start(nextStarted());
        RentMainActivityTest.orderRow(work, "到家地址:北角").findViewById(R.id.bt_order_second).performClick();
        confirm();
        toastIs("操作成功");
        // The hirer's list still shows the order as accepted, so its cancel goes to a backend
        // where the order has already moved on.
        accepted.findViewById(R.id.bt_order_first).performClick();
        confirm();
        toastIs("失败");
        // The backend still lists order 24 for user 7103 in state 3, so the refused cancel changed
        // nothing.
        assertTrue(RentMainActivityTest.backend("selectSelfStatueHirepeopleIndent?userId=7103&state=3").contains("\"indentid\":24"));
    }
}
