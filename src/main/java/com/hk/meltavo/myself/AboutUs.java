/*
 * Shows the about screen from activity_about_us and sets its title. No views are looked up and no
 * data is loaded, so initData and findById stay empty.
 */
package com.hk.meltavo.myself;

import android.os.Bundle;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;

/**
 * 关于我们
 */
public class AboutUs extends BaseHeadActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.lay_about));
    }
}
