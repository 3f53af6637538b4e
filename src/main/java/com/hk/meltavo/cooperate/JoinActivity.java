/*
 * Hosts two tabs, labelled for Hong Kong and domestic business, in a TabHost whose content comes
 * from embedded activities, plus a ViewPager whose two pages are the decor views of further
 * Xianggangbusiness instances. Both tabs and both pages start Xianggangbusiness. A page change
 * selects the matching tab, and a tab change moves the pager and recolors the tab labels through
 * updateTab.
 */
package com.hk.meltavo.cooperate;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.hk.meltavo.R;

import java.util.ArrayList;

public class JoinActivity extends ActivityGroup {

    TabHost tabhost;

    /**
     * Content intents for the two tabs, both pointing at Xianggangbusiness.
     */
    Intent tent1, tent2;

    // 赋予上下文

    private Context mContex = this;

    // 文字

    private String TAB1 = "香港业务";
    private String TAB2 = "国内业务";


    /**
     * Overwritten by every header built with getMenuItem or getMenuIte, so they hold the views of
     * the last header built.
     */
    ImageView imgView;

    TextView textView;

    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout);
        tabhost = (TabHost) findViewById(R.id.TabHost1);
        viewPager = (ViewPager) findViewById(R.id.viewpager1);

        // Intent-based tab content needs the local activity manager, so setup must run before
        // addTab.
        tabhost.setup(getLocalActivityManager());
        // The translucent status flag exists from API 19 onward.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        tent1 = new Intent(this, Xianggangbusiness.class);
        tent2 = new Intent(this, Xianggangbusiness.class);

        // The tab ids "Tabi" and "Tabi2" are the strings onTabChanged matches to map back to page
        // 0 and page 1.
        tabhost.addTab(tabhost.newTabSpec("Tabi").setIndicator(getMenuIte(TAB1)).setContent(tent1));
        tabhost.addTab(tabhost.newTabSpec("Tabi2").setIndicator(getMenuIte(TAB2)).setContent(tent2));

        // updateTab runs only on tab changes, so the first tab's label gets the selected color by
        // hand at start-up.
        TextView text = (TextView) tabhost.getTabWidget().getChildAt(0).findViewById(R.id.name);
        text.setTextColor(getResources().getColor(R.color.app_color));

        final ArrayList<View> views = new ArrayList<View>();

        // These are separate activities started under ids s1 and s2; their window decor views
        // become the pager pages.
        final View v1 = getLocalActivityManager().startActivity("s1", new Intent(this, Xianggangbusiness.class)).getDecorView();
        final View v2 = getLocalActivityManager().startActivity("s2", new Intent(this, Xianggangbusiness.class)).getDecorView();
        views.add(v1);
        views.add(v2);
        PagerAdapter mpPagerAdapter = new PagerAdapter() {

            @Override

            public boolean isViewFromObject(View arg0, Object arg1) {

                // instantiateItem returns the page view itself, so identity comparison is enough.
                return arg0 == arg1;

            }

            @Override

            public int getCount() {

                return views.size();

            }

            @Override

            public void destroyItem(View container, int position, Object object) {

                ((ViewPager) container).removeView(views.get(position));

            }

            @Override

            public Object instantiateItem(View container, int position) {

                ((ViewPager) container).addView(views.get(position));

                return views.get(position);

            }

        };

        viewPager.setAdapter(mpPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step with a swipe; the tab listener then moves the pager to the
                // same index.
                tabhost.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Maps the tab id to its page index and recolors every label to match the new
                // current tab.
                if ("Tabi".equals(tabId)) {
                    viewPager.setCurrentItem(0);
                    tabhost.getTabWidget().getChildAt(0);
                    updateTab(tabhost);


                }
                if ("Tabi2".equals(tabId)) {
                    viewPager.setCurrentItem(1);
                    tabhost.getTabWidget().getChildAt(1);
                    updateTab(tabhost);
                }


            }
        });


    }

    /**
     * Builds a header with an icon background and a label; it reuses the imgView and textView
     * fields.
     */
    public android.view.View getMenuItem(int imgID, String textID) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContex).inflate(R.layout.zhidinyiabhost, null);
        imgView = (ImageView) ll.findViewById(R.id.icon);
        imgView.setBackgroundResource(imgID);

        textView = (TextView) ll.findViewById(R.id.name);
        textView.setText(textID);
        return ll;
    }

    public android.view.View getMenuIte(String textID) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContex).inflate(R.layout.layout_home_zhu, null);
        textView = (TextView) ll.findViewById(R.id.name);
        textView.setText(textID);
        return ll;
    }

    private void updateTab(TabHost tabhost) {

        // The current tab's label gets app_color and every other label gets aixix.
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {

            TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.name);

            if (tabhost.getCurrentTab() == i) {

                tv.setTextColor(this.getResources().getColor(R.color.app_color));

            } else {

                tv.setTextColor(this.getResources().getColor(R.color.aixix));

            }

        }

    }

    /**
     * Sets or clears only the translucent-status bit with OR or AND-NOT, leaving the other window
     * flags as they were, then reapplies the attributes so the change takes effect.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
