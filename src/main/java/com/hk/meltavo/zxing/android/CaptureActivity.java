/*
 * Opens the camera app for a photo and decodes a QR code from the thumbnail it returns. It hands
 * the text back to the caller under codedContent, then closes.
 */
package com.hk.meltavo.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫描二维码: 用系统相机拍照, 识别照片里的二维码, 把文字放在 codedContent 里返回
 */
public class CaptureActivity extends Activity {

    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; a recreated activity is already waiting for the camera's
        // result, and launching again would open a second capture.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            // With no output file given, the capture intent returns a small bitmap under "data".
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
            String content = decode(bitmap);
            if (content != null) {
                Intent intent = new Intent();
                intent.putExtra(DECODED_CONTENT_KEY, content);
                setResult(RESULT_OK, intent);
            } else {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            }
        }
        // Finishes on every path; without setResult the caller gets RESULT_CANCELED, as on a
        // cancelled photo or an unreadable code.
        finish();
    }

    private String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the pixels with a stride equal to the width, giving the packed row-by-row layout
        // RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
