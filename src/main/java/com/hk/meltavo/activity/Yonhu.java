/*
 * Shows the signed-in user's own data screen. findById fills its single text view from the stored
 * login record, and initView sets the green header style and the title.
 */
package com.hk.meltavo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;

/**
 * 已加盟用户的资料 (旅游, 保险, 商城, 民宿加盟): 登录的名字与电话
 */
public class Yonhu extends BaseHeadActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_yonhu, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
        // DENGLI_I.jies returns the saved login fields. Index 3 becomes the first argument of
        // cars_joined_user and index 0 the second, so the array must hold at least four entries.
        String[] user = new DENGLI_I(this).jies();
        ((TextView) findViewById(R.id.tv_user)).setText(getString(R.string.cars_joined_user, user[3], user[0]));
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.lay_my_data));
    }
}
