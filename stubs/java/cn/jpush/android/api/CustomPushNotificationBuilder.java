package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's CustomPushNotificationBuilder (push service): holds the notification look the app sets.
 * No notification is posted here, so nothing reads it.
 */
public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
    }
}
