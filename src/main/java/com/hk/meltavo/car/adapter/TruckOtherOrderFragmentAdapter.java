/*
 * Fixes type 2 on CarOtherProjectFragmentAdapter, so the pager shows the given fragments under the
 * truck_other_project_tabs titles.
 */
package com.hk.meltavo.car.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我要竞价的分页, 第 i 页为 item_type i+1 的订单, 标题同货车其他项目
 */
public class TruckOtherOrderFragmentAdapter extends CarOtherProjectFragmentAdapter {

    public TruckOtherOrderFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(context, fm, fragments, 2);
    }
}
