/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching intent. It opens at
 * a given index and labels the current page with a 1-based "n/total" counter. initData reads the
 * intent extras, and initView then builds the pager, its adapter and the counter from them, so the
 * list must be present before initView runs. The back arrow, the system back key and a tap on any
 * photo each close the screen with the same fade-out exit animation.
 */
package com.hk.meltavo.mall.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;

import java.util.ArrayList;

public class ImageDetailActivity extends BaseHeadActivity {

    private int position;
    private ArrayList<String> mLists;
    private ImageView iv_back;
    private TextView tv_indicator;
    private int type;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_image_detail,false);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Starting index defaults to 0 when the extra is absent.
        position= getIntent().getIntExtra("position",0);
        // Precondition: the "mImages" extra must be supplied, because getCount and the counter
        // both call size() on this list.
        mLists= getIntent().getStringArrayListExtra("mImages");

    }

    @Override
    protected void findById() {
        iv_back= (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        tv_indicator= (TextView) findViewById(R.id.tv_indicator);
        SamplePagerAdapter samplePagerAdapter= new SamplePagerAdapter();
        viewPager.setAdapter(samplePagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 2 of a 5-image list shows "3/5".
                tv_indicator.setText(position+1+"/"+mLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The counter is also set directly below, because selecting page 0 on a fresh pager is not
        // a page change and does not fire onPageSelected.
        viewPager.setCurrentItem(position);
        tv_indicator.setText(position+1+"/"+mLists.size());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // An enter animation of 0 means the revealed screen gets no animation, and only
                // the exit fade-out plays.
                overridePendingTransition(0,R.anim.fade_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0,R.anim.fade_out);
    }

    /**
     * Builds one zoomable PhotoView per page on demand and removes it when the pager drops that
     * page. The view itself is the page key returned from instantiateItem, which is why
     * isViewFromObject compares by identity.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mLists.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Glide loads the URL at this page's index into the view asynchronously, so the page
            // can appear before its image does.
            Glide.with(ImageDetailActivity.this).load(mLists.get(position)).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(0,R.anim.fade_out);
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
