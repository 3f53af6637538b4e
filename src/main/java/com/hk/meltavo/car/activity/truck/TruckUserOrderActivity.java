/*
 * Shows four order-list fragments under a TabLayout, built the same way as
 * TruckOtherProjectActivity. initData builds the fragment list and adapter, and initView attaches
 * them and opens page 0, so initData must run before initView.
 */
package com.hk.meltavo.car.activity.truck;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.car.adapter.CarOtherProjectFragmentAdapter;
import com.hk.meltavo.car.fragment.TruckConfirmedFragment;
import com.hk.meltavo.car.fragment.TruckHaveConfirmedFragment;
import com.hk.meltavo.car.fragment.TruckRemainFragment;
import com.hk.meltavo.car.fragment.TruckUserOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *用户订单
 */
public class TruckUserOrderActivity extends BaseHeadActivity {
    /**
     * Bound by TruckUserOrderActivity_ViewBinding, which throws if the content view lacks this id
     * or holds another view type there.
     */
    @BindView(R.id.tab_car_info)
    TabLayout mTabCarInfo;
    @BindView(R.id.vp_car_other_order)
    ViewPager mVpCarOtherOrder;

    private CarOtherProjectFragmentAdapter mCarOtherProjectFragmentAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_truck_user_order, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Each fragment gets the number 1 to 4 through newInstance, one more than its position.
        // The list order sets the tab order, from the confirmed fragment at page 0 to the
        // user-order fragment at page 3.
        TruckConfirmedFragment truckOtherHourFragment1 = TruckConfirmedFragment.newInstance(1);
        TruckHaveConfirmedFragment truckOtherHourFragment2=TruckHaveConfirmedFragment.newInstance(2);
        TruckRemainFragment truckOtherHourFragment3=TruckRemainFragment.newInstance(3);
        TruckUserOrderFragment truckOtherHourFragment4=TruckUserOrderFragment.newInstance(4);
        fragmentList.add(truckOtherHourFragment1);
        fragmentList.add(truckOtherHourFragment2);
        fragmentList.add(truckOtherHourFragment3);
        fragmentList.add(truckOtherHourFragment4);

        mCarOtherProjectFragmentAdapter = new CarOtherProjectFragmentAdapter(this, getSupportFragmentManager(), fragmentList,3);
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("其他订单");
        mVpCarOtherOrder.setAdapter(mCarOtherProjectFragmentAdapter);
        // The tabs are taken from the adapter set just before, so this call has to follow
        // setAdapter.
        mTabCarInfo.setupWithViewPager(mVpCarOtherOrder);
        mVpCarOtherOrder.setCurrentItem(0);
    }


}
