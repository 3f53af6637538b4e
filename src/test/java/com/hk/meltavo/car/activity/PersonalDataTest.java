/*
 * Checks the driver's personal data screen and the franchise details screen against the running
 * server. The head picture change is simulated. The pick-photo option starts an activity for
 * result, and the test answers that request with a temporary file's Uri. It then saves and expects
 * the stored path on the server to contain /upload/. The second test uses a driver id the server
 * rejects and expects the server's message as a toast, with the dialog closed.
 */
package com.hk.meltavo.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.myself.Mywo.JiaoMongXingxi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

public class PersonalDataTest extends CarsTest {

    /** E11: a driver sees their data and franchise details, and changes the head picture for one from the album. */
    @Test
    public void driverSeesDataAndChangesHeadPicture() throws Exception {
        login("61234567", "900", "陈大文", "901");
        // Grants the storage permission the picture flow may check for, before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalData data = start(new Intent(RuntimeEnvironment.getApplication(), PersonalData.class));
        assertTrue(until(() -> data.Real_name.getText().toString().equals("陈大文")));
        assertEquals("61234567", data.name.getText().toString());

        data.data_image.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        // The picture is written from inline Base64 into a temporary .png file, so the returned
        // Uri points to a real, readable file.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        // Answers the intent the screen last started for result with RESULT_OK and the file Uri,
        // as the album would.
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        data.findViewById(R.id.button_yi).performClick();
        assertTrue(until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server's head_image containing /upload/ shows the new picture was stored and not
        // only displayed.
        assertTrue(call("user/getDriverInfo.do?driverId=901").getJSONObject("datalist").getString("head_image").contains("/upload/"));

        Activity franchise = start(new Intent(RuntimeEnvironment.getApplication(), JiaoMongXingxi.class));
        assertTrue(until(() -> ((TextView) franchise.findViewById(R.id.jiamom_name)).getText().toString().equals("陈大文")));
        // The expected texts keep the spaces the screen puts around the values.
        assertEquals(" 香港业务 ", ((TextView) franchise.findViewById(R.id.diqu_text)).getText().toString());
        assertEquals(" 不可跨境 ", ((TextView) franchise.findViewById(R.id.shifo_kuaij)).getText().toString());
        assertEquals("AB1234 ", ((TextView) franchise.findViewById(R.id.chepaihao)).getText().toString());
    }

    /** The franchise details of a driver the server does not know: its answer is shown and the spinner goes. */
    @Test
    public void franchiseOfAnUnknownDriverSaysSo() {
        login("61234567", "900", "陈大文", "999");
        start(new Intent(RuntimeEnvironment.getApplication(), JiaoMongXingxi.class));
        assertEquals("没有该司机", toast());
        // The latest dialog is the one the screen opened for loading; it must be closed once the
        // error reply arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
