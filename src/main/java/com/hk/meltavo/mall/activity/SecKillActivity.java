/*
 * Flash-sale list screen whose header bar fades in as the list scrolls. initData converts the fade
 * bounds from dp to pixels and fills the adapter with thirty default SecKillInfo objects. initView
 * adds a banner header, turns pull-to-refresh off and calls setListener. On every scroll, the
 * offset from getScrollYDistance decides whether the header and status bar are transparent, partly
 * tinted or opaque.
 */
package com.hk.meltavo.mall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.SecKillAdapter;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.util.DensityUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

public class SecKillActivity extends BaseHeadActivity {


    private ArrayList<SecKillInfo> mSecKillInfos;
    private SecKillAdapter mSecKillAdapter;
    private GRecyclerView rv_secKill;
    private int distance;
    private int startPos;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sec_kill, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {

        // startPos (150dp) is where fading begins and distance (200dp) is where the header becomes
        // fully opaque. At density 2 these are 300px and 400px.
        distance = DensityUtil.dip2px(this, 200);
        startPos = DensityUtil.dip2px(this, 150);
        mSecKillInfos = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            SecKillInfo mSecKillInfo = new SecKillInfo();
            mSecKillInfos.add(mSecKillInfo);
        }
        mSecKillAdapter = new SecKillAdapter(this, mSecKillInfos);

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        View header = View.inflate(this, R.layout.banner_head, null);
        setTitle(getString(R.string.text_seckill_title));
        rv_secKill.addHeaderView(header);
        rv_secKill.setPullRefreshEnabled(false);
        rv_secKill.setLayoutManager(layoutManager);
        rv_secKill.setAdapter(mSecKillAdapter);
        setListener();

    }

    private void setListener() {

        rv_secKill.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int y = getScrollYDistance();
                // Up to startPos the header is fully transparent and the status bar translucent.
                // All three branches keep RGB 99,174,138 and change only the alpha.
                if (y <= startPos) {
                    showTransparent();
                    StatusBarUtil.setTranslucentForImageView(SecKillActivity.this, null);
                    rl_head.setBackgroundColor(Color.argb(0, 99, 174, 138));
                } else if (y > startPos && y <= distance) {
                    // fade from 0 to 255 between startPos and distance
                    int scale = Math.round((y - startPos) * 255.0F / (distance - startPos));
                    // With startPos 300 and distance 400, y = 350 gives round(50 * 255.0 / 100) =
                    // round(127.5) = 128, where integer math would truncate. The same value sets
                    // the alpha of both the status bar and the header.
                    StatusBarUtil.setColor(SecKillActivity.this, ContextCompat.getColor(SecKillActivity.this,R.color.lanshe), scale);
                    rl_head.setBackgroundColor(Color.argb(scale, 99, 174, 138));
                } else {
                    // Past distance, both are pinned at full alpha 255.
                    rl_head.setBackgroundColor(Color.argb(255, 99, 174, 138));
                    StatusBarUtil.setColor(SecKillActivity.this, ContextCompat.getColor(SecKillActivity.this,R.color.lanshe), 255);
                }
            }
        });

        rv_secKill.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
            }
        });
        rv_secKill.setRefreshStateListener(new GRecyclerView.RefreshStateListener() {
            @Override
            public void onCancel() {
                rl_head.setVisibility(View.VISIBLE);
            }

            @Override
            public void refreshDelegate(float delegate) {
                // Any positive pull amount hides the header bar; it comes back only in onCancel.
                if (delegate > 0) {
                    rl_head.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void findById() {
        rv_secKill = (GRecyclerView) findViewById(R.id.rv_secKill);

    }

    public int getScrollYDistance() {
        // Expects the LinearLayoutManager set in initView. It estimates the offset as position
        // times the first visible child's height, minus that child's top, treating every row as
        // that height. Example: position 3, height 100px and top -20 give 300 + 20 = 320.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_secKill.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

}
