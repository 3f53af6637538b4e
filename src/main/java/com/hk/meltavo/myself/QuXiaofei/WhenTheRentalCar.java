/*
 * Hosts two order lists in one screen: the first tab and page show the Tobeconfirmed activity, the
 * second show Acknowledged, both run inside this ActivityGroup's local activity manager. The
 * TabHost gives clickable labels, and a ViewPager holds the two activities' decor views as
 * swipeable pages. Two listeners keep them in step: a page swipe selects the matching tab, and a
 * tab change moves the pager and recolours the labels through updateTab. The back strip just
 * finishes the activity.
 */
package com.hk.meltavo.myself.QuXiaofei;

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

@SuppressWarnings("deprecation")
public class WhenTheRentalCar extends ActivityGroup {
    TabHost tabhost;
    /**
     * Captured at construction and used only as the inflation context for tab labels.
     */
    private Context mContex = this;
    private String TAB1 = "待确认";
    private String TAB2 = "已确认";
    TextView textView;
    ImageView imgView;
    Intent tent1;
    Intent tent2;
    LinearLayout fanhui;
    ViewPager ss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.other_projects_activity);
        tabhost = (TabHost) findViewById(R.id.TabHost1);
        ss = (ViewPager) findViewById(R.id.viewpager1);
        // Tabs whose content is an Intent need the local activity manager passed to setup before
        // any addTab call.
        tabhost.setup(this.getLocalActivityManager());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tent1 = new Intent(WhenTheRentalCar.this, Tobeconfirmed.class);
        tent2 = new Intent(WhenTheRentalCar.this, Acknowledged.class);
        // The tags "Tabi" and "Tabi2" are matched by string in the tab-change listener below, so
        // renaming one here requires renaming it there.
        tabhost.addTab(tabhost.newTabSpec("Tabi").setIndicator(getMenuIte(TAB1)).setContent(tent1));
        tabhost.addTab(tabhost.newTabSpec("Tabi2").setIndicator(getMenuIte(TAB2)).setContent(tent2));
        // updateTab only runs on a tab change, so the first tab, selected by default, gets its
        // highlight colour here.
        TextView text = (TextView) tabhost.getTabWidget().getChildAt(0).findViewById(R.id.name);
        text.setTextColor(getResources().getColor(R.color.app_color));
        ArrayList<View> views = new ArrayList<View>();
        Intent intent1 = new Intent(this, Tobeconfirmed.class);
        // The pager starts its own instances under the ids "s1" and "s2", apart from the ones the
        // tabs launch, and embeds each decor view as a page.
        View v1 = getLocalActivityManager().startActivity("s1", intent1).getDecorView();
        Intent intent2 = new Intent(this, Acknowledged.class);
        View v2 = getLocalActivityManager().startActivity("s2", intent2).getDecorView();
        views.add(v1);
        views.add(v2);
        // The page list is fixed at two views built above; the adapter adds and removes those same
        // views rather than creating new ones.
        PagerAdapter Adapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page object is the view itself, so identity is the match test.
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
        ss.setAdapter(Adapter);
        ss.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Swiping to page 0 or 1 selects the tab at the same index, which fires the tab
                // listener and recolours the labels.
                tabhost.setCurrentTab(arg0);
            }
        });

        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                // Maps each tab tag to its page index, then recolours every label from the host's
                // current tab.
                if ("Tabi".equals(tabId)) {
                    ss.setCurrentItem(0);
                    View currentTabView = tabhost.getTabWidget().getChildAt(0);
                    updateTab(tabhost);
                }
                if ("Tabi2".equals(tabId)) {
                    ss.setCurrentItem(1);
                    View currentTabView = tabhost.getTabWidget().getChildAt(1);
                    updateTab(tabhost);
                }

            }
        });
    }

    /**
     * Inflates a fresh label layout on every call; the textView field is overwritten each time and
     * ends up holding the last tab's label.
     */
    public View getMenuIte(String textID) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContex).inflate(R.layout.layout_home_zhu, null);
        textView = (TextView) ll.findViewById(R.id.name);
        textView.setText(textID);
        return ll;
    }

    private void updateTab(TabHost tabHost) {

        // Walks every tab label, giving the selected index app_color and the rest aixix; for
        // example, with the second tab selected, index 0 becomes aixix and index 1 app_color.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.name);

            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(this.getResources().getColor(R.color.app_color));
            } else {
                tv.setTextColor(this.getResources().getColor(R.color.aixix));
            }
        }
    }
}
