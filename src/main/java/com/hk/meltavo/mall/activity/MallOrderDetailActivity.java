/*
 * Shows the order-detail screen: it sets the layout with the base header, applies the green header
 * style and the detail title, and loads no data of its own.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;

public class MallOrderDetailActivity extends BaseHeadActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {

    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.text_order_detail_title));
    }

    @Override
    protected void findById() {

    }


}
