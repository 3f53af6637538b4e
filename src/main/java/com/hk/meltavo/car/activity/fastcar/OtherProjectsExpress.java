/*
 * Builds a three-tab screen as an ActivityGroup that hosts AirportPass, ShiZu and RentCar inside
 * its own window. The TabHost runs one copy of each activity as tab content through intents. The
 * ViewPager shows the decor views of a second set of copies, started under the ids s1 to s3. A
 * swipe selects the tab with the same index, and a tab change moves the pager and recolors every
 * tab title. Page order and tab order must therefore stay the same.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;

import java.util.ArrayList;

/*其他项目 快车*/

public class OtherProjectsExpress extends ActivityGroup {
    TabHost tabhost;
    LinearLayout fanhui;
    private String TAB1 = "机场关卡",TAB2="时租用车", TAB3="日租自驾";
    private Context mContex = this;
    Intent tent1, tent2, tent3;
    ImageView imgView;
    TextView textView;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.other_projects_activity);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabhost = (TabHost) findViewById(R.id.TabHost1);
        viewPager= (ViewPager) findViewById(R.id.viewpager1);
        // A TabHost whose tab content is an Intent needs setup with the LocalActivityManager
        // before addTab, or addTab throws.
        tabhost.setup(this.getLocalActivityManager());
        // 设置状态栏透明
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        tent1 = new Intent(OtherProjectsExpress.this, AirportPass.class);
        tent2 = new Intent(OtherProjectsExpress.this, ShiZu.class);
        tent3 = new Intent(OtherProjectsExpress.this, RentCar.class);
        // onTabChanged compares against the tags Tabi, Tabi2 and Tabi3, so renaming a tag here
        // also means changing it there.
        tabhost.addTab(tabhost.newTabSpec("Tabi").setIndicator(getMenuIte(TAB1)).setContent(tent1));
        tabhost.addTab(tabhost.newTabSpec("Tabi2").setIndicator(getMenuIte(TAB2)).setContent(tent2));
        tabhost.addTab(tabhost.newTabSpec("Tabi3").setIndicator(getMenuIte(TAB3)).setContent(tent3));
        // The first tab is already current when it is added, and updateTab runs only on a later
        // change, so its title is colored by hand here.
        TextView   text=  (TextView) tabhost.getTabWidget().getChildAt(0).findViewById(R.id.name);
        text.setTextColor(getResources().getColor(R.color.app_color));

        /* 滑动viewpager*/
        final ArrayList<View> views = new ArrayList<View>();
        // These activities are started separately from the ones behind the tabs, so the pager
        // shows its own instances. Index 0, 1 and 2 must line up with the tabs.
        Intent i = new Intent(OtherProjectsExpress.this, AirportPass.class);
        View view1 = getLocalActivityManager().startActivity("s1", i)
                .getDecorView();
        Intent i2 = new Intent(OtherProjectsExpress.this, ShiZu.class);
        View view2 = getLocalActivityManager().startActivity("s2", i2)
                .getDecorView();
        Intent i3 = new Intent(OtherProjectsExpress.this, RentCar.class);
        View view3 = getLocalActivityManager().startActivity("s3", i3)
                .getDecorView();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        // The adapter hands out the same three stored views every time. instantiateItem adds the
        // view and returns the view itself as the page key, which is why isViewFromObject can just
        // compare identity.
        PagerAdapter mpPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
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
        // Swiping to page i selects tab i, and that fires onTabChanged, which asks the pager for
        // the item it already shows. Both setCurrentTab and setCurrentItem do nothing for the
        // index already current, so this round trip stops there.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabhost.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // Each tag moves the pager to the page with the same index, and updateTab then
                // recolors all titles against the now current tab.
                if ("Tabi".equals(s)) {
                    viewPager.setCurrentItem(0);
                    tabhost.getTabWidget().getChildAt(0);
                    updateTab(tabhost);
                }
                if ("Tabi2".equals(s)) {
                    viewPager.setCurrentItem(1);
                    tabhost.getTabWidget().getChildAt(1);
                    updateTab(tabhost);
                }
                if ("Tabi3".equals(s)) {
                    viewPager.setCurrentItem(2);
                    tabhost.getTabWidget().getChildAt(2);
                    updateTab(tabhost);
                }
            }
        });
    }

    /**
     * Inflates an icon-and-title indicator, where imgID is a drawable resource and textID is the
     * text shown, not a string resource id. Every call overwrites the imgView and textView fields
     * with the newest views.
     */
    public View getMenuItem(int imgID, String textID) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContex)
                .inflate(R.layout.zhidinyiabhost, null);
        imgView = (ImageView) ll.findViewById(R.id.icon);
        imgView.setBackgroundResource(imgID);
        textView = (TextView) ll.findViewById(R.id.name);
        textView.setText(textID);

        return ll;
    }
    /**
     * Builds the title-only indicator used by the three tabs. updateTab later finds its R.id.name
     * text view to recolor it.
     */
    public View getMenuIte(String textID) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContex)
                .inflate(R.layout.layout_home_zhu, null);
        textView = (TextView) ll.findViewById(R.id.name);
        textView.setText(textID);

        return ll;
    }
    /**
     * Gives the current tab's title app_color and every other title aixix. For example, with tab 2
     * current, titles 0 and 1 get aixix and title 2 gets app_color.
     */
    private void updateTab(TabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.name);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(this.getResources().getColor(R.color.app_color));
            } else {
                tv.setTextColor(this.getResources().getColor(R.color.aixix));
            }
        }
    }
    /**
     * Closes the screen in the same way as the fanhui click listener set in onCreate.
     */
    public void fanhui(View view) {
        finish();
    }
}
