/*
 * Shows the shop order screen: four status panels, each labelled and paired with a count from the
 * server, and each opening the order list for its status. The overridden hooks load layout and
 * user id, bind views and set labels, then attach this activity as the click listener.
 * notifyNumber runs on every onStart and fills the four counts from the response. A click maps the
 * panel to a state number from 1 to 4 and passes it to StopOrderActivity.
 */
package com.hk.meltavo.myself.Mywo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.model.MyConOrderInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单界面
 */

public class OrderSelectActivity extends BaseHeadActivity implements View.OnClickListener{

    /**
     * Read once in initData and reused by every count request.
     */
    private String userId;
    private TextView tvNumFirst,tvNumThird,tvNumSecond,tvNumFourth;
    private LinearLayout llOrderFirst,llOrderSecond,llOrderThird,llOrderFourth;
    private TextView tv_order_first,tv_order_second,tv_order_third,tv_order_fourth;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_select,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        userId = new DENGLI_I(this).getUserId();
    }

    @Override
    protected void findById() {
        llOrderFirst = (LinearLayout) findViewById(R.id.ll_order_first);
        llOrderSecond = (LinearLayout) findViewById(R.id.ll_order_second);
        llOrderThird = (LinearLayout) findViewById(R.id.ll_order_third);
        llOrderFourth = (LinearLayout) findViewById(R.id.ll_order_fourth);

        tv_order_first = (TextView) findViewById(R.id.tv_order_first);
        tv_order_second = (TextView) findViewById(R.id.tv_order_second);
        tv_order_third = (TextView) findViewById(R.id.tv_order_third);
        tv_order_fourth = (TextView) findViewById(R.id.tv_order_fourth);

        tv_order_first.setText("待发货");
        tv_order_second.setText("待收货");
        tv_order_third.setText("待评价");
        tv_order_fourth.setText("已完成");

        tvNumFirst = (TextView) findViewById(R.id.tv_num_first);
        tvNumThird = (TextView) findViewById(R.id.tv_num_third);
        tvNumSecond = (TextView) findViewById(R.id.tv_num_second);
        tvNumFourth = (TextView) findViewById(R.id.tv_num_fourth);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("商城订单");
        llOrderFirst.setOnClickListener(this);
        llOrderSecond.setOnClickListener(this);
        llOrderThird.setOnClickListener(this);
        llOrderFourth.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the request in onStart refreshes the counts each time the screen becomes visible
        // again, not only when it is first created.
        notifyNumber();
    }

    private void notifyNumber() {
        JSONObject jsonObject = new JSONObject();
        try {
            // userId must be a numeric string: "" + userId turns null into "null", parseLong then
            // throws NumberFormatException, and this catch only handles JSONException.
            jsonObject.put("userId",Long.parseLong(""+userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求路径
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsIndentNumber.do";
        Log.i("path",path);
        // Unlike the count request in the consumption screen, this URL has no query string; the
        // user id goes in the JSON body.
        HttpUtil.doPostConsign(path,"order_number", jsonObject, new VolleyUnInterface(this,VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                Gson gson = new Gson();
                // The whole response string is mapped onto MyConOrderInfo; getDatalist() then
                // supplies number1 to number4.
                MyConOrderInfo myConOrderInfo = gson.fromJson(result,MyConOrderInfo.class);
                // Only code 0 updates the counts; any other code leaves them unchanged and shows a
                // short network-error toast.
                if (myConOrderInfo.getCode() == 0){
                    //待发货
                    tvNumFirst.setText(""+myConOrderInfo.getDatalist().getNumber1());
                    //待收货
                    tvNumSecond.setText(""+myConOrderInfo.getDatalist().getNumber2());
                    //待评价
                    tvNumThird.setText(""+myConOrderInfo.getDatalist().getNumber3());
                    //已完成
                    tvNumFourth.setText(""+myConOrderInfo.getDatalist().getNumber4());
                }else{
                    showShortToastByString("网络错误");
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Panel to state mapping: first is 1 (awaiting shipment), second is 2 (awaiting receipt),
        // third is 3 (awaiting review), fourth is 4 (completed), matching the labels set in
        // findById.
        switch (v.getId()){
            case R.id.ll_order_first:
                startOrderActivity(1);
                //待发货
                break;
            case R.id.ll_order_fourth:
                startOrderActivity(4);
                //已完成
                break;
            case R.id.ll_order_second:
                //待收货
                startOrderActivity(2);
                break;
            case R.id.ll_order_third:
                //待评价
                startOrderActivity(3);

                break;
            default:
                break;
        }
    }

    private void startOrderActivity(int state) {
        // The status reaches StopOrderActivity only through the int extra "state"; nothing static
        // is written here.
        Intent intent = new Intent(this,StopOrderActivity.class);
        intent.putExtra("state",state);
        startActivity(intent);
    }
}
