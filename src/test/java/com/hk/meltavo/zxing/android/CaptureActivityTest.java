package com.hk.meltavo.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The scan of A5: the camera's picture of a QR code comes back as its text in codedContent. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static ShadowActivity scan(Bitmap picture) {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).create().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertTrue(activity.isFinishing());
        return shadow;
    }

    @Test
    public void aPictureOfAQrCodeReturnsItsTextAndAnyOtherPictureReturnsNothing() throws Exception {
        ShadowActivity scanned = scan(qr("https://example.test/pay?order=42"));
        assertEquals(Activity.RESULT_OK, scanned.getResultCode());
        assertEquals("https://example.test/pay?order=42",
                scanned.getResultIntent().getStringExtra("codedContent"));

        ShadowActivity blank = scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals(Activity.RESULT_CANCELED, blank.getResultCode());
    }
}
