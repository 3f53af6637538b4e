/*
 * Checks the wallet of seeded user 3. Balances must match the user's row in the backend store, and
 * the expense history must end with a points payment. A top-up attempt must fail and leave the
 * balance as it was. The pay-password form must then complete using the captcha the store logged.
 * The screen handlers xiaofeijili and chongzi are called directly with a null view in place of a
 * click.
 */
package com.hk.meltavo.myself.Mywo;

import static com.hk.meltavo.myself.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.money.SeekBarJd;
import com.hk.meltavo.myself.Accounts;
import com.hk.meltavo.myself.ExpenseCalendar;
import com.hk.meltavo.myself.IPaymentSMS;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** U8: the wallet of seeded user 3 (61234569), who has a mall payment made with points. */
public class QianBaoTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void walletHistoryTopUpAndPayPassword() {
        // The login record is written before the wallet starts, because the screen reads the user
        // from it when loading.
        new DENGLI_I(context).diyic("61234569", "3", "", "黄志强", "0", "0", "");
        QianBao wallet = start(new Intent(context, QianBao.class));
        // Both balances load asynchronously, and each must equal the user's field in the backend
        // store.
        assertTrue(until(() -> text(wallet, R.id.textView19).equals(Accounts.user("3", "user_HKbalance"))));
        assertEquals(Accounts.user("3", "user_DRbalance"), text(wallet, R.id.guorei_text));

        wallet.xiaofeijili(null);
        ExpenseCalendar history = start(nextStarted());
        ListView list = (ListView) history.findViewById(R.id.list_kuaiche);
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // The points payment is the list's last entry, and getView with no recycled view builds
        // its row to read the name and price labels.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("积分支付 ￥20", ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.jiage)).getText());

        wallet.chongzi(null);
        SeekBarJd topUp = start(nextStarted());
        ((SeekBar) topUp.findViewById(R.id.sb_money)).setProgress(100);
        topUp.findViewById(R.id.tv_submit).performClick();
        assertEquals("充值失败", toast());
        // The top-up failed, so the shown balance still matches the stored one.
        assertEquals(text(wallet, R.id.textView19), Accounts.user("3", "user_HKbalance"));

        wallet.findViewById(R.id.iPayment).performClick();
        IPaymentSMS payPassword = start(nextStarted());
        payPassword.findViewById(R.id.tv_get_code).performClick();
        // The store keeps each captcha keyed by phone number, so the code can be read back instead
        // of arriving by SMS.
        assertTrue(until(() -> Accounts.store().captchas.containsKey("61234569")));
        type(payPassword, R.id.et_code, Accounts.store().captchas.get("61234569"));
        type(payPassword, R.id.et_pay_password, "246810");
        ShadowToast.reset();
        // urlsOf records the URLs requested during the submit click, and none of them may contain
        // "userPas". The toasts are reset first, so toast reads the one this submit brings.
        assertFalse(urlsOf(() -> payPassword.findViewById(R.id.tv_submit).performClick()).toString().contains("userPas"));
        assertEquals("设置成功", toast());
        // The new pay password is saved in the user's row.
        assertEquals("246810", Accounts.user("3", "pay_password"));
    }
}
