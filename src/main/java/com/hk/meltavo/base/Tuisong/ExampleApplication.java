/*
 * Sets up the app process: at startup it registers two JPush notification styles built from one
 * custom layout, starts JPush, and creates a single Volley request queue that other code reaches
 * through the static getters.
 */
package com.hk.meltavo.base.Tuisong;

import android.app.Notification;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.hk.meltavo.R;

public class ExampleApplication extends MultiDexApplication {
    private static final String TAG = "JIGUANG-Example";
    private static ExampleApplication sBaseApplication;
    public static RequestQueue queues;

    public static ExampleApplication getInstance() {
        if (sBaseApplication == null) {
            sBaseApplication = new ExampleApplication();
        }
        return sBaseApplication;
    }

    @Override
    public void onCreate() {
        Logger.d(TAG, "[ExampleApplication] onCreate");
        super.onCreate();
        // Set before anything else so getInstance returns the running application from here on.
        sBaseApplication = this;
        // The builder fills the icon, title and text views of the custom notification layout.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
                this, R.layout.customer_notitfication_layout,
                R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = R.drawable.log_biaoti;
        builder.layoutIconDrawable = R.drawable.log_biaoti;
        JPushInterface.setPushNotificationBuilder(2, builder);
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // 指定最顶层状态栏小图标
        builder.statusBarDrawable = R.drawable.log_biaoti;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失，并显示呼吸灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;  //设置为铃声、灯光与震动都要
        // The same builder object, now with auto-cancel, lights, sound and vibration, is
        // registered as style 1; style 2 was registered above.
        JPushInterface.setPushNotificationBuilder(1, builder);


        // Created once here; getHttpQueues returns null before onCreate runs.
        queues = Volley.newRequestQueue(this);
    }
    /*
    获取全局队列
     */

    public static  RequestQueue getHttpQueues(){
        return queues;
    }


}
