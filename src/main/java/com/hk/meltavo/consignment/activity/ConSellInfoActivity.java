/*
 * Seller shop screen with two swipeable tabs: the goods the seller has released and the comments
 * the seller has received. initData reads the seller's consignmentJoinId from the launching intent
 * and builds both fragments and their titles up front. initView then hands these to a
 * FragmentPagerAdapter and links the TabLayout to the pager. It depends on initData having run
 * before initView.
 */
package com.hk.meltavo.consignment.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.fragment.ConSellCommentFragment;
import com.hk.meltavo.consignment.fragment.ConSellReleaseFragment;

/**
 * 卖家店铺：卖家发布的商品和收到的评价
 */
public class ConSellInfoActivity extends BaseHeadActivity {

    private TabLayout tab_sell_info;
    private ViewPager vp_sell_info;
    /**
     * Index 0 is the released-goods fragment and index 1 the comments fragment; mTitles uses the
     * same indexes.
     */
    private Fragment[] mFragments;
    private String[] mTitles;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_sell_info, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Falls back to 0 when the intent carries no consignmentJoinId, and both fragments then
        // receive 0.
        int consignmentJoinId = getIntent().getIntExtra("consignmentJoinId", 0);
        mFragments = new Fragment[]{ConSellReleaseFragment.newInstance(consignmentJoinId),
                ConSellCommentFragment.newInstance(consignmentJoinId)};
        mTitles = new String[]{getString(R.string.mallcon_sell_goods), getString(R.string.text_comment)};
    }

    @Override
    protected void findById() {
        tab_sell_info = (TabLayout) findViewById(R.id.tab_sell_info);
        vp_sell_info = (ViewPager) findViewById(R.id.vp_sell_info);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.mallcon_sell_info));
        // The adapter returns the prebuilt fragments by position, so the page count and tab order
        // come from mFragments alone.
        vp_sell_info.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Called after setAdapter so the tabs are created from the adapter's getPageTitle values.
        tab_sell_info.setupWithViewPager(vp_sell_info);
    }
}
