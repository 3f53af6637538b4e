package com.hk.meltavo.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the phone number in the "phone_numberw" preferences file; the password is not kept there.
 */
public class IDIdentification {
    Context context;

    public IDIdentification(Context context) {
        super();
        this.context = context;
    }

    /**
     * 生成SharedPreferences存储文件，保存用户账号（密码不保存）
     */
    public void diyic(String phone_number, String password) {
        SharedPreferences spf = context.getSharedPreferences("phone_numberw",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spf.edit();
        ed.putString("phone_number", phone_number);
        ed.remove("password");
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
        // Index 0 is the phone number, "" when nothing is stored. Index 1 is the password, which
        // diyic does not store, so it is "" too.
        String[] userNameAndPwd = {phone_numberw, passwor};
        return userNameAndPwd;
    }
}
