/*
 * A menu screen that starts one of three service screens (rental car, warehouse pickup, store
 * delivery) or closes itself. All four views share the same click logic in MyClickListener, which
 * chooses the action from the clicked view's id.
 */
package com.hk.meltavo.myself.QuXiaofei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.car.activity.truck.Storedistribution;
import com.hk.meltavo.car.activity.truck.Warehouse;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;

public class Consumption extends Activity {
    LinearLayout fanhui;//返回按钮点击事件
    TextView When_the_rental_car;//上车打车
    TextView Warehouse_send_to_mention;//到仓库提货物
    TextView Store_distribution;//到连锁门店配送
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumption_activity);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        fanhui= (LinearLayout) findViewById(R.id.fanhui);
        //上车打车
        When_the_rental_car= (TextView) findViewById(R.id.When_the_rental_car);
        //到仓库提货物
        Warehouse_send_to_mention = (TextView) findViewById(R.id.Warehouse_send_to_mention);
        //到连锁门店配送
        Store_distribution= (TextView) findViewById(R.id.Store_distribution);

        // A new listener is created for each view. The listener holds no state, so the four
        // instances behave the same.
        fanhui.setOnClickListener(new MyClickListener());
        When_the_rental_car.setOnClickListener(new MyClickListener());
        Warehouse_send_to_mention.setOnClickListener(new MyClickListener());
        Store_distribution.setOnClickListener(new MyClickListener());
    }
    class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Each click builds a fresh Intent. The back case never uses it, and each other case
            // sets one target class.
            Intent intent = new Intent();
            // A click from a view whose id matches no case does nothing.
            switch (v.getId()){
                //返回点击
                case  R.id.fanhui:
                    finish();
                    break;
                //上车打车
                case R.id.When_the_rental_car:
                    intent.setClass(Consumption.this,WhenTheRentalCar.class);
                    startActivity(intent);
                    break;
                //到仓库提货物
                case  R.id.Warehouse_send_to_mention:
                    intent.setClass(Consumption.this,Warehouse.class);
                    startActivity(intent);
                    break;
                // Opens the store delivery screen, in the same way as the two cases above.
                case R.id.Store_distribution:
                    intent.setClass(Consumption.this,Storedistribution.class);
                    startActivity(intent);
                    break;
            }
        }
    }

}
