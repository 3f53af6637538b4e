/*
 * Shows the signed-in consignment seller's own profile as entered when joining. initView builds a
 * URL carrying the user id, shows a progress dialog and posts the request. The success callback
 * parses the reply as a JSON object, fills four "label：value" text views and loads the head
 * portrait URL with Glide. The success, error and state-error callbacks each dismiss the dialog.
 */
package com.hk.meltavo.consignment.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄卖卖家的我的资料：加盟时填写的头像、昵称、姓名、年龄、性别
 */
public class ConSellMyDataActivity extends BaseHeadActivity {

    private ImageView iv_head;
    private TextView tv_nickname, tv_name, tv_age, tv_sex;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_sell_my_data, true);
    }

    /**
     * Nothing to prepare, because the data is fetched in initView.
     */
    @Override
    protected void initData(Bundle saveInstance) {
    }

    @Override
    protected void findById() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.lay_my_data));
        // The user id is appended as a query parameter, and the POST itself sends no parameters.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getConsignmentJoin.do?userId="
                + new DENGLI_I(this).getUserId();
        // The dialog stays up until one of the three callbacks below dismisses it.
        showDialog();
        HttpUtil.doPostCon(path, "con_get_join", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                dismissDialog();
                try {
                    // getString throws when a key is missing. For example, if "name" is absent,
                    // the nickname line is already set, but age, sex and the portrait are skipped
                    // and the exception is only printed.
                    JSONObject data = new JSONObject(result);
                    tv_nickname.setText(getString(R.string.lay_hint_nickname) + "：" + data.getString("nickname"));
                    tv_name.setText(getString(R.string.lay_hint_real_name) + "：" + data.getString("name"));
                    tv_age.setText(getString(R.string.lay_hint_age) + "：" + data.getString("age"));
                    tv_sex.setText(getString(R.string.lay_hint_sex) + "：" + data.getString("sex"));
                    // head_portrait is treated as an image URL or path that Glide loads into the
                    // round-trip-free ImageView.
                    Glide.with(ConSellMyDataActivity.this).load(data.getString("head_portrait")).into(iv_head);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissDialog();
                LogUtil.i(error.toString());
            }

            // Only hides the dialog; the text views keep their layout defaults.
            @Override
            public void onStateError() {
                dismissDialog();
            }
        });
    }
}
