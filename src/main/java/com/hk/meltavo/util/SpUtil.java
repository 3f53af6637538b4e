/*
 * Stores and reads values in one private preferences file. The typed accessor is chosen from the
 * runtime class of the value on put and of the default on get. Only Integer and Long keep their
 * type; everything else, booleans and floats included, is stored as its string form.
 */
package com.hk.meltavo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取, 取值的类型跟随默认值
 */
public class SpUtil {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null value is stored as the text "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but a get right after already sees the new
        // value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any default that is neither Integer nor Long is cast to String, so it must be a String
        // or null. Reading a key with a type other than the one it was stored with throws
        // ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
