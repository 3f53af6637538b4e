/*
 * Builds a BrowserCache directory path under the external storage root and creates the directory
 * on demand, keeping the path in a static field computed at class load.
 */
package com.hk.meltavo.travel;

import android.os.Environment;

import java.io.File;

public class CachePath {
    public static String cachePath = getSDPath() + File.separator + "BrowserCache";
    /**
     * 获取浏览器缓存位置
     *
     * @return 浏览器缓存路径
     */
    public static String getCachePath() {
        // If storage was not mounted at class load, getSDPath returned null and concatenation
        // produced "null" plus the separator plus BrowserCache; this branch retries once storage
        // is mounted.
        if (cachePath.equals("null" + File.separator + "BrowserCache")) {
            String sdPath = getSDPath();
            if (sdPath != null) {
                cachePath = sdPath + File.separator + "BrowserCache";
            }
        }
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }

    public static String getSDPath() {
        String sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();   //获取根目录
        }
        return sdDir;
    }
}
