package com.hk.meltavo.cooperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Franchise and ads tests: photos picked through TakePhoto, rows picked in the forms' popup lists. */
public abstract class CooperateTest extends AppTest {

    /** Taps the photo view, chooses "pick" in the photo sheet and returns a fresh PNG as the picked document (its file). */
    protected static File pickPhoto(Activity activity, View photo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        try {
            File png = File.createTempFile("photo", ".png", activity.getCacheDir());
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
            shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            return png;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The hub's tile (a view id, or the string id of its text) now leads to "under review". */
    protected static void assertUnderReview(int tile) {
        Xianggangbusiness hub = start(new Intent(RuntimeEnvironment.getApplication(), Xianggangbusiness.class));
        ArrayList<View> found = new ArrayList<>();
        if (hub.findViewById(tile) == null) {
            hub.getWindow().getDecorView().findViewsWithText(found, hub.getString(tile), View.FIND_VIEWS_WITH_TEXT);
        }
        (found.isEmpty() ? hub.findViewById(tile) : found.get(0)).performClick();
        assertEquals(JoinIn.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps row i of the popup list (pop_list) the screen shows last. */
    protected static void popupRow(int i) {
        ListView[] list = new ListView[1];
        assertTrue(until(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            list[0] = popup != null && popup.isShowing() ? (ListView) popup.getContentView().findViewById(R.id.pop_list) : null;
            return list[0] != null && list[0].getChildCount() > i;
        }));
        list[0].getChildAt(i).findViewById(R.id.pop_list_text).performClick();
    }

    /** Taps row i of a list once it shows that row. */
    protected static void tapRow(View list, int i) {
        ListView rows = (ListView) list;
        assertTrue(until(() -> rows.getChildCount() > i));
        rows.performItemClick(rows.getChildAt(i), i, i);
    }

    /** The texts of every TextView under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
