/*
 * Books a trip with a promoted driver from HotDriver and checks what the server records. The
 * activity is built through an ActivityController, so the test can pause and resume it after each
 * address search. pick runs the SelectAddress screen that each site click starts. The total shown
 * subtracts the discount set in Home.jiage_Put, and the order is fetched using the id left in
 * HomeFrameActivity.shiji_id.
 */
package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.cooperate.rent.release.SelectAddress;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HotDriverTest extends CarsTest {

    /** E6: a promoted driver's card, a trip with the driver's discount off the price offered, booked for that driver, then paid. */
    @Test
    public void bookPromotedDriverThenPay() throws Exception {
        login("13900000006", "7006", "Yip", "0");
        // Home.jiage_Put is static shared state that the total line subtracts. An offer of 300
        // therefore shows 300-20=280, and 280 is the amount sent to payment.
        Home.jiage_Put = "20";
        ActivityController<HotDriver> c = Robolectric.buildActivity(HotDriver.class,
                new Intent(RuntimeEnvironment.getApplication(), HotDriver.class).putExtra("driver_id", "901")).setup();
        HotDriver hot = c.get();
        // settle runs the main looper without moving its clock while the driver card loads on real
        // threads.
        assertTrue(settle(() -> hot.name.getText().toString().equals("昵称:陈大文")));
        assertEquals("香港地区", hot.diqu_text.getText().toString());
        assertEquals("豪华房车", hot.chexing.getText().toString());

        hot.startSite.performClick();
        pick("尖沙咀站");
        // Pausing and then resuming makes the activity run its resume code after coming back from
        // the search, as a real return would.
        c.pause().resume();
        hot.endSite.performClick();
        pick("中环站");
        c.pause().resume();
        assertEquals("中环站", hot.endSite.getText().toString());
        hot.number.setText("2");
        hot.name_text.setText("Yip");
        hot.call.setText("13900000006");
        hot.edt_content.setText("两件行李");
        hot.jiage.setText("300");
        assertEquals("总计:300-20=280", hot.jige.getText().toString());
        hot.time_text_text.performClick();
        // The time picker is a popup window, so its confirm button is reached through the latest
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qureng).performClick();
        hot.qureng_zhifu(null);
        Intent pay = nextStarted();
        assertEquals("1", pay.getStringExtra("payItem"));
        assertEquals("280", pay.getStringExtra("money"));
        // The order is looked up by driver id and by the expressId the screen left in
        // HomeFrameActivity.shiji_id. indent_state 1 is the value expected right after booking.
        JSONObject order = call("express/getDriverIndent.do?driverId=901&expressId=" + HomeFrameActivity.shiji_id).getJSONObject("datalist");
        assertEquals("901", order.getString("driverId"));
        assertEquals("1", order.getString("indent_state"));
        assertEquals("尖沙咀站", order.getString("starting_station"));
    }

    /** In the address search the intent opens, finds the place and takes the first match. */
    private static void pick(String place) {
        SelectAddress search = start(nextStarted());
        ((EditText) search.findViewById(R.id.input_edittext)).setText(place);
        search.findViewById(R.id.searchButton).performClick();
        ListView list = (ListView) search.findViewById(R.id.search_list);
        assertTrue(settle(() -> list.getAdapter().getCount() > 0));
        // Clicks position 0, the first match. The search screen finishing shows that the choice
        // was taken.
        list.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
    }
}
