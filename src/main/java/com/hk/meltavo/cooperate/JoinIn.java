/*
 * Static screen telling the user that the join application is awaiting review. It only sets the
 * layout, the green header and the title.
 */
package com.hk.meltavo.cooperate;

import android.os.Bundle;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;

/**
 * 加盟资料待审核 (加盟审核状态 code 3)
 */
public class JoinIn extends BaseHeadActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_join_in, true);
    }

    /**
     * No data and no views to look up; the layout is fully static.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.join_text));
    }
}
