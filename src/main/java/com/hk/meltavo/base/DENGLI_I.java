/*
 * Saves and reads the logged-in user's profile in the private SharedPreferences file
 * "users_denglu". diyic writes all seven values in one commit. jies and the two getters read them
 * back, giving "" for any missing key, so a value never saved and an empty one look the same.
 */
package com.hk.meltavo.base;

import android.content.Context;
import android.content.SharedPreferences;

public class DENGLI_I {
    Context context;

    public DENGLI_I(Context context) {
        super();
        this.context = context;
    }

    /**
     * 生成SharedPreferences存储文件，保存用户登录信息
     */
    public void diyic(String phone_number, String userid, String image, String name, String driverId, String insurance_join_id, String image_url) {
        SharedPreferences spf = context.getSharedPreferences("users_denglu",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spf.edit();
        ed.putString("phone_number", phone_number);
        // The key is "userids" rather than "userid"; getUserId reads this same key.
        ed.putString("userids", userid);
        ed.putString("image", image);
        ed.putString("name", name);
        ed.putString("driverId", driverId);
        ed.putString("insurance_join_id", insurance_join_id);
        ed.putString("image_url", image_url);
        // commit writes synchronously and returns whether it worked; that result is ignored here.
        ed.commit();
    }

    /**
     * 解析存储的Sp文件
     *
     * @return String[] :phone_number, userid, image, name, driverId, insurance_join_id, image_url
     */
    public String[] jies() {
        SharedPreferences spf = context.getSharedPreferences("users_denglu",
                Context.MODE_PRIVATE);
        String phone_numberw = spf.getString("phone_number", "");
        String userid = spf.getString("userids", "");
        String image = spf.getString("image", "");
        String name = spf.getString("name", "");
        String image_url = spf.getString("image_url", "");
        String driverId = spf.getString("driverId", "");
        String insurance_join_id = spf.getString("insurance_join_id", "");
        // The array order follows the documented return order, not the read order: driverId is
        // index 4, insurance_join_id index 5 and image_url index 6.
        String[] userNameAndPwd = {phone_numberw, userid, image, name, driverId, insurance_join_id, image_url};
        return userNameAndPwd;
    }

    public String getUserId() {
        SharedPreferences spf = context
                .getSharedPreferences("users_denglu", Context.MODE_PRIVATE);
        String userid = spf.getString("userids", "");
        return userid;
    }

    public String getUserName() {
        SharedPreferences spf = context
                .getSharedPreferences("users_denglu", Context.MODE_PRIVATE);
        String name = spf.getString("name", "");
        return name;
    }
}
