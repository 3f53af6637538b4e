/*
 * Small static helpers for map search input and route-length text.
 */
package com.hk.meltavo.car.activity.truck;

import android.widget.EditText;

/**
 * 地图搜索与路线的文字工具
 */
public class AMapUtil {

    /**
     * @return 输入框去掉首尾空格的文字, 没有时为 ""
     */
    public static String checkEditText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    public static boolean IsEmptyOrNullString(String s) {
        // null and whitespace-only strings both count as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * @param lenMeter 路线长度(米)
     * @return 公里数, 一位小数的纯数字(调用方用 Double.valueOf 读回)
     */
    public static String getFriendlyLength(int lenMeter) {
        // Rounds meters to tenths of a kilometer. For 12345: 12345 / 100.0 = 123.45, which rounds
        // to 123, and 123 / 10.0 gives "12.3". For 40: 0.4 rounds to 0, giving "0.0".
        return String.valueOf(Math.round(lenMeter / 100.0) / 10.0);
    }
}
