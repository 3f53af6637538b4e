/*
 * Turns image files into Base64 text with no line breaks. bitmapToString shrinks the picture and
 * re-encodes it as JPEG first, while getBaseString copies the file bytes unchanged.
 */
package com.hk.meltavo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片转 Base64 字符串, 用于上传
 */
public class BitmapUtil {

    /**
     * 读取图片, 缩到不超过 800 像素宽高并按 JPEG 压缩后转为 Base64
     */
    public static String bitmapToString(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into options, so the full image is not loaded just to
        // measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles until both sides fit within 800. For a 3000x2000 photo, 1 and 2 fail and 4 stops
        // (3200 is not below either side), giving about 750x500. If the file cannot be decoded,
        // the size stays negative and the factor stays 1.
        while (options.outWidth > 800 * inSampleSize
                || options.outHeight > 800 * inSampleSize) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // An unreadable or non-image file gives an empty string.
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 60 JPEG; any transparency in the source is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        // NO_WRAP leaves out the line breaks that the default flags would insert every 76
        // characters.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 文件原样转为 Base64
     */
    public static String getBaseString(File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A read error is only logged. Bytes read before it are still encoded, and a file that
            // cannot be opened gives an empty string.
            LogUtil.i(e.toString());
        }
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }
}
