package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.SpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Consignment job tests: helpers to find list rows, answer the confirm dialog and read the backend. */
public abstract class ConsignmentTest extends AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The login record that log in writes for a buyer. */
    protected static void login(String userId, String name) {
        new DENGLI_I(app()).diyic("51234567", userId, "", name, "", "", "");
        SpUtil.put(app(), "userId", Long.parseLong(userId));
    }

    /** The market, opened from Home's tile. */
    protected static ConMainActivity market() {
        HomeFrameActivity home = start(new Intent(app(), HomeFrameActivity.class));
        ((ViewGroup) home.findViewById(android.R.id.tabcontent)).getChildAt(0).findViewById(R.id.ll_consignment).performClick();
        return start(nextStarted());
    }

    /** The seeded seller (user 934, seller 4, README) logs in, opens the market's seller menu and picks the item. */
    protected static ConMainActivity seller(int item) {
        logIn("69000934");
        ConMainActivity main = market();
        assertTrue(until(() -> main.findViewById(R.id.iv_right).isShown()));
        main.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return main;
    }

    /** Waits for the row of a list under root that shows the text, and returns it. */
    protected static View row(View root, String text) {
        View[] found = new View[1];
        assertTrue("no row shows " + text, until(() -> (found[0] = find(root, text)) != null));
        return found[0];
    }

    /** Whether a shown text view under v holds the text. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            View found = v instanceof RecyclerView ? (shows(child, text) ? child : null) : find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Confirms the app's question dialog (MyDialog). */
    protected static void confirm() {
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** What the backend answers to a consignment endpoint (query in the path). */
    protected static JsonObject api(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("meltavo.host.api")
                + "/ninetyNineOpen/consignment/" + path).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
