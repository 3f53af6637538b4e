/*
 * Sets up a titled screen with a TabLayout bound to a ViewPager of three project fragments.
 * initData builds the fragment list and adapter, and initView attaches the adapter and links the
 * tabs. initView relies on the adapter that initData creates, so initData must run first.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.car.adapter.CarOtherProjectFragmentAdapter;
import com.hk.meltavo.car.fragment.CarOtherDayFragment;
import com.hk.meltavo.car.fragment.CarOtherHourFragment;
import com.hk.meltavo.car.fragment.CarOtherPlaneFragment;

import java.util.ArrayList;
import java.util.List;

public class CarOtherProjectActivity extends BaseHeadActivity {
    @BindView(R.id.tal_other_project)
    TabLayout mTalOtherProject;
    @BindView(R.id.vp_car_other_project)
    ViewPager mVpCarOtherProject;

    private CarOtherProjectFragmentAdapter mCarOtherProjectFragmentAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_car_other_project, true);
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initData(Bundle saveInstance) {
        // List order sets the page and tab order: plane, then hour, then day; the day fragment is
        // created before the hour fragment but added after it.
        List<Fragment> fragmentList = new ArrayList<>();
        CarOtherPlaneFragment carOtherPlaneFragment = CarOtherPlaneFragment.newInstance();
        CarOtherDayFragment carOtherDayFragment = CarOtherDayFragment.newInstance();
        CarOtherHourFragment carOtherHourFragment = CarOtherHourFragment.newInstance();
        fragmentList.add(carOtherPlaneFragment);
        fragmentList.add(carOtherHourFragment);
        fragmentList.add(carOtherDayFragment);
        mCarOtherProjectFragmentAdapter = new CarOtherProjectFragmentAdapter(this
                , getSupportFragmentManager(), fragmentList
                , 1);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("其他项目");

        mVpCarOtherProject.setAdapter(mCarOtherProjectFragmentAdapter);
        // Linking the tabs after setting the adapter lets the TabLayout build one tab per adapter
        // page.
        mTalOtherProject.setupWithViewPager(mVpCarOtherProject);
        // Opens on the first page, the plane fragment.
        mVpCarOtherProject.setCurrentItem(0);

    }
}
