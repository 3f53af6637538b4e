/*
 * Static string checks used before push tag and alias calls.
 */
package com.hk.meltavo.base.Tuisong;

import java.util.regex.Pattern;

/**
 * 推送用的字符串检查
 */
public class ExampleUtil {

    /**
     * 标签与别名只能由字母, 数字, 汉字和 _!@#$&*+=.| 组成
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    /**
     * null, "" and whitespace-only strings all count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The whole string must match, and the pattern needs at least one character, so "" fails.
     */
    public static boolean isValidTagAndAlias(String s) {
        return TAG_ALIAS.matcher(s).matches();
    }
}
