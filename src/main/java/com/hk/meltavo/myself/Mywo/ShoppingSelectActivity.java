/*
 * Shows four order-status tiles, each with a count, for either consignment orders (type 1) or
 * rent-person orders (type 2), chosen by the "type" intent extra. initData reads the logged-in
 * user id and the type, findById binds the views and relabels the tiles for type 1, and initView
 * sets the title and click listeners. notifyNumber runs on every onStart and asks one of two
 * endpoints for counts, which are parsed into a different model for each type and written into the
 * four badges. Tapping a tile opens the matching order list screen for the type and passes a
 * "state" extra.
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
import com.hk.meltavo.consignment.activity.ConOrderActivity;
import com.hk.meltavo.myself.model.MyConOrderInfo;
import com.hk.meltavo.myself.model.MyRentOrderInfo;
import com.hk.meltavo.rentperson.activity.RentMyOrderActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterface;

import java.text.MessageFormat;

public class ShoppingSelectActivity extends BaseHeadActivity implements View.OnClickListener {


    private LinearLayout llOrderFirst;
    private LinearLayout llOrderSecond;
    private LinearLayout llOrderThird;
    private LinearLayout llOrderFourth;

    private String userId;
    /**
     * Screen mode read once from the intent: 1 is the consignment branch and 2 the rent-person
     * branch. Any other value leaves the layout's default tile labels and sets no title.
     */
    private int type;

    /**
     * Count badges in tile order (first to fourth). Their declaration order is not the tile order,
     * but each is bound by its own id.
     */
    private TextView tvNumFirst;
    private TextView tvNumThird;
    private TextView tvNumSecond;
    private TextView tvNumFourth;

    private TextView tv_order_first;
    private TextView tv_order_second;
    private TextView tv_order_third;
    private TextView tv_order_fourth;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_select, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        userId = new DENGLI_I(this).getUserId();
        // getIntExtra falls back to 0 when the caller put no "type" extra.
        type = getIntent().getIntExtra("type",0);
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

        // Only type 1 replaces the tile labels; type 2 keeps the text defined in the layout.
        if (type == 1){
            tv_order_first.setText("待发货");
            tv_order_second.setText("待收货");
            tv_order_third.setText("待评价");
            tv_order_fourth.setText("已完成");
        }

        tvNumFirst = (TextView) findViewById(R.id.tv_num_first);
        tvNumThird = (TextView) findViewById(R.id.tv_num_third);
        tvNumSecond = (TextView) findViewById(R.id.tv_num_second);
        tvNumFourth = (TextView) findViewById(R.id.tv_num_fourth);
    }

    @Override
    protected void initView() {
        showGreen();
        if (type == 1){
            setTitle("寄卖订单");
        }else if (type == 2){
            setTitle("租人订单");
        }
        llOrderFirst.setOnClickListener(this);
        llOrderSecond.setOnClickListener(this);
        llOrderThird.setOnClickListener(this);
        llOrderFourth.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading counts here instead of once at creation fetches them again whenever the screen
        // comes back to the foreground, for example after returning from an order list opened by a
        // tile.
        notifyNumber();
    }

    /**
     * Builds a query URL from a base ending in "?" plus "&userId=…". For user id "42" the result
     * is "…/getIndentNumber.do?&userId=42". userId is a String, so MessageFormat inserts it as-is,
     * without number grouping.
     */
    private void notifyNumber() {

        String path = "";

        if (type == 1) {
            path = MessageFormat.format("{0}&userId={1}", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getIndentNumber.do?", userId);
        } else if (type == 2) {
            path = MessageFormat.format("{0}&userId={1}",com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectSelfHirepeopleIndent?",userId);
        }
        Log.i("path",path);
        // The user id travels in the query string, so no request body is passed. "order_number" is
        // the request tag handed to HttpUtil.
        HttpUtil.doPostConsign(path, "order_number", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);

                Gson gson = new Gson();
                // Consignment responses carry an int code where 0 means success. number1 to
                // number4 fill the tiles in order.
                if(type == 1){
                    MyConOrderInfo myConOrderInfo = gson.fromJson(result, MyConOrderInfo.class);
                    if (myConOrderInfo.getCode()==0){
                        tvNumFirst.setText(""+myConOrderInfo.getDatalist().getNumber1());
                        tvNumSecond.setText(""+myConOrderInfo.getDatalist().getNumber2());
                        tvNumThird.setText(""+myConOrderInfo.getDatalist().getNumber3());
                        tvNumFourth.setText(""+myConOrderInfo.getDatalist().getNumber4());
                    }else {
                        showShortToastByString("网络错误");
                    }
                }else if (type == 2){

                    MyRentOrderInfo myRentOrderInfo =gson.fromJson(result, MyRentOrderInfo.class);

                    // Rent responses carry the code as a string. Comparing "0".equals(code) treats
                    // a null code as failure instead of throwing.
                    if ("0".equals(myRentOrderInfo.getCode())){

                        // Badges are reset to 0 first because the response lists only statuses
                        // that have orders. For example, data [{statue:2, number:5}] shows 0, 5,
                        // 0, 0. A statue outside 1–4 is ignored, and if a status appears twice the
                        // later entry wins.
                        tvNumFirst.setText("0");
                        tvNumSecond.setText("0");
                        tvNumThird.setText("0");
                        tvNumFourth.setText("0");
                        int size = myRentOrderInfo.getData().size();
                        for (int i=0;i<size;i++){
                            MyRentOrderInfo.DataBean dataBean = myRentOrderInfo.getData().get(i);
                            if (dataBean.getStatue()==1){
                                tvNumFirst.setText(""+dataBean.getNumber());
                            }else if (dataBean.getStatue()==2){
                                tvNumSecond.setText(""+dataBean.getNumber());
                            }else if (dataBean.getStatue()==3){
                                tvNumThird.setText(""+dataBean.getNumber());
                            }else if (dataBean.getStatue()==4){
                                tvNumFourth.setText(""+dataBean.getNumber());
                            }
                        }
                    }else {
                        showShortToastByString("网络错误");
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }


    /**
     * Tile n opens the list with state n + 1. For example, the third tile passes state 4.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_first:
                startOrderActivity(2);
                break;
            case R.id.ll_order_second:
                startOrderActivity(3);
                break;
            case R.id.ll_order_third:
                startOrderActivity(4);
                break;
            case R.id.ll_order_fourth:
                startOrderActivity(5);
                break;
        }
    }

    /**
     * Picks the list screen by the screen's type: ConOrderActivity for 1 and RentMyOrderActivity
     * for 2. The tile's state goes along as the "state" extra.
     */
    private void startOrderActivity(int state) {

        Intent intent =null;
        switch (type){
            case 1:
                intent =new Intent(this,ConOrderActivity.class);
                break;
            case 2:
                intent =new Intent(this,RentMyOrderActivity.class);
                break;
        }

        intent.putExtra("state", state);
        startActivity(intent);
    }

}
