/*
 * Logs in user 3 through DENGLI_I.diyic, opens Xiugaizhil, picks an avatar through the photo
 * dialog, answers the pick with a cached file, and saves a new nickname. It then checks the same
 * values in three places: the backend user row, the store's uploaded files, and the local login
 * record.
 */
package com.hk.meltavo.myself.Mywo;

import static com.hk.meltavo.myself.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.Accounts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** U5: a new avatar from the album and a new nickname; the backend keeps both and so does the login record. */
public class XiugaizhilTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void editProfileAndAvatar() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The nickname written here is only the starting value, and the later edit replaces it.
        new DENGLI_I(context).diyic("61234569", "3", "", "黄志强", "0", "0", "");
        Xiugaizhil edit = start(new Intent(context, Xiugaizhil.class));
        edit.findViewById(R.id.civ_person).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a few bytes so the file exists and has content to upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // The screen's pick intent is answered with RESULT_OK and a file URI to the cached photo,
        // which triggers the upload that the toast confirms.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("上传成功", toast());

        type(edit, R.id.name, "黄生");
        edit.findViewById(R.id.xiugai_text).performClick();
        assertTrue(until(edit::isFinishing));
        assertEquals("黄生", Accounts.user("3", "nick_name"));
        String image = Accounts.user("3", "head_image");
        // head_image must be a key of the store's uploaded files, so the profile points at the
        // uploaded avatar; if it fails, the value itself is the message.
        assertTrue(image, Accounts.store().files.containsKey(image));
        // Index 3 of jies() holds the nickname and index 2 the image path, so the login record was
        // refreshed along with the backend.
        assertEquals("黄生 " + image, new DENGLI_I(context).jies()[3] + " " + new DENGLI_I(context).jies()[2]);
    }
}
