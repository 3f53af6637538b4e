/*
 * Reads a whole asset file as UTF-8 text into one string.
 */
package com.hk.meltavo.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 下的 json 文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so lines are joined with nothing between them.
                sb.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged; the text read so far, possibly empty,
            // is returned.
            LogUtil.i(e.toString());
        }
        return sb.toString();
    }
}
