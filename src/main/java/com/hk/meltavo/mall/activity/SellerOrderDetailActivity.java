/*
 * Shows the seller order detail screen: it loads activity_seller_order_detail through the base
 * header activity, then sets the header title and green styling, reading no extras and binding no
 * views.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;

public class SellerOrderDetailActivity extends BaseHeadActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_seller_order_detail, true);
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initData(Bundle saveInstance) {

    }

    @Override
    protected void initView() {
        setTitle("商家订单详情");
        showGreen();
    }
}
