/*
 * Drives the seller's release form from start to end. Each picker dialog gets a chosen row, the
 * extra-message dialog gets a ticked item, the text fields are filled, a region comes from a
 * dialog that loads its rows asynchronously, and a photo is added through UpImageActivity, whose
 * result is passed back by hand. After publishing, the test checks the seller's list and the
 * backend's kind-9 list for the stored price, extra text and image path.
 */
package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hk.meltavo.R;
import com.hk.meltavo.cooperate.advertising.UpImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ConSellAddReleaseActivityTest extends ConsignmentTest {

    /** C5: the seller fills the release form (pickers, region, a photo uploaded), publishes, and finds the item in his list. */
    @Test
    public void sellerPublishesGoods() throws Exception {
        seller(R.id.tv_conSell_add_release);
        ConSellAddReleaseActivity form = start(nextStarted());
        // pickers and choices pair by index: picker i takes row choices[i] in the dialog it opens,
        // so tv_industry takes row 7 and tv_abroad row 1.
        int[] pickers = {R.id.tv_industry, R.id.tv_settlement, R.id.tv_abroad, R.id.tv_money_guarantee, R.id.tv_degree, R.id.tv_flaw};
        int[] choices = {7, 0, 1, 0, 0, 1};
        for (int i = 0; i < pickers.length; i++) {
            form.findViewById(pickers[i]).performClick();
            // Each tap opens a new AlertDialog, so the latest one always belongs to the picker
            // just tapped.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choices[i]);
        }
        form.findViewById(R.id.tv_other_message).performClick();
        AlertDialog extras = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks item 1 of the list; the positive button then commits it, and it comes back below
        // as attach_message.
        shadowOf(extras).clickOnItem(1);
        extras.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // fields and values also pair by index, so the title gets the first value and et_content
        // the last.
        int[] fields = {R.id.et_title, R.id.et_address, R.id.et_buy_price, R.id.et_sell_price, R.id.et_buy_age, R.id.et_place, R.id.et_content};
        String[] values = {"任天堂Switch", "铜锣湾", "2300", "1500", "2021", "日本", "送两个手柄"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }

        form.findViewById(R.id.tv_left_address).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        LinearLayout cities = (LinearLayout) area.findViewById(R.id.ll_city);
        // The area dialog fills ll_city asynchronously; the test waits until it holds exactly
        // three entries.
        assertTrue(until(() -> cities.getChildCount() == 3));
        cities.getChildAt(0).performClick();
        ListView kinds = (ListView) area.findViewById(R.id.list_1);
        assertTrue(until(() -> kinds.getChildCount() > 0));
        // Picking the first row writes the region into tv_left_address, checked only by its
        // prefix.
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        assertTrue(((TextView) form.findViewById(R.id.tv_left_address)).getText().toString().startsWith("香港地区-"));

        form.findViewById(R.id.image_select).performClick();
        // Kept so that the picker's result can later be handed to the form against this same
        // request.
        Intent pictures = nextStarted();
        UpImageActivity picker = start(pictures);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picker.findViewById(R.id.tv_add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        // A real 8x6 PNG in the cache directory answers the pick request as the chosen image.
        File png = File.createTempFile("switch", ".png", picker.getCacheDir());
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(picker).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        picker.findViewById(R.id.affirm).performClick();
        // The picker finishes only after affirm has done its work, so the test waits for that
        // before reading its result.
        assertTrue(until(picker::isFinishing));
        // The form gets the picker's result code and intent as the answer to the request it
        // started.
        shadowOf(form).receiveResult(pictures, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        form.findViewById(R.id.fabu).performClick();
        assertEquals("发布成功", toast());
        // Publishing starts the seller's list, which must show the new title.
        row(start(nextStarted()).getWindow().getDecorView(), "任天堂Switch");
        // Row 0 of the backend's kind-9 list is taken to be the item just published.
        JsonObject made = api("getGoodsKindList.do?store_kind_id=9&pageIndex=1").getAsJsonArray("datalist").get(0).getAsJsonObject();
        assertEquals("1500", made.get("sell_fare").getAsString());
        // The ticked extra is stored with a trailing comma.
        assertEquals("有包装盒,", made.get("attach_message").getAsString());
        assertTrue(made.get("store_image").getAsString().startsWith("upload/"));
    }
}
