package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.SpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mall job tests: helpers to log in as a user of the seed (backend/mall.json), find rows and click dialogs. */
public abstract class MallTest extends AppTest {

    /** The image loader that HomeFrameActivity sets up before any mall screen opens. */
    @Before
    public void imageLoader() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /** The login record that log in (U1) writes. */
    protected static void login(long userId) {
        Context c = RuntimeEnvironment.getApplication();
        new DENGLI_I(c).diyic("6000" + userId, "" + userId, "", "用户" + userId, "", "", "");
        SpUtil.put(c, "userId", userId);
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Runs the action and waits for the toast it brings. */
    protected static void toastAfter(String text, Runnable action) {
        ShadowToast.reset();
        action.run();
        assertTrue("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(),
                until(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Clicks the text (a label or button) under the view. */
    protected static void clickText(View v, String text) {
        assertTrue("nothing shows " + text, click(v, text));
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick() || true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    protected static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Waits for the row of the screen's list that shows the text, and returns it. */
    protected static View row(Activity screen, int list, String text) {
        View[] found = new View[1];
        assertTrue("no row shows " + text, until(() -> {
            RecyclerView rows = screen.findViewById(list);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) return (found[0] = rows.getChildAt(i)) != null;
            }
            return false;
        }));
        return found[0];
    }

    /** Every text shown under the view, one a line. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    protected static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }
}
