package com.hk.meltavo.rentperson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.rent.release.PartTimeTalent;
import com.hk.meltavo.myself.PaymentActivy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class RentMainActivityTest extends AppTest {

    /** The login record that log in writes for a hirer. */
    static void hirer(String userId) {
        new DENGLI_I(RuntimeEnvironment.getApplication()).diyic("", userId, "", "", "0", "0", "");
    }

    /** What the backend answers to a request the app makes (path and query under the API host). */
    public static String backend(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("meltavo.host.api") + "/ninetyNineOpen/" + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The hire-people hub as Home's tile opens it (the home frame sets up the image loader the screens use). */
    static RentMainActivity home() {
        HomeFrameActivity frame = start(new Intent(RuntimeEnvironment.getApplication(), HomeFrameActivity.class));
        ((TabHost) frame.findViewById(R.id.TabHost1)).getCurrentView().findViewById(R.id.Rent).performClick();
        return start(nextStarted());
    }

    /** The seeded worker (user 7003, worker 3, README) logs in, opens the hub's seller menu and picks an item (a MyWhiteDialog row). */
    public static void menu(int item) {
        logIn("69007003");
        RentMainActivity main = home();
        assertTrue(until(() -> main.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE));
        main.findViewById(R.id.iv_right).performClick();
        dialog().findViewById(item).performClick();
    }

    private static void confirm() {
        dialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** The row of the worker's orders that shows the address, once it is listed. */
    public static View orderRow(Activity work, String address) {
        View[] found = new View[1];
        assertTrue(address, until(() -> {
            ViewGroup list = work.findViewById(R.id.rv_rent_order);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View start = list.getChildAt(i).findViewById(R.id.tv_start);
                if (start != null && ((TextView) start).getText().toString().equals(address)) return (found[0] = list.getChildAt(i)) != null;
            }
            return false;
        }));
        return found[0];
    }

    private static void toastIs(String text) {
        assertTrue(text, until(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The hire map (the masters-at-home tile) for a hirer who is logged in and stands in Central. */
    private static Activity hireMap(String userId) {
        hirer(userId);
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.28);
        here.setLongitude(114.16);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        home().findViewById(R.id.image1).performClick();
        return start(nextStarted());
    }

    /** Taps the map where an offer so many degrees east of the user is (zoom 17, same latitude); true when a dialog opens. */
    private static boolean tap(Activity map, double east) {
        View v = map.findViewById(R.id.map);
        float x = v.getWidth() / 2f + (float) (east / 360 * 256 * Math.pow(2, 17) * v.getResources().getDisplayMetrics().density);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        return dialog() != null;
    }

    /** The dialog with the offer's details that a tap on its marker opens. */
    private static Dialog offer() {
        assertTrue(until(() -> dialog() != null && dialog().findViewById(R.id.yaoqing) != null));
        return dialog();
    }

    /** Invites the worker of the offer and orders a visit for now, with a tip of 10. */
    private static void invite(Dialog offer) {
        offer.findViewById(R.id.yaoqing).performClick();
        Activity order = start(nextStarted());
        order.findViewById(R.id.time_text_text).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qureng).performClick();
        ((TextView) order.findViewById(R.id.endSite)).setText("金钟道88号");
        ((TextView) order.findViewById(R.id.call)).setText("91234567");
        ((TextView) order.findViewById(R.id.tip)).setText("10");
        ((TextView) order.findViewById(R.id.edt_content)).setText("修水管");
        order.findViewById(R.id.qureng_zhifu).performClick();
    }

    private static void pick(Activity a, int list, int row) {
        pick(a.getWindow().getDecorView(), list, row);
    }

    private static void pick(View root, int list, int row) {
        ListView l = (ListView) root.findViewById(list);
        assertTrue(until(() -> l.getChildCount() > row));
        l.performItemClick(l.getChildAt(row), row, row);
    }

    /** R1: the map shows the offers near the user; tapping one and inviting the worker places an order and opens payment. */
    @Test
    public void hireSomeoneNearbyAndPay() throws Exception {
        Activity map = hireMap("7101");
        assertTrue(until(() -> tap(map, 0.001)));
        assertEquals("昵称:阿明", text(offer().getWindow().getDecorView(), R.id.nickname_text));
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.gongzhozhen).getVisibility());
        invite(dialog());

        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        assertEquals("9", pay.getStringExtra("payItem"));
        assertEquals("90", pay.getStringExtra("money"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        JSONObject placed = new JSONObject(backend("selectSelfStatueHirepeopleIndent?userId=7101&state=1")).getJSONArray("data").getJSONObject(0);
        assertEquals(HomeFrameActivity.shiji_id, placed.getString("indentid"));
        assertEquals("金钟道88号", placed.getString("endSite"));
    }

    /** R1: a tap on the user's own position marker opens no offer. */
    @Test
    public void tapOnOwnPositionOpensNoOffer() {
        Activity map = hireMap("7101");
        assertTrue(until(() -> tap(map, 0.001)));
        offer().findViewById(R.id.nizai).performClick();
        assertTrue(until(() -> dialog() == null));
        assertFalse(tap(map, 0));
    }

    /** R3: a worker turns order taking off from the hub's menu. */
    @Test
    public void workerSwitchesOrderTakingOff() throws Exception {
        menu(R.id.tv_conSell_hibernate_settings);
        dialog().findViewById(R.id.quxiao).performClick();
        toastIs("修改成功");
        assertEquals("1", new JSONObject(backend("selectHirepeopleJoin?userId=7003")).getJSONObject("data").getString("state"));
    }

    /** R4: the worker accepts a new order, then marks it done; the counters follow; the detail shows the order. */
    @Test
    public void workerAcceptsAndCompletesAnOrder() {
        menu(R.id.tv_conSell_my_order);
        Activity work = start(nextStarted());
        View row = orderRow(work, "工作地址:罗湖"), page = work.getWindow().getDecorView();
        assertEquals("您还未接单", text(row, R.id.tv_state));
        assertEquals("1", text(page, R.id.tv_first_num));
        row.findViewById(R.id.bt_order_first).performClick();
        confirm();
        assertTrue(until(() -> text(orderRow(work, "工作地址:罗湖"), R.id.tv_state).equals("您已接单")));
        assertEquals("0", text(page, R.id.tv_first_num));
        int done = Integer.parseInt(text(page, R.id.tv_third_num));
        orderRow(work, "工作地址:罗湖").findViewById(R.id.bt_order_second).performClick();
        confirm();
        assertTrue(until(() -> text(orderRow(work, "工作地址:罗湖"), R.id.tv_state).equals("等待用户评价")));
        assertEquals("" + (done + 1), text(page, R.id.tv_third_num));

        orderRow(work, "工作地址:罗湖").performClick();
        Activity detail = start(nextStarted());
        assertEquals("工作地址:罗湖", text(detail.getWindow().getDecorView(), R.id.tv_address));
        assertEquals("订单已完成,请等待用户评价", text(detail.getWindow().getDecorView(), R.id.tv_state));
    }

    /** R5: the worker takes one offer down and changes the price of another, then posts a new part-time offer from the menu's add item. */
    @Test
    public void workerTakesDownEditsAndPostsOffers() throws Exception {
        menu(R.id.tv_conSell_my_release);
        Activity mine = start(nextStarted());
        assertTrue(until(() -> mine.findViewById(R.id.title) != null));
        View list = mine.findViewById(R.id.rv_my_release);
        assertEquals("路人送货", text(list, R.id.title));
        list.findViewById(R.id.tv_release_down).performClick();
        confirm();
        toastIs("下架成功");
        assertTrue(until(() -> text(list, R.id.title).equals("兼职达人")));

        list.findViewById(R.id.tv_release_update).performClick();
        confirm();
        Activity edit = start(nextStarted());
        ((TextView) edit.findViewById(R.id.Evening_rent)).setText("120");
        edit.findViewById(R.id.release).performClick();
        toastIs("修改成功");
        JSONObject offers = new JSONObject(backend("selectSelfHirepeopleInfo?id=3"));
        assertEquals(1, offers.getJSONArray("data").length());
        assertEquals("120", offers.getJSONArray("data").getJSONObject(0).getString("dayFare"));

        post();
        JSONObject offer = new JSONObject(backend("selectSelfHirepeopleInfo?id=3")).getJSONArray("data").getJSONObject(1);
        assertEquals(3, offer.getInt("type"));
        assertEquals("每天 学生 身份证认证 翻译 150 福田口岸", offer.getString("daytimeFrame") + " " + offer.getString("rank") + " "
                + offer.getString("visitsTo") + " " + offer.getString("skill") + " " + offer.getString("dayFare") + " " + offer.getString("daytimeSite"));
        assertEquals(22.5156, offer.getDouble("daytimeLatitude"), 1e-6);
    }

    /** R6: the worker changes the nickname of his profile. */
    @Test
    public void workerEditsProfile() throws Exception {
        menu(R.id.tv_conSell_my_data);
        Activity data = start(nextStarted());
        assertTrue(until(() -> text(data.getWindow().getDecorView(), R.id.name).equals("阿强")));
        ((TextView) data.findViewById(R.id.name)).setText("强哥");
        data.findViewById(R.id.button_yi).performClick();
        toastIs("修改成功");
        assertEquals("强哥", new JSONObject(backend("selectHirepeopleJoin?userId=7003")).getJSONObject("data").getString("nickname"));
    }

    /** The filter asks for a kind and a skill: of the two masters near the user only the one with that skill stays on the map. */
    @Test
    public void filterKeepsOnlyOffersWithTheSkill() {
        Activity map = hireMap("7105");
        assertTrue(until(() -> tap(map, -0.001)));
        offer().findViewById(R.id.nizai).performClick();
        map.findViewById(R.id.qureng_weiz).performClick();
        pick(map, R.id.listview_1, 1);
        pick(map, R.id.listview_2, 1);
        map.findViewById(R.id.quereng).performClick();
        assertTrue(until(() -> dialog() == null));
        assertFalse(tap(map, -0.001));
        assertTrue(tap(map, 0.001));
        assertEquals(" 水电维修 ", text(offer().getWindow().getDecorView(), R.id.skill));
    }

    /** A worker who has switched order taking off shows offline, and an order to him is refused. */
    @Test
    public void workerNotTakingOrdersCannotBeHired() throws Exception {
        Activity map = hireMap("7106");
        assertTrue(until(() -> tap(map, 0.0015)));
        assertEquals(View.GONE, offer().findViewById(R.id.gongzhozhen).getVisibility());
        invite(dialog());
        toastIs("对方暂不接单");
        assertEquals(0, new JSONObject(backend("selectSelfStatueHirepeopleIndent?userId=7106&state=1")).getJSONArray("data").length());
    }

    /** Picks a row of the list dialog that a field of the offer form opens. */
    private static void choose(Activity form, int field, int row) {
        form.findViewById(field).performClick();
        pick(dialog().getWindow().getDecorView(), R.id.list_3, row);
    }

    /** The worker posts a part-time offer from the menu's add item, at a place picked on the map search. */
    private static void post() {
        menu(R.id.tv_conSell_add_release);
        pick(start(nextStarted()), R.id.lv_hire_kind, 2);
        ActivityController<PartTimeTalent> form = Robolectric.buildActivity(PartTimeTalent.class, nextStarted()).setup();
        PartTimeTalent post = form.get();
        choose(post, R.id.Part_time_date_text, 2);
        choose(post, R.id.master_id_text, 1);
        choose(post, R.id.Work_certification_text, 0);
        post.findViewById(R.id.Work_skills_text).performClick();
        View skills = dialog().getWindow().getDecorView();
        assertTrue(until(() -> ((ListView) skills.findViewById(R.id.list_3)).getChildCount() > 1));
        ((ListView) skills.findViewById(R.id.list_3)).getChildAt(1).performClick();
        skills.findViewById(R.id.button).performClick();
        post.findViewById(R.id.select_address_text).performClick();
        Activity where = start(nextStarted());
        ((TextView) where.findViewById(R.id.input_edittext)).setText("福田口岸");
        where.findViewById(R.id.searchButton).performClick();
        pick(where, R.id.search_list, 0);
        form.pause().resume();
        ((TextView) post.findViewById(R.id.Evening_rent)).setText("150");
        ((TextView) post.findViewById(R.id.self_introduction)).setText("日语翻译");
        post.findViewById(R.id.release).performClick();
        toastIs("发布成功");
    }
}
