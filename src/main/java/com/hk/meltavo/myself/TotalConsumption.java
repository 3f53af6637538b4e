/*
 * Consumption-record menu: each public method is a click target that opens a list screen for one
 * order type. Two reuse MyXiaofei and pass the vehicle type through the static Home.vehicle_model.
 * Two reuse ShoppingSelectActivity with a type extra. Three open the Ceu web screen with a PanDuan
 * code and a URL that embeds the user id from denglu_cu.jies()[1]. The view hooks come from
 * BaseHeadActivity, and only initView does work here.
 */
package com.hk.meltavo.myself;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.Mywo.MyXiaofei;
import com.hk.meltavo.myself.Mywo.OrderSelectActivity;
import com.hk.meltavo.myself.Mywo.ShoppingSelectActivity;
import com.hk.meltavo.travel.Ceu;

public class TotalConsumption extends BaseHeadActivity {

    DENGLI_I denglu_cu = new DENGLI_I(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.total_consumption,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {

    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("消费记录");
    }

    /**
     * Home.vehicle_model is a static field, so it is set before MyXiaofei starts: "1" here, "2" in
     * huoche.
     */
    public void kuaiche(View v) {// 快车
        Intent intent = new Intent();
        Home.vehicle_model = "1";
        intent.setClass(TotalConsumption.this, MyXiaofei.class);
        startActivity(intent);
    }

    public void huoche(View v) {// 货车
        Intent intent = new Intent();
        Home.vehicle_model = "2";
        intent.setClass(TotalConsumption.this, MyXiaofei.class);
        startActivity(intent);
    }

    /**
     * ShoppingSelectActivity gets type 1 here and type 2 in rentPerson; shopping sends type 1 to a
     * different screen, OrderSelectActivity.
     */
    public void consignment(View view) {// 托运订单
        Intent intent = new Intent();
        intent.setClass(this, ShoppingSelectActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void rentPerson(View view) {// 招工订单
        Intent intent = new Intent();
        intent.setClass(this, ShoppingSelectActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    public void homestay(View v) {
        Intent intent = new Intent();
        intent.setClass(TotalConsumption.this, Ceu.class);
        // Index 1 of jies() is taken as the user id, the slot SignInActivity fills with userid.
        // With suju[1] = "42", the URL ends in langue=0&userId=42.
        String[] suju = denglu_cu.jies();
        intent.putExtra("PanDuan", "10");
        intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/hotel/selfHotellOrderl.html?langue=0&userId=" + suju[1]);
        startActivity(intent);
    }

    public void Travel_order(View v) {
        Intent intent = new Intent();
        intent.setClass(TotalConsumption.this, Ceu.class);
        String[] suju = denglu_cu.jies();
        intent.putExtra("PanDuan", "11");
        intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/travel/selfTravelOrderl.html?langue=0&userId=" + suju[1]);
        startActivity(intent);
    }

    public void insurancecontract(View v) {
        Intent intent = new Intent();
        intent.setClass(TotalConsumption.this, Ceu.class);
        String[] suju = denglu_cu.jies();
        Log.i("userId", suju[1]);
        intent.putExtra("PanDuan", "12");
        // Same user id slot, but here the query has userId first, then langue.
        intent.putExtra("Url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/view/insurance/order-history.html?userId=" + suju[1] + "&langue=" + "0");
        startActivity(intent);
    }

    public void shopping(View v) {
        Intent intent = new Intent();
        intent.setClass(this, OrderSelectActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
