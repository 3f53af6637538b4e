/*
 * Tests the my-ads list for seeded users. Withdrawing goes through a confirm dialog, and editing
 * goes through CooAdBuildingActivity, whose RESULT_OK is handed back to the list by hand so it
 * reloads. The second test seeds ads with an empty incidental field in two tables and expects both
 * to show. The row helper locates a list child by a title it contains.
 */
package com.hk.meltavo.pagingdvertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.CooperateTest;
import com.hk.meltavo.cooperate.advertising.CooAdBuildingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;

public class AdMyReleaseActivityTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F11: my ads (seeded for user 7900): one is withdrawn for good, the other is edited and comes back changed with its extra info kept. */
    @Test
    public void adsAreWithdrawnAndEdited() {
        new DENGLI_I(app).diyic("63334444", "7900", "", "", "", "", "");
        AdMyReleaseActivity mine = start(new Intent(app, AdMyReleaseActivity.class));
        assertTrue(until(() -> mine.findViewById(R.id.rv_my_release) != null)); // not the loading view
        View list = mine.findViewById(R.id.rv_my_release);
        row(list, "旺铺转让").findViewById(R.id.tv_release_down).performClick();
        // Only after the dialog's confirm is the title expected to leave the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(until(() -> !texts(list).contains("旺铺转让")));

        row(list, "海景两房出租").findViewById(R.id.tv_release_update).performClick();
        Intent edit = nextStarted();
        // The edit intent is kept so it can be passed back through receiveResult once the form is
        // done.
        CooAdBuildingActivity form = start(edit);
        ((EditText) form.findViewById(R.id.biaoti)).setText("海景两房 即租");
        form.findViewById(R.id.fabu).performClick();
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Robolectric does not deliver the form's result on its own, so the list receives it here,
        // with no data.
        shadowOf(mine).receiveResult(edit, Activity.RESULT_OK, null);
        assertTrue(until(() -> texts(list).contains("海景两房 即租")));
        // This text belongs to the edited ad's extra info and must still be listed after the edit.
        assertTrue(texts(list).contains("拎包入住"));
        assertFalse(texts(list).contains("旺铺转让"));
    }

    /** F11: a shop and a building ad posted with no extra info (user 7901) are listed. */
    @Test
    public void adsWithoutExtraInfoAreListed() {
        for (String kind : new String[]{"resell", "building"}) {
            // Each table gets one row for user 7901 with id 9901, state 1 and an empty incidental;
            // the table kind is the title, so each ad is found by it.
            Backend.store.table("cooperate_ad_" + kind).add(new Gson().fromJson("{\"resellId\": 9901, \"userid\": 7901,"
                    + " \"state\": \"1\", \"releasetime\": \"2026-01-04 10:00:00\", \"resellTitle\": \"" + kind + "\","
                    + " \"incidental\": \"\"}", JsonObject.class));
        }
        new DENGLI_I(app).diyic("63334445", "7901", "", "", "", "", "");
        AdMyReleaseActivity mine = start(new Intent(app, AdMyReleaseActivity.class));
        assertTrue(until(() -> mine.findViewById(R.id.rv_my_release) != null));
        View list = mine.findViewById(R.id.rv_my_release);
        // Both titles must appear, one from each table.
        assertTrue(until(() -> texts(list).containsAll(Arrays.asList("resell", "building"))));
    }

    /**
     * Scans every child of the list until one contains the title; if several match, the last one
     * wins. found is a one-element array because the lambda cannot assign a local.
     */
    private static View row(View list, String title) {
        ViewGroup rows = (ViewGroup) list;
        View[] found = new View[1];
        assertTrue(until(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(title)) found[0] = rows.getChildAt(i);
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
