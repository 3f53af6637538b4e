/*
 * Hosts five activities that can each be reached through a TabHost tab and through a swipeable
 * ViewPager page, and keeps the tabs and pages in step. Each of the five activities is started
 * twice: once as tab content, and again under the ids s1 to s5 so that its decor view can be shown
 * as a page. Selecting a page sets the tab with the same index. Changing a tab moves the pager to
 * the matching page and recolours every tab label through updateTab, so tab order and page order
 * must stay the same. Tapping fanhui finishes the activity.
 */
package com.hk.meltavo.car.activity.truck;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;

import java.util.ArrayList;

public class OtherProjects extends ActivityGroup {
	LinearLayout fanhui;
	ViewPager viewPager;
	/**
	 * Set when the field is initialised, so getMenuItem and getMenuIte inflate their indicator
	 * layouts with this activity as the context.
	 */
	private Context mContex = OtherProjects.this;
	ImageView imgView;
	TextView textView;
    TabHost tabhost;
    Intent tent1;
    Intent tent2;
    Intent tent3;
    Intent tent4;
    Intent tent5;

	/**
	 * Tab labels, in the order the tabs are added; label i belongs to tab i and to page i of the
	 * pager.
	 */
	private String TAB1 = "时租专线";
	private String TAB2 = "仓库寄提";
	private String TAB3 = "商店配送";
	private String TAB4 = "展品托运";
	private String TAB5 = "货物暂存";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been set; Android throws in that case.
		requestWindowFeature(Window. FEATURE_NO_TITLE);
		setContentView(R.layout.other_projects_activity);

		tabhost = (TabHost) findViewById(R.id.TabHost1);
		viewPager = (ViewPager) findViewById(R.id.viewpager1);
		// Has to run before any addTab with Intent content, because intent-backed tabs start their
		// activities through the LocalActivityManager handed over here.
		tabhost.setup(getLocalActivityManager());

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

		fanhui = (LinearLayout) findViewById(R.id.fanhui);

		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 创建TabHost 内容

		tent1 = new Intent(this, HLeasedlineActivity.class);
		tent2 = new Intent(this, Warehouse.class);
		tent3 = new Intent(this, Storedistribution.class);
		tent4 = new Intent(this, ConsignmentOfExhibits.class);
		tent5 = new Intent(this, FreightStationStorage.class);
		// 进行分配，添加到tabhost中
		tabhost.addTab(tabhost.newTabSpec("Tabi").setIndicator(getMenuIte(TAB1))
				.setContent(tent1));
		tabhost.addTab(tabhost.newTabSpec("Tabi2")
				.setIndicator(getMenuIte(TAB2)).setContent(tent2));
		tabhost.addTab(tabhost.newTabSpec("Tabi3")
				.setIndicator(getMenuIte(TAB3)).setContent(tent3));
		tabhost.addTab(tabhost.newTabSpec("Tabi4")
				.setIndicator(getMenuIte(TAB4)).setContent(tent4));
		tabhost.addTab(tabhost.newTabSpec("Tabi5")
				.setIndicator(getMenuIte(TAB5)).setContent(tent5));
		
		// The first tab becomes current while the tabs are added, before the change listener below
		// is registered, so its label gets the selected colour by hand here.
		TextView text =(TextView) tabhost.getTabWidget().getChildAt(0).findViewById(R.id.name);
		text.setTextColor(getResources().getColor(R.color.app_color));

