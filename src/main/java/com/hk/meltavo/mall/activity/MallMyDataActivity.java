/*
 * Loads the join details for the store in MallMainActivity.store_join_id and shows them: shop
 * name, owner, phone and address as labelled text, plus the shop logo through Glide. initView
 * builds a JSON body, opens the loading dialog and posts the body to queryGoodsJoin.do. The
 * callbacks fill the views found in findById, so findById must have run before a reply arrives.
 * Each callback closes the dialog, so it does not stay open after a success, an error or a state
 * error.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城卖家的我的资料：加盟时填写的店铺图片、店铺名称、店主、电话、地址
 */
public class MallMyDataActivity extends BaseHeadActivity {

    private ImageView iv_head;
    private TextView tv_shop_name, tv_name, tv_tel, tv_address;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mall_my_data, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
    }

    @Override
    protected void findById() {
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.lay_my_data));
        JSONObject jsonObject = new JSONObject();
        try {
            // store_join_id must hold a decimal number. parseLong throws NumberFormatException on
            // null or non-numeric text, and the catch below handles only JSONException.
            jsonObject.put("store_join_id", Long.parseLong(MallMainActivity.store_join_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showDialog();
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsJoin.do", "queryGoodsJoin", jsonObject,
                new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        dismissDialog();
                        try {
                            // Each getString throws if its key is missing, and the throw jumps to
                            // the catch. For example, with no "merchant_phone" the shop name and
                            // owner are already set, while phone, address and logo stay as the
                            // layout left them.
                            JSONObject data = new JSONObject(result);
                            // Each line is the label string, a full-width colon, then the value
                            // from the reply.
                            tv_shop_name.setText(getString(R.string.lay_hint_shop_name) + "：" + data.getString("store_name"));
                            tv_name.setText(getString(R.string.lay_hint_boss_name) + "：" + data.getString("merchant_name"));
                            tv_tel.setText(getString(R.string.lay_hint_phone) + "：" + data.getString("merchant_phone"));
                            tv_address.setText(getString(R.string.lay_hint_shop_address) + "：" + data.getString("store_address"));
                            Glide.with(MallMyDataActivity.this).load(data.getString("store_log")).into(iv_head);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissDialog();
                        LogUtil.i(error.toString());
                    }

                    @Override
                    public void onStateError() {
                        dismissDialog();
                    }
                });
    }
}
