/*
 * Runs the main screen as three tabs, each hosting an activity (Home, Xianggangbusiness,
 * MyActivity) through the ActivityGroup's local activity manager. onCreate first sets up the
 * shared ImageLoader. It then reads the stored language choice, switches the resource locale to
 * simplified or traditional Chinese and records the choice in the static zhiti. Only after that
 * does it load the tab labels, so they appear in the chosen language. On a tab change the listener
 * sets the selected tab's icon and calls updateTab to recolour the labels. The back key exits the
 * whole app through otherUtil.ExitApp.
 */
package com.hk.meltavo.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.LanguageSelect;
import com.hk.meltavo.cooperate.Xianggangbusiness;
import com.hk.meltavo.myself.MyActivity;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.otherUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

public class HomeFrameActivity extends ActivityGroup {
	ImageView imgView;
	TextView textView;
	TabHost tabhost;
	Intent tent4;
	Intent tent1;
	Intent tent2;
	Intent tent3;
	private String TAB1;
	private String TAB2;
	private String TAB3;
	public static String kaisjidu;
	public static String kaisweidu;
	public static String end_longitude;
	public static String end_latitude;
	/**
	 * Set by onCreate to "0" when the stored choice is false (simplified locale) and "1"
	 * otherwise; the "1" default holds only until onCreate runs.
	 */
	public static String zhiti="1";//繁体，简体
	public static String shopping_site_text;
	public static String shopping_site_hotboom="2";
	public static String shiji_id;
	private Context mContex = HomeFrameActivity.this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_frame_activity);
		tabhost = (TabHost) findViewById(R.id.TabHost1);
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(HomeFrameActivity.this);
		// Initializes the ImageLoader singleton before any tab activity is added below.
		ImageLoader.getInstance().init(config);
		// TabHost needs setup with a LocalActivityManager before addTab can take Intent content;
		// without it, launching an intent tab throws IllegalStateException.
		tabhost.setup(this.getLocalActivityManager());
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		Resources resources = this.getResources(); // 获得res资源对象
		Configuration config1 = resources.getConfiguration(); // 获得设置对象
		DisplayMetrics dm = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。
		LanguageSelect languageSelect=new LanguageSelect(HomeFrameActivity.this);
		// jies returns false when nothing was ever saved, so a fresh install gets simplified
		// Chinese and zhiti "0".
		boolean select=languageSelect.jies();
		if (select==false){
			zhiti="0";
			config1.locale = Locale.SIMPLIFIED_CHINESE; // 简体中文
		}else {
			zhiti="1";
			config1.locale = Locale.TRADITIONAL_CHINESE; // 繁体中文
		}
		// This must run before the getString calls below, or the tab labels would resolve in the
		// previous locale.
		resources.updateConfiguration(config1, dm);
		TAB1 = getResources().getString(R.string.home_text);
		TAB2 = getResources().getString(R.string.join_text);
		TAB3 = getResources().getString(R.string.my_text);
		tent1 = new Intent(HomeFrameActivity.this, Home.class);
		tent2 = new Intent(HomeFrameActivity.this,Xianggangbusiness.class);
		tent3 = new Intent(HomeFrameActivity.this, MyActivity.class);
		// The ids "Tabi", "Tabi2" and "Tabi3" must match the strings tested in onTabChanged, and
		// the add order fixes the child indexes 0, 1 and 2 used there.
		tabhost.addTab(tabhost.newTabSpec("Tabi")
				.setIndicator(getMenuItem(R.drawable.baoxiang_x_h, TAB1))
				.setContent(tent1));

		tabhost.addTab(tabhost.newTabSpec("Tabi2")
				.setIndicator(getMenuItem(R.drawable.faxiang_x_h, TAB2))
				.setContent(tent2));

		tabhost.addTab(tabhost.newTabSpec("Tabi3")
				.setIndicator(getMenuItem(R.drawable.wo_de_x_h, TAB3))
				.setContent(tent3));
		// The first addTab made tab 0 current before any listener was set, so the change callback
		// never ran for it; its selected icon and label colour are applied here by hand.
		final View mView = tabhost.getTabWidget().getChildAt(0);
		ImageView imageView = (ImageView) mView
				.findViewById(R.id.icon);
		imageView.setImageDrawable(getResources().getDrawable(
				R.drawable.xiao_asj));
		TextView text = (TextView) mView.findViewById(R.id.name);
		text.setTextColor(getResources().getColor(R.color.app_color));
		// Each branch sets only the selected tab's icon; updateTab clears the icons of the tabs left behind.
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				if ("Tabi".equals(tabId)) {
					final View mView = tabhost.getTabWidget().getChildAt(0);
					ImageView imageView = (ImageView) mView
							.findViewById(R.id.icon);
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.xiao_asj));

					updateTab(tabhost);
				}
				if ("Tabi2".equals(tabId)) {
					final View mView = tabhost.getTabWidget().getChildAt(1);
					ImageView imageView = (ImageView) mView
							.findViewById(R.id.icon);
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.dsdsdsdsds));
					updateTab(tabhost);
				}
				if ("Tabi3".equals(tabId)) {
					final View mView = tabhost.getTabWidget().getChildAt(2);
					ImageView imageView = (ImageView) mView
							.findViewById(R.id.icon);
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.persona));

					updateTab(tabhost);
				}
			}
		});

	}


	/**
	 * The given drawable goes to the background, so a selected icon set later with
	 * setImageDrawable covers it, and clearing that icon shows the background again. Each call
	 * also overwrites the imgView and textView fields with the newly inflated views.
	 */
	public View getMenuItem(int imgID, String textID) {
		LinearLayout tabmain = (LinearLayout) LayoutInflater.from(mContex)
				.inflate(R.layout.zhidinyiabhost, null);
		imgView = (ImageView) tabmain.findViewById(R.id.icon);
		imgView.setBackgroundResource(imgID);
		textView = (TextView) tabmain.findViewById(R.id.name);
		textView.setText(textID);
		return tabmain;
	}

	/**
	 * Builds an indicator with a label only, inflated from layout_home_zhu, and leaves the icon
	 * untouched.
	 */
	public View getMenuIte(String textID) {
		LinearLayout tabmain = (LinearLayout) LayoutInflater.from(mContex)
				.inflate(R.layout.layout_home_zhu, null);
		textView = (TextView) tabmain.findViewById(R.id.name);
		textView.setText(textID);
		return tabmain;
	}

	/**
	 * 更新选项卡文字颜色
	 *
	 * @param tabHost
	 */
	private void updateTab(final TabHost tabHost) {
		// Colours every tab label by position: app_color for the current tab, aixix for the rest,
		// whose selected icon goes so that their plain background icon shows again.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(R.id.name);
			if (tabHost.getCurrentTab() == i) {
				tv.setTextColor(getResources().getColor(R.color.app_color));
			} else {
				tv.setTextColor(getResources().getColor(R.color.aixix));
				((ImageView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.icon)).setImageDrawable(null);
			}
		}
	}


	/**
	 * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and keeps the other window flags;
	 * setAttributes applies the change.
	 */
	public void setTranslucentStatus(boolean on) {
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				System.out.println("--------------------------");
				// Returning true consumes the back press, so super.onKeyDown never runs for it and
				// the default finish does not happen.
				otherUtil.ExitApp(getApplicationContext());
				return true;

		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
