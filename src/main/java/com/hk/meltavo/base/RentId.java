/*
 * Saves one string id under "hirepeopleId" in the "hirepeople" file. Each diyic call replaces the
 * previous value, and jies returns "" if nothing was ever saved.
 */
package com.hk.meltavo.base;

import android.content.Context;
import android.content.SharedPreferences;

public class RentId {
    Context context;

    public RentId(Context context) {
        super();
        this.context = context;
    }

    /**
     * 生成SharedPreferences存储文件，保存租用人ID
     */
    public void diyic(String receiveId) {
        SharedPreferences spf = context.getSharedPreferences("hirepeople",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spf.edit();
        ed.putString("hirepeopleId", receiveId);
        ed.commit();
    }

    /**
     * 解析存储的Sp文件
     *
     * @return 租用人ID
     */
    public String jies() {
        SharedPreferences spf = context
                .getSharedPreferences("hirepeople", Context.MODE_PRIVATE);
        String receiveId = spf.getString("hirepeopleId", "");
        return receiveId;
    }
}
