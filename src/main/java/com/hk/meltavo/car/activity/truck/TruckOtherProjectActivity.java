/*
 * Shows five fragment pages under a TabLayout. initData builds the fragment list and a
 * CarOtherProjectFragmentAdapter, and initView attaches that adapter to the ViewPager, links the
 * tabs to it and opens the first page. initView reads the adapter field that initData sets, so
 * initData has to run first.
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
import com.hk.meltavo.car.fragment.TruckOtherCargoFragment;
import com.hk.meltavo.car.fragment.TruckOtherExhibitsFragment;
import com.hk.meltavo.car.fragment.TruckOtherHourFragment;
import com.hk.meltavo.car.fragment.TruckOtherShopFragment;
import com.hk.meltavo.car.fragment.TruckOtherWarehouseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它消费
 */

public class TruckOtherProjectActivity extends BaseHeadActivity {

    /**
     * Filled in by TruckOtherProjectActivity_ViewBinding, which throws unless a view with this id
     * and type exists in the content view.
     */
    @BindView(R.id.vp_car_other_project)
    ViewPager mVpCarOtherProject;
    @BindView(R.id.tal_other_project)
    TabLayout mTalOtherProject;

    private CarOtherProjectFragmentAdapter mCarOtherProjectFragmentAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_other_project, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // List order fixes page and tab order: the hour fragment is page 0 and the cargo fragment
        // is page 4.
        List<Fragment> fragmentList = new ArrayList<>();
        TruckOtherHourFragment truckOtherHourFragment = TruckOtherHourFragment.newInstance();
        TruckOtherWarehouseFragment truckOtherWarehouseFragment=TruckOtherWarehouseFragment.newInstance();
        TruckOtherShopFragment truckOtherShopFragment=TruckOtherShopFragment.newInstance();
        TruckOtherExhibitsFragment truckOtherExhibitsFragment=TruckOtherExhibitsFragment.newInstance();
        TruckOtherCargoFragment truckOtherCargoFragment=TruckOtherCargoFragment.newInstance();
        fragmentList.add(truckOtherHourFragment);
        fragmentList.add(truckOtherWarehouseFragment);
        fragmentList.add(truckOtherShopFragment);
        fragmentList.add(truckOtherExhibitsFragment);
        fragmentList.add(truckOtherCargoFragment);
        mCarOtherProjectFragmentAdapter = new CarOtherProjectFragmentAdapter(this, getSupportFragmentManager(), fragmentList,2);
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("其他消费");
        mVpCarOtherProject.setAdapter(mCarOtherProjectFragmentAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter; the tab titles come from that adapter's page titles.
        mTalOtherProject.setupWithViewPager(mVpCarOtherProject);
        mVpCarOtherProject.setCurrentItem(0);

    }
}
