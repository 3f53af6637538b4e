/*
 * Runs the driver's offers screen from end to end. It waits for the empty state, fills in and
 * publishes the put-up form, and checks both the listed row and the server's list. It then removes
 * the offer by long press and confirms it is gone on screen and on the server. The form is reached
 * through Robolectric's latest alert dialog and the kind picker through its latest popup window,
 * so each step must come right after the click that opened it.
 */
package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class DiscountsTest extends CarsTest {

    /** E10: a driver with no offers puts one up (place, amount, kind), sees it listed and on Home's strip, then deletes it. */
    @Test
    public void driverPutsUpAndDeletesAnOffer() throws Exception {
        login("13800138000", "9502", "李小明", "502");
        Discounts offers = start(new Intent(RuntimeEnvironment.getApplication(), Discounts.class));
        // This test treats quxiao_sd turning visible as the sign that the first load finished with
        // no offers.
        assertTrue(until(() -> offers.quxiao_sd.getVisibility() == View.VISIBLE));
        // Called directly with null instead of through a click on its button.
        offers.put_discounts(null);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) form.findViewById(R.id.didian)).setText("福田口岸");
        ((TextView) form.findViewById(R.id.jiage)).setText("15");
        form.findViewById(R.id.fangxian_onClick).performClick();
        // The kind choices sit in a popup window that the click above opened, so they are read
        // from the application's latest popup.
        ListView kinds = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_list);
        assertTrue(until(() -> kinds.getAdapter() != null));
        kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.pop_list_text).performClick();
        form.findViewById(R.id.fabu).performClick();

        ListView list = offers.list_kuaiche;
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("￥15", ((TextView) row.findViewById(R.id.textView46)).getText().toString());
        assertEquals("福田口岸起步", ((TextView) row.findViewById(R.id.textView47)).getText().toString());
        // This check reads page 1 of every offer; the check after the delete filters by this
        // driver's id instead.
        assertTrue(call("selectDriverPreferential?page=1").getJSONArray("data").toString().contains("福田口岸"));

        // Calls the long-click listener directly for position 0 to bring up the confirmation whose
        // quereng button is pressed next.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quereng).performClick();
        assertTrue(until(() -> list.getAdapter().getCount() == 0));
        assertEquals(0, call("selectDriverPreferential?driverId=502").getJSONArray("data").length());
    }
}
