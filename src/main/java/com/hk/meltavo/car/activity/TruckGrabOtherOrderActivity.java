/*
 * Shows three TruckGrabOtherOrderFragment pages in a ViewPager linked to a TabLayout, with a
 * header icon that opens BidResultActivity. initData builds the adapter and initView attaches it,
 * so initView depends on initData having run first. The two views are injected through @BindView.
 */
package com.hk.meltavo.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.car.adapter.TruckOtherOrderFragmentAdapter;
import com.hk.meltavo.car.fragment.TruckGrabOtherOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 货车抢拍界面
 */

public class TruckGrabOtherOrderActivity extends BaseHeadActivity {

    @BindView(R.id.tab_car_info)
    TabLayout mTabCarInfo;
    @BindView(R.id.vp_car_other_order)
    ViewPager mVpCarOtherOrder;

    private TruckOtherOrderFragmentAdapter mCarOtherOrderFragmentAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_grab_other_order,true);

    }

    @Override
    protected void initData(Bundle saveInstance) {
        //tabLayout初始化数据
        List<Fragment> fragments = new ArrayList<>();
        // The pages are created with 1, 2 and 3, not zero-based, so page index 0 holds the
        // fragment built with 1.
        for (int i = 1; i <= 3; i++) {
            TruckGrabOtherOrderFragment carGrabOtherOrderFragment = TruckGrabOtherOrderFragment.newInstance(i);
            fragments.add(carGrabOtherOrderFragment);
        }
        // Until this runs the adapter field is null, and initView would attach nothing.
        mCarOtherOrderFragmentAdapter = new TruckOtherOrderFragmentAdapter(this, getSupportFragmentManager(), fragments);
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("我要竞价");
        iv_right.setImageResource(R.drawable.ic_rotate);
        mVpCarOtherOrder.setAdapter(mCarOtherOrderFragmentAdapter);

        // Linking after setAdapter lets the TabLayout take one tab per adapter page.
        mTabCarInfo.setupWithViewPager(mVpCarOtherOrder);

        // Opens on the first page, the one built with 1.
        mVpCarOtherOrder.setCurrentItem(0);

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TruckGrabOtherOrderActivity.this,BidResultActivity.class);
                startActivity(intent);
            }
        });
    }
}
