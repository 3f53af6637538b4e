/*
 * Drives the business-transfer ad form with Robolectric. The test fills the text fields, picks an
 * industry and extras from alert dialogs, picks a three-level region from the area dialog and adds
 * a picture through UpImageActivity. It then posts the ad and looks for it among the user's own
 * ads. A second test opens the form in update mode with an ad whose extras are empty. Each screen
 * that a tap starts is caught with nextStarted and started by hand, so a result between screens
 * has to be passed back with receiveResult.
 */
package com.hk.meltavo.cooperate.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.CooperateTest;
import com.hk.meltavo.pagingdvertising.AdMyReleaseActivity;
import com.hk.meltavo.pagingdvertising.model.ResellInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CooAdStoreActivityTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F10: a business-transfer ad with a region from AreaDialog and an uploaded picture is posted and then listed in my ads. */
    @Test
    public void storeAdIsPostedAndListed() {
        // The diyic call runs before start, so the activity is created after it.
        new DENGLI_I(app).diyic("62223333", "7801", "", "", "", "", "");
        CooAdMainActivity kinds = start(new Intent(app, CooAdMainActivity.class));
        tapRow(kinds.findViewById(R.id.lv_ad_kind), 0);
        CooAdStoreActivity form = start(nextStarted());
        int[] fields = {R.id.biaoti, R.id.dizhi, R.id.mianji, R.id.zhujing, R.id.jiaqian, R.id.mingcheng, R.id.call, R.id.edt_content};
        String[] values = {"茶餐厅转让", "深圳华强北路1号", "120", "25000", "30", "李生", "13800000000", "旺铺\n客源稳定"};
        // The two arrays are paired by index, so a new field needs its value at the same position.
        // The last value holds a newline, which gives a two-line description.
        for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText(values[i]);
        form.findViewById(R.id.industry_text).performClick();
        // The industry dialog takes one item click. The extras dialog below also needs its
        // positive button pressed before the choice counts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.welfare_text).performClick();
        AlertDialog extras = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(extras).clickOnItem(0);
        extras.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        form.findViewById(R.id.yewuquyu_text).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        LinearLayout cities = (LinearLayout) area.findViewById(R.id.ll_city);
        // The city row of the area dialog gets its children after the dialog shows, so the test
        // waits for all three before clicking the second.
        assertTrue(until(() -> cities.getChildCount() == 3));
        cities.getChildAt(1).performClick();
        // Rows 1, 1 and 0 of the three lists, under the city chosen above, give the district and
        // area in the expected region text.
        tapRow(area.findViewById(R.id.list_1), 1);
        tapRow(area.findViewById(R.id.list_2), 1);
        tapRow(area.findViewById(R.id.list_3), 0);
        assertEquals("深圳地区-福田区-华强北", ((TextView) form.findViewById(R.id.yewuquyu_text)).getText().toString());

        form.findViewById(R.id.image_select).performClick();
        Intent pictures = nextStarted();
        UpImageActivity picker = start(pictures);
        pickPhoto(picker, picker.findViewById(R.id.tv_add_image));
        picker.findViewById(R.id.affirm).performClick();
        assertTrue(until(picker::isFinishing));
        // The picker's result does not reach the form by itself here. The code and data the picker
        // set are handed back with the same intent the form used to start it.
        shadowOf(form).receiveResult(pictures, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        form.findViewById(R.id.fabu).performClick();
        assertEquals("发布完成，可在分类广告中查看", toast());

        // My ads is a new screen, so the post must be stored where that list reads it. The list
        // fills after it starts, which is why the test waits.
        Activity mine = start(new Intent(app, AdMyReleaseActivity.class));
        assertTrue(until(() -> texts(mine.findViewById(R.id.rv_my_release)).contains("茶餐厅转让")));
    }

    /** F10: an ad posted without extra info opens again for editing. */
    @Test
    public void storeAdWithoutExtrasOpensForEdit() {
        new DENGLI_I(app).diyic("62223333", "7801", "", "", "", "", "");
        ResellInfo ad = new ResellInfo();
        // An empty incidental string is the case under test.
        ad.setIncidental("");
        ad.setPicture("upload/ad951.png");
        // The isUpdate flag and the ResellInfo extra open the form for this ad instead of a blank
        // post.
        CooAdStoreActivity form = start(new Intent(app, CooAdStoreActivity.class)
                .putExtra("isUpdate", true).putExtra("ResellInfo", ad));
        // With no extras, the welfare field must show an empty string.
        assertEquals("", ((TextView) form.findViewById(R.id.welfare_text)).getText().toString());
    }
}
