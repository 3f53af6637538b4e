package com.hk.meltavo.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** U9: paying an order as the bookings open the pay screen (extras payItem, money; the order id in HomeFrameActivity.shiji_id). */
public class PaymentActivyTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String order;

    /** Paid from the balance, then another order from the points; each is recorded and the user goes home. */
    @Test
    public void payFromBalanceAndFromPoints() {
        BigDecimal balance = amount("user_HKbalance"), points = amount("JJT_integral");
        PaymentActivy screen = open("1", "61234567", "12.5", "1");
        screen.xianjin(null);
        pay(screen, "123456");
        assertEquals("支付成功", toast());
        assertEquals(HomeFrameActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(balance.subtract(new BigDecimal("12.5")), amount("user_HKbalance"));
        JsonObject paid = Accounts.store().find("account_payments", "orderId", order);
        assertEquals("1 1 2 12.5", paid.get("userId") + " " + paid.get("payItem").getAsString() + " "
                + paid.get("payType").getAsString() + " " + paid.get("money"));

        screen = open("1", "61234567", "30", "7");
        screen.jiujiutongjifen(null);
        pay(screen, "123456");
        assertEquals(HomeFrameActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(points.subtract(new BigDecimal("30")), amount("JJT_integral"));
    }

    /** 代付: the order is paid from the balance of the user whose ID is typed, not from the payer's own. */
    @Test
    public void payWithAnotherUsersId() {
        BigDecimal own = amount("user_HKbalance"), other = new BigDecimal(Accounts.user("3", "user_HKbalance"));
        PaymentActivy screen = open("1", "61234567", "20", "1");
        screen.weixings(null);
        Accounts.type(screen, R.id.daifu_id_text, "3");
        pay(screen, "123456");
        assertEquals("支付成功", toast());
        assertEquals(other.subtract(new BigDecimal("20")), new BigDecimal(Accounts.user("3", "user_HKbalance")));
        assertEquals(own, amount("user_HKbalance"));
    }

    /** No method chosen, no pay password set, a wrong pay password, a balance short of the money: nothing is paid. */
    @Test
    public void payRefusals() {
        PaymentActivy screen = open("2", "13800138000", "10", "1");
        screen.findViewById(R.id.fukuan).performClick();
        assertEquals("请选择支付方式", toast());
        screen.xianjin(null);
        assertEquals("请前往设置,设置支付密码(安全)", afterReset(() -> screen.findViewById(R.id.fukuan).performClick()));

        PaymentActivy wrong = open("1", "61234567", "10", "1");
        wrong.xianjin(null);
        assertEquals("密码错误", afterReset(() -> pay(wrong, "000000")));

        PaymentActivy short_ = open("1", "61234567", "99999999", "1");
        short_.xianjin(null);
        assertEquals("余额不足，请充值", afterReset(() -> pay(short_, "123456")));
        assertNull(Accounts.store().find("account_payments", "orderId", order));
    }

    /** Opens the pay screen for a fresh order of the user, as a booking does. */
    private PaymentActivy open(String userId, String phone, String money, String payItem) {
        new DENGLI_I(context).diyic(phone, userId, "", "", "0", "0", "");
        order = String.valueOf(System.nanoTime());
        HomeFrameActivity.shiji_id = order;
        return start(new Intent(context, PaymentActivy.class).putExtra("payItem", payItem).putExtra("money", money));
    }

    /** Taps pay and types the 6 digits into the password dialog; they go to the server in the body, not the URL. */
    private void pay(PaymentActivy screen, String password) {
        screen.findViewById(R.id.fukuan).performClick();
        assertTrue(until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.nianling) != null;
        }));
        EditText digits = ShadowDialog.getLatestDialog().findViewById(R.id.nianling);
        assertFalse(urlsOf(() -> digits.setText(password)).toString().contains("userPas"));
    }

    private String afterReset(Runnable action) {
        ShadowToast.reset();
        action.run();
        return toast();
    }

    private static BigDecimal amount(String field) {
        return new BigDecimal(Accounts.user("1", field));
    }
}