		// Pages are kept in tab order, index 0 to 4, because onPageSelected passes the page index
		// straight to setCurrentTab and onTabChanged maps each tab id back to a page index.
		final ArrayList<View> views = new ArrayList<View>();
		final View v1 = getLocalActivityManager().startActivity("s1",
				new Intent(this, HLeasedlineActivity.class)).getDecorView();
		final View v2 = getLocalActivityManager().startActivity("s2",
				new Intent(this, Warehouse.class)).getDecorView();
		final View v3 = getLocalActivityManager().startActivity("s3",
				new Intent(this, Storedistribution.class)).getDecorView();
		final View v4 = getLocalActivityManager().startActivity("s4",
				new Intent(this, ConsignmentOfExhibits.class)).getDecorView();
		final View v5 = getLocalActivityManager().startActivity("s5",
				new Intent(this, FreightStationStorage.class)).getDecorView();
		views.add(v1);
		views.add(v2);
		views.add(v3);
		views.add(v4);
		views.add(v5);

		// instantiateItem returns the page view itself as its key object, which is why
		// isViewFromObject can compare by identity. destroyItem removes the view from the pager
		// but keeps it in views, so the same instance is added again when that page comes back.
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
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// This does not loop endlessly with onTabChanged: setCurrentTab on the tab already
			// shown returns without firing, and setCurrentItem on the current page reports no new
			// selection.
			public void onPageSelected(int arg0) {
				tabhost.setCurrentTab(arg0);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Example: picking the third tab gives tabId Tabi3, which moves the pager to page
				// 2 and recolours the labels so that only label 2 uses app_color.
				if ("Tabi".equals(tabId)) {
					viewPager.setCurrentItem(0);
					View currentTabView = tabhost.getTabWidget().getChildAt(0);
					updateTab(tabhost);
				}
				if ("Tabi2".equals(tabId)) {
					viewPager.setCurrentItem(1);
					View currentTabView = tabhost.getTabWidget().getChildAt(1);
					updateTab(tabhost);
				}
				if ("Tabi3".equals(tabId)) {
					viewPager.setCurrentItem(2);
					View currentTabView = tabhost.getTabWidget().getChildAt(2);
					updateTab(tabhost);
				}
				if ("Tabi4".equals(tabId)) {
					viewPager.setCurrentItem(3);
					View currentTabView = tabhost.getTabWidget().getChildAt(3);
					updateTab(tabhost);
				}
				if ("Tabi5".equals(tabId)) {
					viewPager.setCurrentItem(4);
					View currentTabView = tabhost.getTabWidget().getChildAt(4);
					updateTab(tabhost);
				}
			}
		});
	}

	/**
	 * 自定义头部的图标以及标题
	 */
	public View getMenuItem(int icon, String name) {
		// Each call inflates a fresh indicator, and imgView and textView are overwritten, so
		// afterwards they point only at the views of the latest indicator.
		LinearLayout items = (LinearLayout) LayoutInflater.from(mContex)
				.inflate(R.layout.zhidinyiabhost, null);

		imgView = (ImageView) items.findViewById(R.id.icon);
		imgView.setBackgroundResource(icon);
		textView = (TextView) items.findViewById(R.id.name);
		textView.setText(name);
		return items;
	}
	/**
	 * Builds a text-only tab indicator. Its TextView must carry the id name, because updateTab and
	 * the initial colouring look labels up by that id and cast them to TextView.
	 */
	public View getMenuIte(String name) {
		LinearLayout items = (LinearLayout) LayoutInflater.from(mContex)
				.inflate(R.layout.layout_home_zhu, null);
		
		textView = (TextView) items.findViewById(R.id.name);
		textView.setText(name);
		return items;
	}


	private void updateTab(TabHost tabHost) {
		// Walks every indicator in the tab widget, giving the current tab app_color and every
		// other tab aixix, so exactly one label is highlighted after each tab change.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.name);
			if (tabHost.getCurrentTab() == i) {
				tv.setTextColor(getResources().getColor(R.color.app_color));
			} else {
				tv.setTextColor(getResources().getColor(R.color.aixix));
			}
		}
	}

	/**
	 * 设置着色模式
	 *
	 * @param on
	 *            :是否允许着色
	 */
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit and leaves the other window flags as they
		// were, then writes the attributes back to the window so the change takes effect.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

}
