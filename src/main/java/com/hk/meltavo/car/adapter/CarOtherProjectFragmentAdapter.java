/*
 * Pages a caller-supplied list of fragments in a FragmentPagerAdapter, taking tab titles from one
 * of three string arrays chosen by type.
 */
package com.hk.meltavo.car.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hk.meltavo.R;

import java.util.List;

/**
 * 其他项目的分页: type 1 快车(机场/时租/日租), 2 货车(五类项目), 3 其他订单(四种状态)
 */
public class CarOtherProjectFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public CarOtherProjectFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments, int type) {
        super(fm);
        mFragments = fragments;
        // type 1 picks car_other_project_tabs, 2 picks truck_other_project_tabs, and any other
        // value picks truck_user_order_tabs. The chosen array needs at least as many entries as
        // there are fragments, or getPageTitle goes out of bounds.
        mTitles = context.getResources().getStringArray(type == 1 ? R.array.car_other_project_tabs
                : type == 2 ? R.array.truck_other_project_tabs : R.array.truck_user_order_tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list, not from the titles.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
