package com.hk.meltavo.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the phone number and password in the "phone_numberw" preferences file as plain strings.
 */
public class IDIdentification {
    Context context;

    public IDIdentification(Context context) {
        super();
        this.context = context;
    }

    /**
     * 生成SharedPreferences存储文件，保存用户账号密码
     */
    public void diyic(String phone_number, String password) {
        SharedPreferences spf = context.getSharedPreferences("phone_numberw",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spf.edit();
        ed.putString("phone_number", phone_number);
        ed.putString("password", password);
        ed.commit();
    }

    /**
     * 解析存储的Sp文件
     *
     * @return String[] :phone_number, password
     */
    public String[] jies() {
        SharedPreferences spf = context.getSharedPreferences("phone_numberw",
                Context.MODE_PRIVATE);
        String phone_numberw = spf.getString("phone_number", "");
        String passwor = spf.getString("password", "");
        // Index 0 is the phone number and index 1 the password; both are "" when nothing is
        // stored.
        String[] userNameAndPwd = {phone_numberw, passwor};
        return userNameAndPwd;
    }
}
