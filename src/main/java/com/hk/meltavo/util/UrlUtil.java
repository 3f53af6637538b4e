/*
 * Builds request addresses from a base path and a map of parameters, either raw or with values
 * UTF-8 form-encoded. The pairs come in the HashMap's iteration order, which is unspecified.
 * encode separately escapes only control, space and non-ASCII characters in a full address.
 */
package com.hk.meltavo.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 拼接请求地址
 */
public class UrlUtil {

    /**
     * @param path 以 ? 结尾的地址
     * @return path 后接 key=value&key=value, 值原样拼接
     */
    public static String getPath(String path, HashMap<String, String> hashMap) {
        return join(path, hashMap, false);
    }

    /**
     * 同 getPath, 值按 UTF-8 编码
     */
    public static String getPathEn(String path, HashMap<String, String> hashMap) {
        return join(path, hashMap, true);
    }

    /**
     * 只编码地址中的非 ASCII 字符与空白, 地址中的 :/?&= 保持不变
     */
    public static String encode(String url, String charset) {
        StringBuilder sb = new StringBuilder();
        // Steps by code point, so a character outside the BMP, made of two chars, is encoded as
        // one unit.
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            // Control characters, space (0x20) and everything from DEL (0x7f) up are encoded.
            // URLEncoder does form encoding, so a space becomes "+", and a character taking 3
            // bytes in UTF-8 becomes three %XX groups.
            if (cp <= 0x20 || cp >= 0x7f) {
                try {
                    ch = URLEncoder.encode(ch, charset);
                } catch (UnsupportedEncodingException e) {
                    // If the charset name is unsupported, the character is kept as it is.
                    LogUtil.i(e.toString());
                }
            }
            sb.append(ch);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static String join(String path, HashMap<String, String> hashMap, boolean en) {
        StringBuilder sb = new StringBuilder(path);
        // split is empty before the first pair, so no leading & is added. For example, {a=1, b=x
        // y} with encoding gives the path followed by a=1&b=x+y, in whatever order the map yields.
        String split = "";
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            String value = entry.getValue();
            // Keys are never encoded, and a null value is appended as the text "null".
            if (en && value != null) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtil.i(e.toString());
                }
            }
            sb.append(split).append(entry.getKey()).append("=").append(value);
            split = "&";
        }
        return sb.toString();
    }
}
