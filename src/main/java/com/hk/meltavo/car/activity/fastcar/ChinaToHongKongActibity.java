/*
 * Runs a booking form for a car trip between two regions. The form collects a direction, a border
 * crossing, pickup and destination points, up to two waypoints, a departure time and a passenger
 * count from 1 to 7. Each time the screen resumes, xians reads the places back from four local
 * stores, sums straight-line leg distances through the chosen crossing into the static distance,
 * and then requests a fare with jiage. The departure time comes from an immediate-use prompt or a
 * bottom time-picker popup, while the direction and the crossing come from one shared list popup
 * whose meaning is switched by DUIBI. Much of the form lives in public static fields, so str,
 * allow_circuit and guanko outlive this screen until cleared, and xiayibu hands the form to
 * To_be_confirmed through those statics.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.Gaodeditu_sosou;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamd;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamr;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.gallery.GalleryViewPager;
import com.hk.meltavo.view.gallery.MyPageradapter;
import com.hk.meltavo.view.gallery.ScalePageTransformer;
import com.hk.meltavo.view.picktime.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the time-picker callback so onSelected can check each wheel value against the
 * three-day reservation window.
 */
public class ChinaToHongKongActibity extends Activity implements
		PickTimeView.onSelectedChangeListener {
	/**
	 * Views of the price-detail dialog; they are assigned only in showWXLogDialog and written by
	 * the jiagemiangxi_s response callback.
	 */
	TextView dialog_xians_jiage;
	TextView dialog_juli;
	TextView dialog_qibujia;
	TextView dialog_chaoguo;
	TextView dialog_chaoguo_liechang;
	/**
	 * Last fare string from the server; onCreate starts it at "111" and each successful price
	 * response replaces it.
	 */
	public static String car_fare;
	public static String chufdizhi;
	String code;
	LatLng locationLatLng;
	/**
	 * Which list the shared popup is showing: "1" for direction, "2" for crossing. The row click
	 * reads it to decide what to store.
	 */
	String DUIBI;
	/**
	 * Latest pickup and destination labels read by xians; xiayibu refuses to continue while either
	 * is null or still the placeholder text.
	 */
	String DUIBI_qidian;
	String DUIBI_didian;
	public static String dizhi;
	ImageView yi;
	ImageView er;
	ImageView shan;
	ImageView shi;
	ImageView wu;
	View v_list;
	/**
	 * Direction code from the list popup, "3" for the first row and "4" for the second (position +
	 * 3). While empty, pickup, destination and upper-waypoint actions only show a toast.
	 */
	public static String allow_circuit = "";
	/**
	 * Crossing code "1" to "4" (list position + 1); xians recomputes distance only once this is
	 * non-empty.
	 */
	public static String guanko = "";
	ListView pop_list_a;
	InsBaseAdp_list listAdapter;
	PopupWindow pw;
	PopupWindow pw_list;
	/**
	 * Backing rows for the shared list popup, cleared and refilled before each show.
	 */
	List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
	TextView xuanzhe_diqu;
	TextView xuanzhe_ruguan;
	/**
	 * Fixed coordinate of the chosen crossing, used as the border leg of every distance sum.
	 */
	LatLng guangko_latlog;
	String ids;
	LatLng locationLatLng_zhonv;
	String idss;
	public static String shangche;
	public static String midi_didian;
	public static String renshu;
	/**
	 * Passenger count as a string "1" to "7"; info sets "1", so a count is present once the form
	 * is built.
	 */
	String ren_shu;
	String _value;
	TextView midididianyi;
	PickTimeView pickTime;
	TextView tvSelected;
	SimpleDateFormat sdfTime;
	public static String time;
	/**
	 * Chosen departure text in MM-dd HH:mm form. Because it is static it survives recreation, and
	 * info restores it; the back button, the back key and xiayibu set it to null.
	 */
	static String str;
	/**
	 * Last value reported by the time wheel; 0 means no report yet, and the confirm button then
	 * uses the current time.
	 */
	long pickedMillis;
	View popupView;
	LinearLayout pvLayout;
	public static double Longitude;
	public static double Latitude;
	String user_id;
	int screenHeight;
	/***
	 * 中途点
	 ****/
	TextView etTest;
	RelativeLayout shangmian_zhongtudian_yi;
	RelativeLayout shangmian_zhongtudian_er;
	TextView shangmian_zhongtu_yi_text;
	TextView shangmian_zhongtu_er_text;
	ImageView liu;
	ImageView qi;
	TextView zhongtu_yi_text;
	TextView zhongtu_er_text;
	public static String distance;
	/**
	 * Coordinates of waypoint one and two, parsed by xians from their stores.
	 */
	LatLng locationLatLng_zhongdudian;

	LatLng locationLatLng_zhongdudian_er;
	/**
	 * Stores for pickup, destination and the two waypoints. jies returns the label at [0] and
	 * latitude and longitude strings at [1] and [2], and xians treats an empty [1] as no
	 * coordinates.
	 */
	youkedzhanghaohemiam pickupStore = new youkedzhanghaohemiam(this);
	youkedzhanghaohemiams destinationStore = new youkedzhanghaohemiams(this);
	youkedzhanghaohemiamd youd = new youkedzhanghaohemiamd(this);
	youkedzhanghaohemiamr youds = new youkedzhanghaohemiamr(this);
	RelativeLayout zhongtudian_yi;
	RelativeLayout zhongtudian_er;
	DENGLI_I denglu_cu = new DENGLI_I(this);
	/**
	 * Number of waypoint rows added; the add methods stop at 2 and each remove subtracts one.
	 */
	int shuzhi;
	private GalleryViewPager mViewPager;
	private SimpleAdapter mPagerAdapter;
	TextView yoncheshijian;
	// 0 未选择，1 超出3天预约范围，2 可预约
	String yuyue_time = "0";
	TextView shanchedidian;
	/**
	 * Which waypoint search ran last ("3" to "6"). xians shows waypoint one in the lower row only
	 * for "3" and waypoint two in the lower row only for "4"; otherwise it uses the upper rows.
	 */
	String panduanxianshi="2";
	/**
	 * Region tag of each waypoint, set when its search starts and emptied when it is removed;
	 * xians compares it with the start and end regions to order the legs.
	 */
	String zhongtu_yi="";
	String zhongtu_er="";
	/**
	 * Next waypoint slot to fill: "1" is slot one, "2" is slot two, "3" means both are taken.
	 * panduan is "2" when slot two was the last one removed, so refilling it sends se back to "1"
	 * instead of "3".
	 */
	String se="1";
	String panduan="1";
	public static String fangxiang;
	public static String vehicle_model_classify;
	TextView fanhui;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.china_to_hongkang_activity);
		SysApplication.getInstance().addActivity(this);
		// The login store's jies array supplies the user id at index [1].
		String[] yoas_s=denglu_cu.jies();
		car_fare="111";
		user_id=yoas_s[1];
		pickupStore.diyic("请输入上车地点", null, null, null);
		destinationStore.diyic("请输入目的地点", null, null, null);
		youd.diyic("请输入中途点", null, null, null);
		youds.diyic("请输入中途点", null, null, null);
		etTest = (TextView) findViewById(R.id.etTest);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		info();
		mViewPager = (GalleryViewPager) findViewById(R.id.viewpager);
		mViewPager.setPageTransformer(true, new ScalePageTransformer());
		// Touches anywhere on the root view are forwarded to the gallery pager, so a swipe outside
		// its bounds still pages it.
		findViewById(R.id.root).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mViewPager.dispatchTouchEvent(event);
			}
		});
		mPagerAdapter = new SimpleAdapter(this);
		mViewPager.setAdapter(mPagerAdapter);
		// Runs after setAdapter because initData fills mPagerAdapter through addAll.
		initData();
	}
	/**
	 * Toggle: when the time popup is hidden, it first asks whether to use the car now or reserve;
	 * when the popup is shown, it restores the window alpha and hides it.
	 */
	public void yonche(View V) {

		if (!pw.isShowing()) {
			WXLogDialog();
		} else {
			AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
			pw.dismiss();
		}
	}
	private void WXLogDialog() {
		View customDialog = getLayoutInflater().inflate(
				R.layout.layout_dialog, null);
		((TextView) customDialog.findViewById(R.id.dialog_xians_jiage))
				.setText("是否立即用车?");
		((TextView) customDialog.findViewById(R.id.quxiao))
		.setText("预约");
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(customDialog);
		dialog.setCanceledOnTouchOutside(false);
		// Immediate use: writes the current time into str with sdfTime, which info has already
		// created.
		customDialog.findViewById(R.id.quereng).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Date curDate = new Date(System.currentTimeMillis());
						str = sdfTime.format(curDate);
						yoncheshijian.setText(str);
						yoncheshijian.setTextColor(getResources().getColor(
								R.color.lanshe));
						dialog.dismiss();
					}
				});
		// The reservation button opens the time-picker popup at the bottom and dims the window, or
		// closes it if it is already open; either way the prompt is dismissed.
		customDialog.findViewById(R.id.quxiao).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (!pw.isShowing()) {
							AMapUtil.setBackgroundAlpha(
									ChinaToHongKongActibity.this, 0.5f);
							pw.showAtLocation(popupView, Gravity.BOTTOM, 0,
									0);
						} else {
							AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
							pw.dismiss();
						}

						dialog.dismiss();
					}
				});

	}
	/**
	 * Binds every view and builds both popups. It must run before onResume, since xians writes
	 * into the views bound here.
	 */
	public void info() {
		/**中途点信息**/
		shangmian_zhongtudian_yi = (RelativeLayout) findViewById(R.id.shangmian_zhongtudian_yi);
		shangmian_zhongtudian_er = (RelativeLayout) findViewById(R.id.shangmian_zhongtudian_er);
		shangmian_zhongtu_yi_text=(TextView) findViewById(R.id.shangmian_zhongtu_yi_text);
		shangmian_zhongtu_er_text=(TextView) findViewById(R.id.shangmian_zhongtu_er_text);
		liu = (ImageView) findViewById(R.id.liu);
		qi = (ImageView) findViewById(R.id.qi);
		xuanzhe_ruguan = (TextView) findViewById(R.id.xuanzhe_ruguan);
		xuanzhe_diqu = (TextView) findViewById(R.id.xuanzhe_diqu);
		fenshu = (TextView) findViewById(R.id.fenshu);
		fanhui = (TextView) findViewById(R.id.fanhui);
		// Clearing the static str as well as finishing stops an old departure time from
		// reappearing on the next visit.
		fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ChinaToHongKongActibity.this.finish();
				ChinaToHongKongActibity.str = null;
			}
		});
		/**中途点**/
		zhongtu_yi_text=(TextView) findViewById(R.id.zhongtu_yi_text);
		zhongtu_er_text=(TextView) findViewById(R.id.zhongtu_er_text);
		zhongtudian_yi = (RelativeLayout) findViewById(R.id.zhongtudian_yi);
		zhongtudian_er = (RelativeLayout) findViewById(R.id.zhongtudian_er);
		yoncheshijian = (TextView) findViewById(R.id.yoncheshijian);
		TextView jiagemiangxi=(TextView) findViewById(R.id.jiagemiangxi);
		jiagemiangxi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jiagemiangxi_s();
			}
		});
		// Restores a departure time left in the static str by an earlier instance.
		if (str != null) {
			yoncheshijian.setText(str);
			yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
		}
		midididianyi = (TextView) findViewById(R.id.midididianyi);
		shanchedidian=(TextView) findViewById(R.id.shanchedidian);
		yi = (ImageView) findViewById(R.id.yi);
		er = (ImageView) findViewById(R.id.er);
		shan = (ImageView) findViewById(R.id.shan);
		shi = (ImageView) findViewById(R.id.shi);
		wu = (ImageView) findViewById(R.id.wu);
		// Passenger selection starts at 1 with the first icon highlighted.
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.one_s));
		ren_shu = "1";
		popupView = LayoutInflater.from(ChinaToHongKongActibity.this).inflate(
				R.layout.activity_main, null);
		pvLayout = (LinearLayout) popupView.findViewById(R.id.Main_pvLayout);
		// （1）取得控件实例
		// 选择时间的
		pickTime = (PickTimeView) popupView.findViewById(R.id.pickTime);
		tvSelected = (TextView) popupView.findViewById(R.id.Main_tvSelected);
		TextView quxiao = (TextView) popupView.findViewById(R.id.quxiao);
		quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭窗口
				AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
				pw.dismiss();
			}
		});
		TextView qureng = (TextView) popupView.findViewById(R.id.qureng);
		// Confirm button of the time popup; it does nothing but toast while the wheel value is
		// beyond the three-day window (yuyue_time "1").
		qureng.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (yuyue_time.equals("1")) {
					Toast.makeText(ChinaToHongKongActibity.this, "请重新选择",
							Toast.LENGTH_SHORT).show();
				} else {
					sdfTime = new SimpleDateFormat("MM-dd HH:mm");
					final Date curDate = new Date(System.currentTimeMillis());
					String strs = sdfTime.format(curDate);
					// Both times are reformatted at minute precision before comparing, so seconds
					// are ignored. The pick must be at least one minute after now: picking the
					// current minute gives diff 0 and shows the toast.
					if (pickedMillis != 0) {
						Date beginTime;
						try {
							SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							beginTime = sdfFull.parse(sdfFull.format(curDate));
							Date endTime = sdfFull.parse(sdfFull.format(pickedMillis));

							long diff = endTime.getTime() - beginTime.getTime();
							if (diff > 0) {
								str = sdfTime.format(pickedMillis);
								yoncheshijian.setText(str);
								yoncheshijian.setTextColor(getResources()
										.getColor(R.color.lanshe));
								AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
								pw.dismiss();
							} else {
								Toast.makeText(ChinaToHongKongActibity.this,
										"人不可能活在过去，请重新选择上车时间",
										Toast.LENGTH_SHORT).show();
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}

					} else {
						AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
						str = strs;
						yoncheshijian.setText(str);
						yoncheshijian.setTextColor(getResources().getColor(
								R.color.lanshe));
						pw.dismiss();
					}
				}

			}
		});
		pickTime.setViewType(2);
		sdfTime = new SimpleDateFormat("MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		// The label shows the current time until the wheel reports a value.
		String str = sdfTime.format(curDate);
		tvSelected.setText(str);
		pickTime.setOnSelectedChangeListener(this);
		pw = new PopupWindow(popupView, 400, 280);
		// The time popup spans the screen width. Because it is focusable it takes input while
		// open, and its dismiss listener restores the window alpha however it closes.
		pw = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pw.setFocusable(true);
		pw.setTouchable(true);
		pw.setOutsideTouchable(false);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
			}
		});
		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenHeight = screenHeight - 150;
		v_list = LayoutInflater.from(ChinaToHongKongActibity.this).inflate(
				R.layout.pop_list, null);

		pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);

		TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
		quxiao_pop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭窗口
				AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
				pw_list.dismiss();
			}
		});
		pw_list = new PopupWindow(v_list, 400, 280);
		pw_list = new PopupWindow(v_list, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The list popup is not focusable, and the interceptor below consumes ACTION_OUTSIDE, so a
		// tap outside does not close it; a row or the cancel button does.
		pw_list.setFocusable(false);
		pw_list.setTouchable(true);
		pw_list.setOutsideTouchable(false);
		pw_list.setBackgroundDrawable(new BitmapDrawable());
		pw_list.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});
	}
	/**
	 * Sets the departure time to now without the prompt.
	 */
	public void mashang_yongc(View V) {
		Date curDate = new Date(System.currentTimeMillis());
		str = sdfTime.format(curDate);
		yoncheshijian.setText(str);
		yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
	}
	/**
	 * The gallery holds one drawable, so the offscreen limit is min(1, 5) = 1.
	 */
	private void initData() {
		List<Integer> list = new ArrayList<Integer>();
		list.add(R.drawable.qirenshangwus);
		mViewPager.setOffscreenPageLimit(Math.min(list.size(), 5));
		mPagerAdapter.addAll(list);
	}
	@Override
	public void onSelected(PickTimeView view, long timeMillis) {
		if (view == pickTime) {
			String picked = sdfTime.format(timeMillis);
			// Stored for the confirm button, which compares it against the current time at full
			// precision.
			pickedMillis = timeMillis;
			tvSelected.setText(picked);
			sdfTime = new SimpleDateFormat("MM-dd HH:mm");
			final Date curDate = new Date(System.currentTimeMillis());
			String strs = sdfTime.format(curDate);
			if (picked != null) {
				Date beginTime;
				try {
					beginTime = sdfTime.parse(strs);
					Date endTime = sdfTime.parse(picked);

					long diff = endTime.getTime() - beginTime.getTime();
					// 计算差多少天
					long day1 = diff / (24 * 60 * 60 * 1000);
					if (day1 >= 3) {
						tvSelected.setText(picked + "(只能预约3天)");
						yuyue_time = "1";
					} else {
						yuyue_time = "2";
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Each of the seven count methods stores its count, re-requests the fare, and gives only its
	 * own icon the selected drawable. They differ only in the count and in which icon is
	 * highlighted.
	 */
	public void yi(View v){
		ren_shu = "1";
		// The fare request sends distance and allow_circuit; ren_shu is not part of its URL.
		jiage();
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.one_s));
		er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
		shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
		shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
		wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
		liu.setImageDrawable(this.getResources().getDrawable(R.drawable.liu));
		qi.setImageDrawable(this.getResources().getDrawable(R.drawable.qi));

	}
	public void er(View v){
		ren_shu = "2";
		jiage();
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
		er.setImageDrawable(this.getResources().getDrawable(
				R.drawable.two_s));
		shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
		shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
		wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
		liu.setImageDrawable(this.getResources().getDrawable(R.drawable.liu));
		qi.setImageDrawable(this.getResources().getDrawable(R.drawable.qi));
	}
	public void shan(View v){
		ren_shu = "3";
		jiage();
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
		er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
		shan.setImageDrawable(this.getResources().getDrawable(R.drawable.threen_s));
		shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
		wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
		liu.setImageDrawable(this.getResources().getDrawable(R.drawable.liu));
		qi.setImageDrawable(this.getResources().getDrawable(R.drawable.qi));
	}
	public void shi(View v){
		ren_shu = "4";
		jiage();
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
		er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
		shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
		shi.setImageDrawable(this.getResources().getDrawable(
				R.drawable.four_s));
		wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
		liu.setImageDrawable(this.getResources().getDrawable(R.drawable.liu));
		qi.setImageDrawable(this.getResources().getDrawable(R.drawable.qi));
	}
	public void wu(View v){
		ren_shu = "5";
		jiage();
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
		er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
		shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
		shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
		wu.setImageDrawable(this.getResources().getDrawable(
				R.drawable.five_s));
		liu.setImageDrawable(this.getResources().getDrawable(R.drawable.liu));
		qi.setImageDrawable(this.getResources().getDrawable(R.drawable.qi));
	}
	public void liu(View v){
		ren_shu = "6";
		jiage();
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
		er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
		shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
		shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
		wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
		liu.setImageDrawable(this.getResources().getDrawable(
				R.drawable.six_s));
		qi.setImageDrawable(this.getResources().getDrawable(R.drawable.qi));
	}
	public void qi(View v){
		ren_shu = "7";
		jiage();
		yi.setImageDrawable(this.getResources().getDrawable(R.drawable.yi));
		er.setImageDrawable(this.getResources().getDrawable(R.drawable.er));
		shan.setImageDrawable(this.getResources().getDrawable(R.drawable.shan));
		shi.setImageDrawable(this.getResources().getDrawable(R.drawable.shi));
		wu.setImageDrawable(this.getResources().getDrawable(R.drawable.wu));
		liu.setImageDrawable(this.getResources().getDrawable(R.drawable.liu));
		qi.setImageDrawable(this.getResources().getDrawable(
				R.drawable.seven_s));
	}
	/**
	 * Moves on only when a time, a count, and real pickup and destination labels exist;
	 * DUIBI_qidian and DUIBI_didian hold the placeholder until a place is picked.
	 */
	public void xiayibu(View v) {
		String s = mViewPager.getCurrentItem() + "";
		vehicle_model_classify="3";
		if (str != null && ren_shu != null&&DUIBI_didian!=null&&DUIBI_qidian!=null&&!DUIBI_didian.equals("请输入目的地点")&&!DUIBI_qidian.equals("请输入上车地点")) {
			Intent intent = new Intent();
			intent.setClass(ChinaToHongKongActibity.this, To_be_confirmed.class);
			intent.putExtra("key", "4");
			// The form is handed over through static fields, and str is then cleared so a later
			// visit starts without a time.
			time = str;
			shangche = chufdizhi;
			midi_didian = dizhi;
			renshu = ren_shu;
			str=null;
			startActivity(intent);
		} else {
			Toast.makeText(this, "请补充完成数据", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Needs a direction first. Home.fenbie becomes "1" for direction "3" and "2" otherwise, and
	 * mudididian sets the opposite value, so the pickup and destination searches always receive
	 * different values.
	 */
	public void shangchedidian(View v) {
		if (allow_circuit.length() <= 0) {
			Toast.makeText(ChinaToHongKongActibity.this, "请先选择起步地区",
					Toast.LENGTH_SHORT).show();
		} else {
			if (allow_circuit.equals("3")) {
				Home.fenbie = "1";
			} else {
				Home.fenbie = "2";
			}
			Intent intent = new Intent();
			intent.setClass(ChinaToHongKongActibity.this, Gaodeditu_sosou.class);
			// The key extra runs "1" to "4" across pickup, destination, waypoint one and waypoint
			// two; xians reads the four stores again when this screen resumes.
			intent.putExtra("key", "1");
			intent.putExtra("tisi", "1");
			startActivity(intent);

		}
	}
	public void mudididian(View v) {
		if (allow_circuit.length() <= 0) {
			Toast.makeText(ChinaToHongKongActibity.this, "请先选择起步地区",
					Toast.LENGTH_SHORT).show();
		} else {
			if (allow_circuit.equals("3")) {
				Home.fenbie = "2";
			} else {
				Home.fenbie = "1";
			}
			Intent intent = new Intent();
			intent.setClass(ChinaToHongKongActibity.this, Gaodeditu_sosou.class);
			intent.putExtra("key", "2");
			intent.putExtra("tisi", "3");
			startActivity(intent);

		}
	}
	/**
	 * Lower waypoint one is tagged with the destination-side region (深圳 for direction "3", 香港
	 * otherwise), which xians calls mudi, so its leg comes after the crossing. With no direction
	 * chosen, the else branch applies.
	 */
	public void zhongtu_dian_yi(View v) {
		if (allow_circuit.equals("3")) {
			zhongtu_yi = "深圳";
			Home.fenbie="2";
		}else{
			zhongtu_yi = "香港";
			Home.fenbie="1";
		}
		panduanxianshi="3";
		Intent intent = new Intent();
		intent.setClass(ChinaToHongKongActibity.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "3");
		intent.putExtra("tisi", "2");
		startActivity(intent);
	}
	/**
	 * Lower waypoint two, tagged the same way as lower waypoint one; panduanxianshi "4" makes
	 * xians show it in the lower row.
	 */
	public void zhongtu_dian_er(View v) {
		
		if (allow_circuit.equals("3")) {
			zhongtu_er = "深圳";
			Home.fenbie="2";
		}else{
			zhongtu_er = "香港";
			Home.fenbie="1";
		}
		panduanxianshi="4";
		Intent intent = new Intent();
		intent.setClass(ChinaToHongKongActibity.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "4");
		intent.putExtra("tisi", "2");
		startActivity(intent);
	}

	/**
	 * Upper waypoint one is tagged with the start-side region, which xians calls qibu, so its leg
	 * comes before the crossing; panduanxianshi "5" keeps both waypoints in the upper rows.
	 */
	public void shangmian_zhongtu_dian_yi(View v) {
		if (allow_circuit.equals("3")) {
			zhongtu_yi = "香港";
			Home.fenbie="1";
		}else{
			zhongtu_yi = "深圳";
			Home.fenbie="2";
		}
		panduanxianshi="5";
		Intent intent = new Intent();
		intent.setClass(ChinaToHongKongActibity.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "3");
		intent.putExtra("tisi", "2");
		startActivity(intent);
	}
	/**
	 * Upper waypoint two, start-side like upper waypoint one, with panduanxianshi "6".
	 */
	public void shangmian_zhongtu_dian_er(View v) {
		if (allow_circuit.equals("3")) {
			zhongtu_er = "香港";
			Home.fenbie="1";
		}else{
			zhongtu_er = "深圳";
			Home.fenbie="2";
		}
		panduanxianshi="6";
		Intent intent = new Intent();
		intent.setClass(ChinaToHongKongActibity.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "4");
		intent.putExtra("tisi", "2");
		startActivity(intent);
	}

	// 上面点击添加中途点
	public void shangmian_dianji_tanchuzhonngdian(View v) {
		if(allow_circuit.length()<=0){
			Toast.makeText(ChinaToHongKongActibity.this, "请先选择起步地区",
					Toast.LENGTH_SHORT).show();
		}else{
			if (se.equals("1")) {
				if (shuzhi != 2) {
					shuzhi++;
					Log.i("shuzhi的值", "" + shuzhi);
					youd.diyic("请输入中途点", null, null, null);
					shangmian_zhongtudian_yi.setVisibility(View.VISIBLE);
					shangmian_zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
					shangmian_zhongtu_yi_text.setText("请输入中途点");
					se = "2";
				}
			} else if (se.equals("2")) {
				if (shuzhi != 2) {
					// For example: add, add, remove two, add. That leaves shuzhi 2 and se "1",
					// because panduan was "2"; the next tap is then stopped by shuzhi == 2.
					if (panduan.equals("1")) {
						shuzhi++;
						Log.i("shuzhi的值", "" + shuzhi);
						youds.diyic("请输入中途点", null, null, null);
						shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
						shangmian_zhongtudian_er.setVisibility(View.VISIBLE);
						shangmian_zhongtu_er_text.setText("请输入中途点");
						se = "3";	
					} else {
						shuzhi++;
						Log.i("shuzhi的值", "" + shuzhi);
						youds.diyic("请输入中途点", null, null, null);
						shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
						shangmian_zhongtudian_er.setVisibility(View.VISIBLE);
						shangmian_zhongtu_er_text.setText("请输入中途点");
						se = "1";	
					}
				}
			}
		}
		
	}



	//上面点击删除中途点
	public void  shangmian_quxiao_yi(View v){
		// Removing slot one makes it the next to fill and empties its tag so xians leaves it out
		// of routing; xians then recomputes the distance and the fare.
		shuzhi--;
		panduan="1";
		Log.i("shuzhi的值",""+ shuzhi);
		se="1";
		youd.diyic("请输入中途点", null, null, null);
		shangmian_zhongtu_yi_text.setText("请输入中途点");
		shangmian_zhongtudian_yi.setVisibility(View.GONE);
		zhongtu_yi="";
		xians();
	}

	public void  shangmian_quxiao_er(View v){
		// Removing slot two makes it next (se "2") and sets panduan so that refilling it returns
		// se to "1".
		shuzhi--;
		Log.i("shuzhi的值",""+ shuzhi);
		se="2";
		panduan="2";
		youds.diyic("请输入中途点", null, null, null);
		shangmian_zhongtu_er_text.setText("请输入中途点");
		shangmian_zhongtudian_er.setVisibility(View.GONE);
		zhongtu_er="";
		xians();
	}
	/**
	 * Same slot logic as the upper add method, sharing se, shuzhi and panduan, but it reveals the
	 * lower waypoint rows.
	 */
	public void tianjiazhongtudian(View v) {
		if(allow_circuit.length()<=0){
			Toast.makeText(ChinaToHongKongActibity.this, "请先选择起步地区",
					Toast.LENGTH_SHORT).show();
		}else{
			if (se.equals("1")) {
				if (shuzhi != 2) {
					shuzhi++;
					Log.i("shuzhi的值", "" + shuzhi);
					youd.diyic("请输入中途点", null, null, null);
					zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
					zhongtudian_yi.setVisibility(View.VISIBLE);
					zhongtu_yi_text.setText("请输入中途点");
					se = "2";
				}
			} else if (se.equals("2")) {
				if (shuzhi != 2) {
					if (panduan.equals("1")) {
						shuzhi++;
						Log.i("shuzhi的值", "" + shuzhi);
						youds.diyic("请输入中途点", null, null, null);
						zhongtudian_er.setVisibility(View.VISIBLE);
						zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
						zhongtu_er_text.setText("请输入中途点");
						se = "3";	
					}else {
						shuzhi++;
						Log.i("shuzhi的值", "" + shuzhi);
						youds.diyic("请输入中途点", null, null, null);
						zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
						zhongtudian_er.setVisibility(View.VISIBLE);
						zhongtu_er_text.setText("请输入中途点");
						se = "1";	
					}
				}
			}
		}
	}


	public void guanbi_yi(View v) {
		// Lower-row counterpart of shangmian_quxiao_yi, resetting the same slot-one state.
		shuzhi--;
		Log.i("shuzhi的值",""+ shuzhi);
		panduan="1";
		se="1";
		youd.diyic("请输入中途点", null, null, null);
		zhongtu_yi_text.setText("请输入中途点");
		zhongtudian_yi.setVisibility(View.GONE);
		zhongtu_yi="";
		xians();
	}
	public void guanbi_er(View v) {
		// Lower-row counterpart of shangmian_quxiao_er.
		shuzhi--;
		Log.i("shuzhi的值",""+ shuzhi);
		se="2";
		panduan="2";
		youds.diyic("请输入中途点", null, null, null);
		zhongtu_er_text.setText("请输入中途点");
		zhongtudian_er.setVisibility(View.GONE);
		zhongtu_er="";
		xians();
	}



	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Fare label, updated by both price requests.
	 */
	TextView fenshu;
	/**
	 * Requests the fare breakdown with the same query as jiage and opens the detail dialog.
	 * showWXLogDialog runs after the request is issued and assigns the dialog_* views, so
	 * onSuccess relies on the response arriving after that call.
	 */
	public void jiagemiangxi_s() {
		String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/priceDetail.do?vehicle_model_classify=3"
				+ "&distance="+distance
				+ "&vehicle_model=1"
				+ "&allow_circuit="
				+ allow_circuit;
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "JS_JIAGE_KC",
				null, new VolleyUnInterfaceJson(ChinaToHongKongActibity.this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {

					@Override
					public void onSuccess(JSONObject jsonObj) {

						try {
							Log.i("jsonObj返回值----", jsonObj.toString());
							code = jsonObj.getString("car_fare");
							car_fare = code;
							dialog_xians_jiage.setText("￥" + code);
							dialog_qibujia.setText("￥"
									+ jsonObj.getString("openMoney"));
							dialog_juli.setText("（总公里"+ChinaToHongKongActibity.distance+"公里）");
							fenshu.setText("￥" + code);
							// An empty beyond_mileage_point shows zero extra charge and zero extra
							// kilometers, and beyond_mileage is not read.
							if (jsonObj.getString("beyond_mileage_point")
									.length() <= 0) {
								dialog_chaoguo.setText("￥0");
								dialog_chaoguo_liechang.setText("超过公里数0公里");
							} else {
								dialog_chaoguo_liechang.setText("超过公里数"
										+ jsonObj.getString("beyond_mileage")
										+ "公里");
								dialog_chaoguo.setText("￥"
										+ jsonObj
												.getString("beyond_mileage_point"));
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(VolleyError error) {
						// Errors are only logged; fenshu keeps its previous value.
						LogUtil.i(error.toString());

					}
				});
		showWXLogDialog();
	}
	/**
	 * Fare-only form of the price request, called from xians and the passenger methods; on a JSON
	 * error car_fare and fenshu stay unchanged.
	 */
	public void jiage() {
		String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/priceDetail.do?vehicle_model_classify=3"
				+ "&distance="+distance
				+ "&vehicle_model=1"
				+ "&allow_circuit="
				+ allow_circuit;
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "AD_Register",
				null, new VolleyUnInterfaceJson(ChinaToHongKongActibity.this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {

					@Override
					public void onSuccess(JSONObject jsonObj) {

						try {
							Log.i("jsonObj返回值----", jsonObj.toString());
							code = jsonObj.getString("car_fare");
							car_fare = code;
							fenshu.setText("￥" + code);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
					}
				});
	}

	/**
	 * Builds the price-detail dialog. Its text views stay empty until the price response fills
	 * them, and only the nizai button closes it because outside taps are disabled.
	 */
	private void showWXLogDialog() {
		View customDialog = getLayoutInflater().inflate(
				R.layout.dialog_jiagemingxi, null);
		dialog_xians_jiage = (TextView) customDialog
				.findViewById(R.id.dialog_xians_jiage);
		dialog_juli = (TextView) customDialog.findViewById(R.id.dialog_juli);
		dialog_qibujia = (TextView) customDialog
				.findViewById(R.id.dialog_qibujia);
		dialog_chaoguo = (TextView) customDialog
				.findViewById(R.id.dialog_chaoguo);
		dialog_chaoguo_liechang = (TextView) customDialog
				.findViewById(R.id.dialog_chaoguo_liechang);

		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(customDialog);
		dialog.setCanceledOnTouchOutside(false);
		customDialog.findViewById(R.id.nizai).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});

	}

	@Override
	protected void onResume() {
		// Refreshes labels, distance and fare each time the screen returns, for example from the
		// map search.
		xians();
		super.onResume();
	}

	/**
	 * Reads the four stores into labels and coordinates, recomputes distance when a crossing is
	 * set, and requests a new fare.
	 */
	public void xians() {
		String[] yoa = pickupStore.jies();
		ids = yoa[0];
		shanchedidian.setText(ids);
		if(!ids.equals("请输入上车地点")){
			shanchedidian.setTextColor(getResources().getColor(R.color.lanshe));
		}
		DUIBI_qidian=yoa[0];
		// An empty latitude string means no coordinates, so the previous LatLng is kept.
		if (yoa[1].length() > 0) {
			Double geoLat = Double.valueOf(yoa[1]);
			Double geoLng = Double.valueOf(yoa[2]);
			locationLatLng = new LatLng(geoLat, geoLng);
		}
		String[] yoas = destinationStore.jies();
		idss = yoas[0];
		DUIBI_didian=yoas[0];
		midididianyi.setText(idss);	
		if(!idss.equals("请输入目的地点")){
			midididianyi.setTextColor(getResources().getColor(R.color.lanshe));
		}

		if (yoas[1].length() > 0) {
			Double geoLat_z = Double.valueOf(yoas[1]);
			Double geoLng_z = Double.valueOf(yoas[2]);
			locationLatLng_zhonv = new LatLng(geoLat_z, geoLng_z);
		}
		
		// youmeiyou and youmeiyou_er become "2" only when a waypoint holds a real place rather
		// than the placeholder; the routing below uses both flags to decide whether the second
		// waypoint joins the route.
		String youmeiyou="1";
		String[] yoas_s = youd.jies();
		String idss_s = yoas_s[0];
		
		if (idss_s.length() > 0) {
			// The label goes to the lower row only when the last waypoint search was lower row
			// one; any other value writes the upper row.
			if(panduanxianshi.equals("3")){
				zhongtu_yi_text.setText(idss_s);
				if(idss_s.equals("请输入中途点")){
					zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
				}else{
					youmeiyou="2";
					zhongtu_yi_text.setTextColor(getResources().getColor(R.color.lanshe));
				}
			}else{
				shangmian_zhongtu_yi_text.setText(idss_s);
				if(idss_s.equals("请输入中途点")){
					shangmian_zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
				}else{
					youmeiyou="2";
					shangmian_zhongtu_yi_text.setTextColor(getResources().getColor(R.color.lanshe));
				}
			}
		}
		if (yoas_s[1].length() > 0) {
			Double geoLat_z = Double.valueOf(yoas_s[1]);
			Double geoLng_z = Double.valueOf(yoas_s[2]);
			locationLatLng_zhongdudian = new LatLng(geoLat_z, geoLng_z);
		}
		String youmeiyou_er="1";
		String[] yoas_r = youds.jies();
		String idss_r = yoas_r[0];
		if (idss_r.length() > 0) {
			if(panduanxianshi.equals("4")){
				zhongtu_er_text.setText(idss_r);
				if(idss_r.equals("请输入中途点")){
					zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
				}else{
					youmeiyou_er="2";
					zhongtu_er_text.setTextColor(getResources().getColor(R.color.lanshe));
				}
			}else{
				shangmian_zhongtu_er_text.setText(idss_r);
				if(idss_r.equals("请输入中途点")){
					shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
				}else{
					youmeiyou_er="2";
					shangmian_zhongtu_er_text.setTextColor(getResources().getColor(R.color.lanshe));
				}
			}
		}
			if (yoas_r[1].length() > 0) {
				Double geoLat_z = Double.valueOf(yoas_r[1]);
				Double geoLng_z = Double.valueOf(yoas_r[2]);
				locationLatLng_zhongdudian_er = new LatLng(geoLat_z, geoLng_z);
			}

			// Every leg is a straight-line distance in meters from AMapUtils. The sum is divided
			// by 1000 and trimmed: legs of 4,000 and 8,345.6 m give 12.3456 and then "12.3".
			if (guanko.length() > 0) {
				//起步一边（qibu）的中途点在口岸前，目的一边（mudi）的在口岸后
				String qibu = allow_circuit.equals("3") ? "香港" : "深圳";
				String mudi = allow_circuit.equals("3") ? "深圳" : "香港";
				// Both waypoints start-side: pickup, waypoint one, waypoint two, crossing,
				// destination.
				if(zhongtu_yi.equals(qibu)&&zhongtu_er.equals(qibu)){
					double julis = AMapUtils.calculateLineDistance(locationLatLng,
							locationLatLng_zhongdudian);
					double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhongdudian_er);
					double gunagko = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,guangko_latlog);
					double zhon_er = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhonv);
					double zhong=julis+zhon+zhon_er+gunagko;
					String julis_=(zhong/1000)+"";
					julis_=jiequ_juli(julis_);
					distance=julis_;
				}else{
					Log.i("进来没","进来了");
					// One start-side waypoint goes before the crossing; when both waypoints hold
					// places, the other one sits between the crossing and the destination.
					if(zhongtu_yi.equals(qibu)||zhongtu_er.equals(qibu)){
						if(zhongtu_yi.equals(qibu)){
						
							if(youmeiyou.equals("2")&&youmeiyou_er.equals("2")){
								double julis = AMapUtils.calculateLineDistance(locationLatLng,
										locationLatLng_zhongdudian);
								double gunagko = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,guangko_latlog);
								double zhon = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhongdudian_er);
								double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv);
								double zhong=julis+zhon+zhon_er+gunagko;
								String julis_=(zhong/1000)+"";
								julis_=jiequ_juli(julis_);
								distance=julis_;
							}else{
								double julis = AMapUtils.calculateLineDistance(locationLatLng,
										locationLatLng_zhongdudian);
								double gunagko = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,guangko_latlog);
								double zhon = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhonv);
								double zhong=julis+zhon+gunagko;
								String julis_=(zhong/1000)+"";
								julis_=jiequ_juli(julis_);
								distance=julis_;
							}
						}if(zhongtu_er.equals(qibu)){
							if(youmeiyou.equals("2")&&youmeiyou_er.equals("2")){
								double julis = AMapUtils.calculateLineDistance(locationLatLng,
										locationLatLng_zhongdudian_er);
								double gunagko = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,guangko_latlog);
								double zhon = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhongdudian);
								double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhonv);
								double zhong=julis+zhon+zhon_er+gunagko;
								String julis_=(zhong/1000)+"";
								julis_=jiequ_juli(julis_);
								distance=julis_;
							}else{
								double julis = AMapUtils.calculateLineDistance(locationLatLng,
										locationLatLng_zhongdudian_er);
								double gunagko = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,guangko_latlog);
								double zhon = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhonv);
								double zhong=julis+zhon+gunagko;
								String julis_=(zhong/1000)+"";
								julis_=jiequ_juli(julis_);
								distance=julis_;
									
								}
						}

					 }else{
						 // Both destination-side: pickup, crossing, waypoint one, waypoint two,
						 // destination.
						 if(zhongtu_yi.equals(mudi)&&zhongtu_er.equals(mudi)){
						 double julis = AMapUtils.calculateLineDistance(locationLatLng,
						 guangko_latlog);
						 double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhongdudian_er);
						 double gunagko = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhongdudian);
						 double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv);
						 double zhong=julis+zhon+zhon_er+gunagko;
						 String julis_=(zhong/1000)+"";
						 julis_=jiequ_juli(julis_);
						 distance=julis_;
							}else{
								// Neither waypoint tagged: only pickup, crossing and destination.
								if(!zhongtu_yi.equals(mudi)&&!zhongtu_er.equals(mudi)){
									double julis = AMapUtils.calculateLineDistance(locationLatLng,guangko_latlog);
									double guangko= AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhonv);
									Log.i("guangko",""+guangko_latlog);
									double zhong=julis+guangko;
									String julis_=(zhong/1000)+"";
									julis_=jiequ_juli(julis_);
									distance=julis_;
								}else{
									// In the else branches below, a single destination-side
									// waypoint sits between the crossing and the destination.
									if(zhongtu_yi.equals(mudi)){
										if(youmeiyou.equals("2")&&youmeiyou_er.equals("2")){
											double julis = AMapUtils.calculateLineDistance(locationLatLng,
													locationLatLng_zhongdudian);
											double gunagko = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,guangko_latlog);
											double zhon = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhongdudian_er);
											double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv);
											double zhong=julis+zhon+zhon_er+gunagko;
											String julis_=(zhong/1000)+"";
											julis_=jiequ_juli(julis_);
											distance=julis_;
										}else{
											double julis = AMapUtils.calculateLineDistance(locationLatLng,
													guangko_latlog);
											double gunagko = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhongdudian);
											double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhonv);
											double zhong=julis+zhon+gunagko;
											String julis_=(zhong/1000)+"";
											julis_=jiequ_juli(julis_);
											distance=julis_;
										}
									}if(zhongtu_er.equals(mudi)){
										if(youmeiyou.equals("2")&&youmeiyou_er.equals("2")){
											double julis = AMapUtils.calculateLineDistance(locationLatLng,
													locationLatLng_zhongdudian_er);
											double gunagko = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,guangko_latlog);
											double zhon = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhongdudian);
											double zhon_er = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian,locationLatLng_zhonv);
											double zhong=julis+zhon+zhon_er+gunagko;
											String julis_=(zhong/1000)+"";
											julis_=jiequ_juli(julis_);
											distance=julis_;
										}else{
											double julis = AMapUtils.calculateLineDistance(locationLatLng,
													guangko_latlog);
											double gunagko = AMapUtils.calculateLineDistance(guangko_latlog,locationLatLng_zhongdudian_er);
											double zhon = AMapUtils.calculateLineDistance(locationLatLng_zhongdudian_er,locationLatLng_zhonv);
											double zhong=julis+zhon+gunagko;
											String julis_=(zhong/1000)+"";
											julis_=jiequ_juli(julis_);
											distance=julis_;
											
										}
									}
								}
							}
						}
					
					
				}
					
			}
			// ren_shu is set in info, so every refresh ends with a fare request, even when no
			// crossing is chosen and distance is unchanged.
			if(ren_shu!=null){
				jiage();
			}
			
	}
	/**
	 * Cuts to one decimal without rounding: "12.3456" has '.' at index 2, so substring(0, 4) gives
	 * "12.3", and "7.99" gives "7.9".
	 */
	private String jiequ_juli(String julis_) {
		return julis_.substring(0, julis_.indexOf('.') + 2);
	}
	/**
	 * Pager adapter over drawable resource ids; each page is an ImageView, reusing convertView
	 * when one is given.
	 */
	public class SimpleAdapter extends MyPageradapter {

		private final Context mContext;
		private final List<Integer> mList = new ArrayList<Integer>();

		public SimpleAdapter(Context context) {
			mContext = context;
		}

		/**
		 * Appends to the existing ids and notifies the pager, so calling it twice shows the pages
		 * twice.
		 */
		public void addAll(List<Integer> list) {
			mList.addAll(list);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup container) {
			final ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);

			} else {
				imageView = (ImageView) convertView;
			}

			imageView.setTag(position);
			imageView.setImageResource(mList.get(position));
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mViewPager.getCurrentItem();
					int i = position;
				}
			});
			return imageView;
		}
	}
	/**
	 * Fills the two direction rows, whose order decides allow_circuit because the row click stores
	 * position + 3. The adapter is set through handler message 273 rather than directly.
	 */
	public void list_pop(){
		String[] pop_suju={"香港-深圳","深圳-香港"};
		for(int a=0;a<pop_suju.length;a++){
			dingzhi dingzh=new dingzhi();
			dingzh.setLinkurl(pop_suju[a]);
			dingzhi_list.add(dingzh);
		}
		handler.sendEmptyMessage(273);
	}
	/**
	 * The list is rebuilt before the show/hide check, so even a closing tap refills it; DUIBI is
	 * set only when opening.
	 */
	public void pop_list_op(View v){
		dingzhi_list.clear();
		list_pop();
		if (!pw_list.isShowing()) {
			DUIBI="1";
			AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 0.5f);
			pw_list.showAtLocation(v, Gravity.BOTTOM, 0,
					0);
		} else {
			AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
			pw_list.dismiss();
		}
	}

	
	/**
	 * Four crossing rows; their order maps to guanko "1" to "4" and to the fixed coordinates set
	 * in the row click.
	 */
	public void list_pop_er(){
		String[] pop_suju={"皇岗口岸","深圳湾口岸","文锦渡","沙头角"};
		for(int a=0;a<pop_suju.length;a++){
			dingzhi dingzh=new dingzhi();
			dingzh.setLinkurl(pop_suju[a]);
			dingzhi_list.add(dingzh);
		}
		handler.sendEmptyMessage(273);
	}
	public void qingxuanz_ruguank(View v){
		dingzhi_list.clear();
		list_pop_er();
		if (!pw_list.isShowing()) {
			DUIBI="2";
			AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 0.5f);
			pw_list.showAtLocation(v, Gravity.BOTTOM, 0,
					0);
		} else {
			AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
			pw_list.dismiss();
		}
	}
	/**
	 * Created with the activity on the main thread, so message 273 replaces the list adapter after
	 * the current click returns, building a fresh adapter over dingzhi_list each time.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 273) {
				listAdapter = new InsBaseAdp_list();
				pop_list_a.setAdapter(listAdapter);
			}
		}

	};

	/**
	 * Reads dingzhi_list directly, so its rows follow whatever list_pop or list_pop_er last put
	 * there.
	 */
	class InsBaseAdp_list extends BaseAdapter {

		@Override
		public int getCount() {
			return dingzhi_list.size();
		}

		@Override
		public Object getItem(int position) {
			return dingzhi_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.pop_list_ab,
						null);
				viewHolder.title = (Button) convertView
						.findViewById(R.id.pop_list_text);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(dingzhi_list.get(position).getLinkurl());
			// The listener is reattached on each bind so position matches the row currently shown,
			// including on recycled views.
			viewHolder.title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AMapUtil.setBackgroundAlpha(ChinaToHongKongActibity.this, 1f);
					// Direction row: position 0 gives "3" and position 1 gives "4".
					if(DUIBI.equals("1")){
						allow_circuit=""+(position+3);
						xuanzhe_diqu.setText(dingzhi_list.get(position).getLinkurl());
						xuanzhe_diqu.setTextColor(getResources().getColor(R.color.lanshe));
					} 
					if(DUIBI.equals("2")){
						// Crossing row: each code gets a fixed coordinate, then xians recomputes
						// distance and fare with it.
						guanko=""+(position+1);
						if(guanko.equals("1")){
							guangko_latlog=new LatLng(22.52172,
									114.0741191);
							xians();
						} if(guanko.equals("2")){
							guangko_latlog=new LatLng(22.503014,
									113.949543);
							xians();
						} if(guanko.equals("3")){
							guangko_latlog=new LatLng(22.539395,
									114.131584);
							xians();
						} if(guanko.equals("4")){
							guangko_latlog=new LatLng(22.549648,
									114.228041);
							xians();
						}
						xuanzhe_ruguan.setText(dingzhi_list.get(position).getLinkurl());
						xuanzhe_ruguan.setTextColor(getResources().getColor(R.color.lanshe));
					}
					pw_list.dismiss();

				}

			});
			return convertView;
		}

		class ViewHolder {
			public Button title;
		}
	}
	@Override
	public void onBackPressed() {
		this.finish();
		ChinaToHongKongActibity.str = null;
	}

}
