package com.hk.meltavo.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.car.activity.truck.HuoChe_jiedan_Activity;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.view.picktime.PickTimeView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Steps the truck and other-project job tests share. */
public abstract class TruckAppTest extends AppTest {

    /** The image loader, as the app's start (HomeFrameActivity) sets it up before these screens. */
    @Before
    public void startImageLoader() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app()));
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The login record as log in writes it (a driver's join id, or "" for a customer). */
    protected static void login(String userId, String name, String driverId) {
        new DENGLI_I(app()).diyic("6" + userId, userId, "", name, driverId, "", "");
    }

    /** The device's position, as a location fix reports it. */
    protected static void locate(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Takes a booking on from a truck screen ("now", "next") to its confirmation screen. */
    protected static To_be_confirmed confirmation(Activity truck, String key) {
        click(truck, R.string.lay_now);
        click(truck, R.string.lay_next);
        Intent next = nextStarted();
        assertEquals(key, next.getStringExtra("key"));
        return start(next);
    }

    /** Books on the confirmation screen: the pay screen opens for a truck booking (payItem 2) and its money. */
    protected static void book(To_be_confirmed confirm, String money) {
        confirm.findViewById(R.id.qudingche).performClick();
        Intent pay = nextStarted();
        assertEquals(PaymentActivy.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("payItem"));
        assertEquals(money, pay.getStringExtra("money"));
    }

    /** The list of waiting bookings of a driver on duty in Tsim Sha Tsui, once it shows the pickup. */
    protected static ListView waiting(String pickup) {
        locate(22.30, 114.17);
        ListView list = (ListView) start(new Intent(app(), HuoChe_jiedan_Activity.class)).findViewById(R.id.list_kuaiche);
        assertTrue(until(() -> find(list, R.id.chufadi, pickup) >= 0));
        return list;
    }

    /** Clicks the view of the screen that shows the text of a string resource. */
    protected static void click(Activity a, int string) {
        withText(a.getWindow().getDecorView(), a.getString(string)).performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row a list shows at a position, as the user sees and taps it. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the first row whose view with the id shows the text; -1 while there is none. */
    protected static int find(AdapterView<?> list, int id, String text) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(text(row(list, i), id))) return i;
        }
        return -1;
    }

    /** The row a recycler list shows at a position. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The position of the first recycler row whose view with the id shows the text; -1 while there is none. */
    protected static int find(RecyclerView list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i), id))) return i;
        }
        return -1;
    }

    /** A view of the dialog shown last. */
    protected static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    protected static String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    /** Turns the day wheel of a time picker to tomorrow. */
    protected static void pickTomorrow(PickTimeView picker) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        NumberPicker month = (NumberPicker) picker.getChildAt(0), day = (NumberPicker) picker.getChildAt(1);
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        picker.onValueChange(day, 0, day.getValue());
    }
}
