/*
 * Buys consignment goods from the detail screen in the three ways it offers: same-city delivery,
 * self pickup and delivery abroad. Same-city uses an address picked from the address list, self
 * pickup uses no address, and abroad uses a saved address. The order helper leaves a message,
 * starts payment and reads the stored order back by the id in HomeFrameActivity.shiji_id, so way
 * type, address and message can be checked. A further test opens the detail with no network and
 * buys after the retry.
 */
package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.mall.activity.ManageAddressActivity;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConGoodsDetailActivityTest extends ConsignmentTest {

    /**
     * One address serves two routes: it is parsed into AddressInfo as the address list's result,
     * and stored raw under "Address" for the abroad purchase.
     */
    private static final String ADDRESS = "{\"address_id\":0,\"consignee\":\"陈生\",\"phone\":\"91234567\","
            + "\"location\":\"香港九龙\",\"address\":\"弥敦道88号\",\"state\":1,\"type\":2}";

    private static ConGoodsDetailActivity detail(int consignmentId, String name) {
        ConGoodsDetailActivity detail = start(new Intent(app(), ConGoodsDetailActivity.class)
                .putExtra("consignmentId", consignmentId).putExtra("consignmentJoinId", 1000));
        // Waiting for the goods name shows the detail has loaded before any buy button is used.
        assertTrue(until(() -> shows(detail.getWindow().getDecorView(), name)));
        return detail;
    }

    /** Confirms the order on the page, and returns the stored order once payment is started. */
    private static JsonObject order(ConConfirmOrderActivity page, String leaveWord, String price) throws Exception {
        ((EditText) page.findViewById(R.id.et_leave_message)).setText(leaveWord);
        page.findViewById(R.id.tv_balance).performClick();
        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        // Payment for these orders carries payItem "6" and the price as a string.
        assertEquals("6", pay.getStringExtra("payItem"));
        assertEquals(price, pay.getStringExtra("money"));
        return api("getSellerReceiving.do?consignment_indent_id=" + HomeFrameActivity.shiji_id).getAsJsonObject("datalist");
    }

    /** C3, same city: the buy dialog takes the address picked in the address list, the order is stored and paid for. */
    @Test
    public void buySameCityWithPickedAddress() throws Exception {
        login("910", "小李");
        ConGoodsDetailActivity detail = detail(3, "iPhone X 256G");
        detail.findViewById(R.id.tv_same_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_address).performClick();
        Intent pick = nextStarted();
        assertEquals(ManageAddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressInfo address = new Gson().fromJson(ADDRESS, AddressInfo.class);
        // The address list's reply is fed straight back to the detail as an OK result with the
        // parsed address. The buy dialog then shows its consignee and phone.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("AddressInfo", address));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(shows(buy.getWindow().getDecorView(), "陈生 91234567"));
        buy.findViewById(R.id.tv_ok).performClick();
        // Way type 1 is same-city delivery, stored with the picked street address and the message.
        JsonObject order = order(start(nextStarted()), "请下午送", "3200");
        assertEquals(1, order.get("way_type").getAsInt());
        assertEquals("弥敦道88号", order.get("address").getAsString());
        assertEquals("请下午送", order.get("leave_word").getAsString());
        assertEquals(1, order.get("indent_state").getAsInt());
    }

    /** C3: goods first opened offline can be bought once the retry loads them. */
    @Test
    public void goodsOpenedOfflineCanBeBoughtAfterRetry() {
        login("910", "小李");
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The active network is removed only while the detail starts and is restored right after,
        // so the first load fails and the retry can succeed.
        shadowOf(network).setActiveNetworkInfo(null);
        ConGoodsDetailActivity detail = start(new Intent(app(), ConGoodsDetailActivity.class)
                .putExtra("consignmentId", 3).putExtra("consignmentJoinId", 1000));
        shadowOf(network).setActiveNetworkInfo(online);
        ((ViewGroup) detail.findViewById(R.id.scroll_mail)).getChildAt(0).performClick();
        assertTrue(until(() -> shows(detail.getWindow().getDecorView(), "iPhone X 256G")));
        assertTrue(detail.findViewById(R.id.tv_same_area).isShown());
    }

    /** C3, self pickup goes to the order page without an address; abroad takes the saved address. */
    @Test
    public void buyOwnPickAndAbroad() throws Exception {
        login("911", "小赵");
        // The saved address must be in place before the abroad purchase, which takes it without a
        // pick.
        SpUtil.put(app(), "Address", ADDRESS);
        ConGoodsDetailActivity detail = detail(2, "香奈儿CF手袋");
        // For this item the same-city option is hidden.
        assertFalse(detail.findViewById(R.id.tv_same_area).isShown());
        detail.findViewById(R.id.tv_own_pick).performClick();
        ConConfirmOrderActivity page = start(nextStarted());
        assertFalse(page.findViewById(R.id.dizhi).isShown());
        JsonObject order = order(page, "", "21000");
        assertEquals(2, order.get("way_type").getAsInt());
        // Self pickup stores way type 2 with an empty address.
        assertEquals("", order.get("address").getAsString());

        detail.findViewById(R.id.tv_abroad).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        order = order(start(nextStarted()), "", "21000");
        // Abroad stores way type 3 with the saved street address.
        assertEquals(3, order.get("way_type").getAsInt());
        assertEquals("弥敦道88号", order.get("address").getAsString());
    }
}
