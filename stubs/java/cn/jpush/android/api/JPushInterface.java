package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface (push service). There is no push server here: nothing registers and no
 * message arrives. The alias and tags the app hands over are kept, so they can be read back.
 */
public class JPushInterface {
    private static String alias;
    private static Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    /** No notification is ever posted here, so the builder is not used. */
    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = new HashSet<>(tags);
    }

    public static String getAlias(Context context, int sequence) {
        return alias;
    }

    public static Set<String> getAllTags(Context context, int sequence) {
        return new HashSet<>(tags);
    }
}
