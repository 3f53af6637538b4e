package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.base.DENGLI_I;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Express-car job tests: the login record, the device's position, the map picker, and orders made as another user's app makes them. */
public abstract class CarsTest extends AppTest {

    /**
     * The login record log in writes (phone, user id, name, the driver's join id), and the image loader that
     * HomeFrameActivity, which the app opens first, sets up.
     */
    protected static void login(String phone, String userId, String name, String driverId) {
        new DENGLI_I(RuntimeEnvironment.getApplication()).diyic(phone, userId, "", name, driverId, "", "");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
    }

    /** Sends a request as the app's screens do (POST, parameters in the query) and returns the reply. */
    protected static JSONObject call(String pathAndQuery) throws Exception {
        URL url = new URL(System.getProperty("meltavo.host.api") + "/ninetyNineOpen/" + pathAndQuery);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Books a local car for the user as To_be_confirmed sends it; returns its expressId. */
    protected static String book(String userId, String line, String car) throws Exception {
        return call("express/setRidingIndent.do?userId=" + userId + "&starting_station=A&starting_station_one=A"
                + "&interrupt_one=&interrupt_twe=&end_point=B&end_point_one=B&distance=8&car_fare=95&time=46"
                + "&riding_number_people=2&create_latitude=22.30&create_longitude=114.17&end_latitude=22.28"
                + "&end_longitude=114.18&indent_time=06-01%2010:00&leave_word=&linkman=Wong&linkman_number=91234567"
                + "&vehicle_model_classify=" + car + "&allow_circuit=" + line).getString("expressId");
    }

    /** Puts the device at the place (the AMap stand-in reads Android's last known position). */
    protected static void stand(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** In the map picker the intent opens, confirms the address it shows for where the device stands. */
    protected static void pickHere(Intent picker, double lat, double lng) {
        stand(lat, lng);
        Gaodeditu_sosou map = start(picker);
        assertTrue("no address", settle(() -> "1".equals(map.duibi) && map.snippet != null && !map.snippet.isEmpty()));
        map.qureng_weiz.performClick();
        assertTrue(map.isFinishing());
    }

    /** Clicks, then runs what the click posted (ButterKnife takes no further click until then). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what is due on the main looper until the condition holds, up to 20 s, without moving its clock (so no
     * further location fix comes in meanwhile); real threads go on.
     */
    protected static boolean settle(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
