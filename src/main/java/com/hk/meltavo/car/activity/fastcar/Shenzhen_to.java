/*
 * Builds a ride-booking screen where the user picks a pick-up point, a destination, up to two
 * waypoints, a car type from a swipeable carousel, a passenger count and a ride time, and sees a
 * fare quote. Chosen places live in four store objects. onResume rereads them through xians, which
 * starts a chain of AMap driving-route searches. The search callback sums the leg distances into
 * the static distance and then asks the server for the fare in jiage. The time is either "now" or
 * comes from a popup picker that refuses picks three or more days ahead and past minutes, and
 * xiayibu validates everything before handing the order to the confirmation screen through static
 * fields.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.SimpleAdapter;
import com.hk.meltavo.car.activity.Gaodeditu_sosou;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamd;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamr;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.util.otherUtil;
import com.hk.meltavo.view.gallery.GalleryViewPager;
import com.hk.meltavo.view.gallery.ScalePageTransformer;
import com.hk.meltavo.view.picktime.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Shenzhen_to extends Activity implements
		PickTimeView.onSelectedChangeListener,RouteSearch.OnRouteSearchListener{
	ImageView er,yi,shan,shi,wu,liu,qi;
	PickTimeView pickTime;
	SimpleDateFormat sdfTime;
	TextView tvSelected;
	PopupWindow pw;
	View popupView;
	LinearLayout pvLayout;
	int screenHeight;
	TextView shanchedidian;//上车地址
	TextView midididianyi;//目的地址一
	String ids;
	String idss;
	TextView yoncheshijian;//用车时间
	/**
	 * The four stores hold pick-up, destination, waypoint 1 and waypoint 2. jies returns an array
	 * whose index 0 is the label shown and whose indexes 1 and 2 are parsed here as latitude and
	 * longitude.
	 */
	youkedzhanghaohemiam guestAccountStore = new youkedzhanghaohemiam(this);
	youkedzhanghaohemiams guestAccountStoreS = new youkedzhanghaohemiams(this);
	youkedzhanghaohemiamd youd = new youkedzhanghaohemiamd(this);
	youkedzhanghaohemiamr youds = new youkedzhanghaohemiamr(this);
	DENGLI_I denglu_cu = new DENGLI_I(this);
	String user_id;
	/**
	 * Chosen ride time as shown in yoncheshijian. It is static, so info restores it when the
	 * screen is rebuilt, until back, the return button or the seven-seat path of xiayibu sets it
	 * to null.
	 */
	public static String str = null;
	LatLng locationLatLng;//经纬度
	TextView dialog_xians_jiage;//显示的价格
	TextView dialog_juli;//距离
	TextView dialog_qibujia;//起步价
	TextView dialog_chaoguo;//超过几公里
	TextView dialog_chaoguo_liechang;//超过几公里价格
	TextView fenshu;//顶部分数
	/*分数匹配*/
	String code;
	/*人数*/
	String ren_shu;
	String DUIBI_didian;//判断目的地地址
	String DUIBI_qidian;//判断起点
	LatLng locationLatLng_zhonv;
	LatLng locationLatLng_zhongdudian;
	LatLng locationLatLng_zhongdudian_er;
	/*开车价格准备条件*/
	private DriveRouteResult mDriveRouteResult;
	 private RouteSearch mRouteSearch;
     private final int ROUTE_TYPE_DRIVE = 2;
     LatLonPoint mStartPoint=null;//起点
     LatLonPoint mEndPoint=null;
     //距离
     public static String distance;
     /*判断是那个路线*/
     String zhuantai="1";
     String jiage_luxianguihua;
     /**
      * Text of the leg distance already measured; zhongzhuan_er holds the two-leg total in the
      * both-waypoints chain.
      */
     String zhongzhuan=null;
     String zhongzhuan_er=null;
     public static String chufdizhi;//出发点
     public static String dizhi;
     public static String midi_didian;//目的地
     public static String shangche;
     public static String time;
     public static String renshu;
     public static double Latitude;
     public static double Longitude;
     //车型是几
     public static String vehicle_model_classify;
     //开车费用
     public static String car_fare;
     //预约时间是否超出范围
     String yuyue_time="0";
     //滚动选择但尚未确认的时间
     private String pickedStr;
     private long pickedMillis;
     //是否允许同行(香港用)
     public static String allow_circuit;
     //返回
 	TextView fanhui;
 	TextView etTest;//用来判断是走深圳还是香港的
 	//判断两个中途点
 	String pickStage="1";
 	private GalleryViewPager mViewPager;
 	private SimpleAdapter mPagerAdapter;
 	/**
 	 * Records which waypoint row was closed last ("1" or "2") so tianjiazhongtudian can decide
 	 * what pickStage becomes.
 	 */
 	String panduan="1";
 	//布局
 	TextView zhongtu_yi_text;//中涂1
 	TextView zhongtu_er_text;//中涂2
 	RelativeLayout zhongtudian_yi;
 	RelativeLayout zhongtudian_er;
 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shengzhen_to_layout);
		SysApplication.getInstance().addActivity(this);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		// Resets each store to its placeholder label. xians and xiayibu compare labels against
		// these exact strings to tell whether a place was chosen, so the texts must stay
		// identical.
		guestAccountStore.diyic("请输入上车地点", null, null, null);
		guestAccountStoreS.diyic("请输入目的地点", null, null, null);
		youd.diyic("请输入中途点", null, null, null);
		youds.diyic("请输入中途点", null, null, null);
		String[] yoas_s = denglu_cu.jies();
		/*生成订单前价格*/
		car_fare="111";
		user_id=yoas_s[1];
		etTest=(TextView)findViewById(R.id.etTest);
		//判断是走深圳还是走香港
		if(Home.fenbie.equals("1")){
			etTest.setText("香港线");
			allow_circuit="1";
		}else{
			etTest.setText("深圳线");
			allow_circuit="2";
		}
        /*时间选择器*/
		info();
		initData();
	}
	
	public void info(){//信息
		fenshu=(TextView)findViewById(R.id.fenshu);
		//返回
		fanhui=(TextView)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the static time so the next instance of this screen starts without one.
				finish();
				str=null;
			}
		});
				//中涂
		zhongtu_yi_text=(TextView)findViewById(R.id.zhongtu_yi_text);
		zhongtu_er_text=(TextView)findViewById(R.id.zhongtu_er_text);
		zhongtudian_yi=(RelativeLayout)findViewById(R.id.zhongtudian_yi);
		zhongtudian_er=(RelativeLayout)findViewById(R.id.zhongtudian_er);
		
		yoncheshijian=(TextView)findViewById(R.id.yoncheshijian);	
		// Restores a time chosen by an earlier instance, since str is static and outlives finish
		// until it is cleared.
		if(str!=null){
			yoncheshijian.setText(str);
			yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
		}
		liu=(ImageView)findViewById(R.id.liu);//6
		qi=(ImageView)findViewById(R.id.qi);//7
		midididianyi=(TextView)findViewById(R.id.midididianyi);//目的地址
		shanchedidian=(TextView)findViewById(R.id.shanchedidian);//上车地址
		yi=(ImageView)findViewById(R.id.yi);//1
		er=(ImageView)findViewById(R.id.er);//2
		shan=(ImageView)findViewById(R.id.shan);//3
		shi=(ImageView)findViewById(R.id.shi);//4
		wu=(ImageView)findViewById(R.id.wu);//5
		//设置1人边框显示
		yi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
		//设置初始人数为1人
		ren_shu="1";
		//查看详情
		TextView jiagemiangxi=(TextView)findViewById(R.id.jiagemiangxi);
		jiagemiangxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jiagemiangxi_s();
			}
		});
		time_on();
	}

	/**
	 * Builds the time-picker popup once; WXLogDialog's reserve button shows it. Cancel just closes
	 * it, while confirm applies the checks below and writes the accepted time into str and
	 * yoncheshijian.
	 */
	public void time_on(){
		/*时间选择器*/
			popupView = LayoutInflater.from(this).inflate(
				R.layout.activity_main, null);
			pvLayout = (LinearLayout) popupView
				.findViewById(R.id.Main_pvLayout);
			pickTime = (PickTimeView) popupView.findViewById(R.id.pickTime);
			tvSelected = (TextView) popupView.findViewById(R.id.Main_tvSelected);
			TextView quxiao=(TextView) popupView.findViewById(R.id.quxiao);
			quxiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
			                //退出时恢复屏幕亮度
			                AMapUtil.setBackgroundAlpha(Shenzhen_to.this, 1.0f);
			                pw.dismiss();
				}
			});
			TextView qureng=(TextView) popupView.findViewById(R.id.qureng);
			qureng.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 // "1" means onSelected found the pick three or more days ahead, so nothing is
					 // accepted until the wheels are moved back.
					 if(yuyue_time.equals("1")){
						 Toast.makeText(Shenzhen_to.this, "请重新选择",
		                        Toast.LENGTH_SHORT).show();
					 }else {
			                // The times are compared with their year, to the minute.
			                sdfTime = new SimpleDateFormat("MM-dd HH:mm");
			                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			                String strs = sdfTime.format(curDate);
			                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							// pickedStr stays null until the wheels move; in that case the current
							// minute is taken as the ride time.
							if(pickedStr!=null){
				                try {
				                	    Date beginTime = sdfYear.parse(sdfYear.format(curDate));
					                	Date endTime = sdfYear.parse(sdfYear.format(pickedMillis));
					                	// The pick must be strictly later. At 10:05:40, a pick of
					                	// 10:05 gives 0 after both are cut to the minute and is
					                	// refused, while 10:06 is accepted.
					                	if(endTime.getTime()-beginTime.getTime()>0){
											str=pickedStr;
											yoncheshijian.setText(str);
											yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
									         //退出时恢复屏幕亮度
								                AMapUtil.setBackgroundAlpha(Shenzhen_to.this, 1.0f);
											pw.dismiss();
					                	}else{
											 Toast.makeText(Shenzhen_to.this, "人不可能活在过去，请重新选择上车时间",
								                        Toast.LENGTH_SHORT).show();
					                	}
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}else{
						         //退出时恢复屏幕亮度
				                AMapUtil.setBackgroundAlpha(Shenzhen_to.this, 1.0f);
				                str=strs;
								yoncheshijian.setText(str);
								yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
								pw.dismiss();
							}
					 }
				}
			});
			
			pickTime.setViewType(2);
			sdfTime = new SimpleDateFormat("MM-dd HH:mm");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String nowText = sdfTime.format(curDate);
			tvSelected.setText(nowText);
			pickTime.setOnSelectedChangeListener(this);
			pw = new PopupWindow(popupView, 400, 280);
			pw = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			pw.setFocusable(true);
			pw.setTouchable(true);
			// Outside touches do not close the popup, so it closes only through cancel, confirm or
			// the time button.
			pw.setOutsideTouchable(false);
			pw.setBackgroundDrawable(new BitmapDrawable());
			// However the popup closes, the window dimmed by the reserve button returns to full
			// alpha.
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
				                 AMapUtil.setBackgroundAlpha(Shenzhen_to.this, 1.0f);
					}
			});
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenHeight = dm.heightPixels;
			screenHeight = screenHeight - 150;
			/*时间选择器*/
	}
	
	/**
	 * Fills the car carousel with three images whose positions stand for car types. Positions 0
	 * and 1 are the four-seat types and 2 the seven-seat one; xiayibu maps them to
	 * vehicle_model_classify 1 to 3, and the fare requests send position plus one.
	 */
	public void initData() {
		mViewPager = (GalleryViewPager)findViewById(R.id.viewpager);
		mViewPager.setPageTransformer(true, new ScalePageTransformer());
		// Touches anywhere on the root are passed to the pager, so swipes outside the page area
		// still move the carousel.
		findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mViewPager.dispatchTouchEvent(event);
			}
		});
		mPagerAdapter = new SimpleAdapter(this);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {  
		   	case 0://空闲状态  
		   	    break;  
		   	case 1://正在滑动  
		   	    break;  
		   	case 2://滑动结束  
		   		  // Refetches the fare once a swipe settles, because the car-type parameter of the
		   		  // fare request follows the current page.
		   		  jiage();
		   	    break;  
		       	}   	
			}
			
			@Override
			public void onPageSelected(int arg0) {
			}
		});
		if(Home.fenbie.equals("1")){
			List<Integer> list = new ArrayList<Integer>();
			list.add(R.drawable.haohuatwo);
			list.add(R.drawable.putongtwo);
			list.add(R.drawable.qirenshangwutwo_s);
			// min(3, 5) keeps all three pages alive at once.
			mViewPager.setOffscreenPageLimit(Math.min(list.size(), 5));
			mPagerAdapter.addAll(list);
		}else{
			List<Integer> list = new ArrayList<Integer>();
			list.add(R.drawable.haohua_s);
			list.add(R.drawable.putong_s);
			list.add(R.drawable.qirenshangwu_s);
			mViewPager.setOffscreenPageLimit(Math.min(list.size(), 5));
			mPagerAdapter.addAll(list);
		}	
	}

	@Override
	public void onSelected(PickTimeView view, long timeMillis) {
		// Only the popup's own picker is handled here.
		if (view == pickTime) {
			// Every change in the picker is held in pickedStr. str takes it only when the
			// confirm button accepts it.
			pickedStr = sdfTime.format(timeMillis);
			pickedMillis = timeMillis;
			tvSelected.setText(pickedStr);
			sdfTime = new SimpleDateFormat("MM-dd HH:mm");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String strs = sdfYear.format(curDate);
			if(pickedStr!=null){
				try {
					    Date beginTime = sdfYear.parse(strs);
	                	Date endTime = sdfYear.parse(sdfYear.format(timeMillis));
	                	// Whole days between the current minute and the picked minute, rounded
	                	// toward zero. A pick 2 days 23 hours ahead gives 2 and passes, while
	                	// exactly 72 hours gives 3 and is refused. Past picks give zero or less
	                	// and pass here, leaving the confirm button to reject them.
	                	long days =(endTime.getTime()-beginTime.getTime())/(1000 * 60 * 60 * 24);
	                	if(days>=3){
							tvSelected.setText(pickedStr+"(只能预约3天)");
			                yuyue_time="1";
	                	}else{
	                		yuyue_time="2";
	                	}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	
	}
	
	
	// 搜索结果
	public void searchRouteResult(int routeType, int mode) {
	   // Nothing is searched until a start point exists; xians sets it before each first call, and
	   // onDriveRouteSearched sets it for follow-up legs.
	   if (mStartPoint == null) {
	        return;
	   }
	   final LatLonPoint mEndPoint = this.mEndPoint;
	   final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
	   mStartPoint, this.mEndPoint);
	   // Only driving queries are sent, with no waypoints or avoid areas. Multi-stop trips are
	   // measured leg by leg through the callback instead.
	   if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
	        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
		   mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		       }
		   }
	
	
	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {}
	 /**
     * 驾车结果回调
     */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					/*接收目的地的经纬度*/
					guestAccountStore.jies();
					String[] yoas = guestAccountStoreS.jies();
					String[] yoas_s = youd.jies();
					String[] yoas_r = youds.jies();
					mDriveRouteResult = result;
					final DrivePath drivePath = mDriveRouteResult.getPaths()
							.get(0);
					int dis = (int) drivePath.getDistance();
					int dur = (int) drivePath.getDuration();
					// The multi-leg branches below add legs with Double.valueOf, so they need this
					// text to be a plain number string.
					jiage_luxianguihua=com.hk.meltavo.car.activity.truck.AMapUtil.getFriendlyLength(dis);    
					//单中点
					if(zhuantai.equals("2")){
						distance=""+jiage_luxianguihua;
						/*距离带入算乘车价格*/
						if(ren_shu!=null){
							jiage();
						}
					}
					// Waypoint 2 only: the start-to-waypoint leg is saved, then waypoint 2 to
					// destination is searched. The else-if keeps step "4" from running on this
					// same result.
					if(zhuantai.equals("3")){
						//单中点终点到中点
						zhongzhuan=""+jiage_luxianguihua;
						zhuantai="4";
						mStartPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));//定位
						mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
						searchRouteResult(2, 0);
					}
					else if(zhuantai.equals("4")){
						// Example: legs of 3.5 and 5.0 give distance "8.5".
						distance=""+(Double.valueOf(jiage_luxianguihua)+Double.valueOf(zhongzhuan));
						/*距离带入算乘车价格*/
						if(ren_shu!=null){
							jiage();
						}
					}
					//多中点开始到中点一
					if(zhuantai.equals("5")){
						//单中点终点到中点
						zhongzhuan=""+jiage_luxianguihua;
						zhuantai="6";
						mStartPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));//定位
						mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
						searchRouteResult(2, 0);
					}
					else if(zhuantai.equals("6")){
						distance=""+(Double.valueOf(jiage_luxianguihua)+Double.valueOf(zhongzhuan));
						/*距离带入算乘车价格*/
						if(ren_shu!=null){
							jiage();
						}
					}
					//多中点
					if(zhuantai.equals("7")){
						//单中点终点到中点
						zhongzhuan=""+jiage_luxianguihua;
						zhuantai="8";
						mStartPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));//定位
						mEndPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));
						searchRouteResult(2, 0);
					}
					else if(zhuantai.equals("8")){
						zhongzhuan_er=""+(Double.valueOf(jiage_luxianguihua)+Double.valueOf(zhongzhuan));
						zhuantai="9";
						mStartPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));//定位
						mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
						searchRouteResult(2, 0);
					}
					else if(zhuantai.equals("9")){
						distance=""+(Double.valueOf(jiage_luxianguihua)+Double.valueOf(zhongzhuan_er));
						/*距离带入算乘车价格*/
						if(ren_shu!=null){
							jiage();
						}
					}
					// distance is static, so after an intermediate leg this logs the previous
					// total.
					Log.i("距离s", distance+"km");
				}
			} 
		} 
	}
	
    @Override 
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {}
  
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {}
    
	/**
	 * Each count button stores the count, refetches the fare and highlights the chosen icon
	 * through otherUtil.
	 */
	public void yi(View v){
		ren_shu="1";
		jiage();
		otherUtil.image_on_yi(yi, er, shan, shi, wu, liu, qi, this);
	}
	public void er(View v){
		ren_shu="2";
		jiage();
		otherUtil.image_on_er(yi, er, shan, shi, wu, liu, qi, this);
	}
	public void shan(View v){
		ren_shu="3";
		jiage();
		otherUtil.image_on_shan(yi, er, shan, shi, wu, liu, qi, this);
	}
	public void shi(View v){
		ren_shu="4";
		jiage();
		otherUtil.image_on_shi(yi, er, shan, shi, wu, liu, qi, this);
	}
	public void wu(View v){
		// Five to seven passengers can be chosen only while the seven-seat page (position 2) is
		// showing. A count chosen there stays if the user then swipes to a smaller car, which
		// xiayibu checks.
		if(mViewPager.getCurrentItem()==2){
			ren_shu="5";
			jiage();
			otherUtil.image_on_wu(yi, er, shan, shi, wu, liu, qi, this);
		}

	}
	public void liu(View v){
		if(mViewPager.getCurrentItem()==2){
			ren_shu="6";
			jiage();
			otherUtil.image_on_liu(yi, er, shan, shi, wu, liu, qi, this);
		}
	}
	public void qi(View v){
		if(mViewPager.getCurrentItem()==2){
			ren_shu="7";
			jiage();
			otherUtil.image_on_qi(yi, er, shan, shi, wu, liu, qi, this);
		}
	}
	public void xiayibu(View v){//下一步
		/*判断车型*/
		String che_leixing=mViewPager.getCurrentItem()+"";
		if(che_leixing.equals("0")){
			//豪华
			vehicle_model_classify="1";
		}
		if(che_leixing.equals("1")){
			//普通
			vehicle_model_classify="2";
		}
		if(che_leixing.equals("2")){
			//七人商务
			vehicle_model_classify="3";
		}
		String[] yoa = guestAccountStore.jies();
		/*条件尚不齐全*/
		if(str!=null&&ren_shu!=null&&DUIBI_didian!=null&&DUIBI_qidian!=null&&!DUIBI_didian.equals("请输入目的地点")&&yoa[1].toString().length()>0){
			// Positions 0 and 1 carry at most four passengers.
			if(mViewPager.getCurrentItem()<2){
				/*判断人数选择是否超出该车型的上限 豪华，普通=4人，7商务=7人*/
				if(ren_shu.equals("5")){
					Toast.makeText(this,"该车型无法乘坐5人",
                    Toast.LENGTH_SHORT).show();
				}else if(ren_shu.equals("6")){
					 Toast.makeText(this,"该车型无法乘坐6人",
		                     Toast.LENGTH_SHORT).show();
				}else if(ren_shu.equals("7")){
					 Toast.makeText(this,"该车型无法乘坐7人",
		                     Toast.LENGTH_SHORT).show();
				}else{
					Intent  intent  =  new  Intent();
					intent.setClass(Shenzhen_to.this, To_be_confirmed.class);
					intent.putExtra("key", "1");
					// To_be_confirmed receives the order through these static fields plus the
					// extra key "1".
					Shenzhen_to.time=str;
					Shenzhen_to.shangche=Shenzhen_to.chufdizhi;
					Shenzhen_to.midi_didian=Shenzhen_to.dizhi;
					Shenzhen_to.renshu=ren_shu;
					startActivity( intent );
				}
			}else{
				Intent  intent  =  new  Intent();
				intent.setClass(Shenzhen_to.this, To_be_confirmed.class);
				intent.putExtra("key", "1");
				Shenzhen_to.time=str;
				Shenzhen_to.shangche=Shenzhen_to.chufdizhi;
				Shenzhen_to.midi_didian=Shenzhen_to.dizhi;
				Shenzhen_to.renshu=ren_shu;
				// Only this seven-seat branch clears str before leaving.
				str=null;
				startActivity( intent );
			}
			
		}else{
			Toast.makeText(this,"请补充完成数据",
            Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The four address buttons open the same search screen and differ only in the key (1 to 4) and
	 * tisi extras. When this screen resumes, xians reloads the stores and recomputes the route and
	 * fare.
	 */
	public void  shangchedidian(View  v){//上车地点
		Intent  intent  =  new  Intent();
		intent.setClass(Shenzhen_to.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "1");
		intent.putExtra("tisi", "1");
		startActivity( intent );
	}
	public void  mudididian(View  v){//目的地
		Intent  intent  =  new  Intent();
		intent.setClass(Shenzhen_to.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "2");
		intent.putExtra("tisi", "3");
		startActivity( intent );
	}
	public void  zhongtu_dian_yi(View  v){//中途点1
		Intent  intent  =  new  Intent();
		intent.setClass(Shenzhen_to.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "3");
		intent.putExtra("tisi", "2");
		startActivity( intent );
	}
	public void  zhongtu_dian_er(View  v){//中途点2
		Intent  intent  =  new  Intent();
		intent.setClass(Shenzhen_to.this, Gaodeditu_sosou.class);
		intent.putExtra("key", "4");
		intent.putExtra("tisi", "2");
		startActivity( intent );
	}
	public void  tianjiazhongtudian(View  v){//添加中途点
		// The first press opens waypoint 1. The second opens waypoint 2 and keeps pickStage at
		// "3", unless waypoint 2 was the last row closed while waypoint 1 is hidden, in which case
		// it goes back to "1".
		if(pickStage.equals("1")){
			youd.diyic("请输入中途点", null, null, null);
			zhongtudian_yi.setVisibility(View.VISIBLE);
			zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
			zhongtu_yi_text.setText("请输入中途点");
			pickStage="2";
		}else if(pickStage.equals("2")){
			if(panduan.equals("1")){
				youds.diyic("请输入中途点", null, null, null);
				zhongtudian_er.setVisibility(View.VISIBLE);
				zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
				zhongtu_er_text.setText("请输入中途点");
				pickStage="3";
			}else{
				youds.diyic("请输入中途点", null, null, null);
				zhongtudian_er.setVisibility(View.VISIBLE);
				zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
				zhongtu_er_text.setText("请输入中途点");
				// Example: waypoints 1 and 2 are opened and waypoint 2 is closed, giving pickStage
				// "2" and panduan "2". Pressing add then shows waypoint 1 still visible, so
				// pickStage becomes "3".
				pickStage=zhongtudian_yi.getVisibility()==View.VISIBLE?"3":"1";
			}
		}
		
	}
	/**
	 * Closing a waypoint resets its store to the placeholder so xians no longer routes through it,
	 * then recomputes distance and fare.
	 */
	public void guanbi_yi(View v){//关闭中途点1
		panduan="1";
		pickStage="1";
		youd.diyic("请输入中途点", null, null, null);
		zhongtu_yi_text.setText("请输入中途点");
		zhongtu_yi_text.setTextColor(getResources().getColor(R.color.huishe));
		zhongtudian_yi.setVisibility(View.GONE);
		xians();
	}
	/**
	 * Leaves pickStage at "2" so the next add press reopens waypoint 2.
	 */
	public void guanbi_er(View v){//关闭中途点2
		pickStage="2";
		panduan="2";
		youds.diyic("请输入中途点", null, null, null);
		zhongtu_er_text.setText("请输入中途点");
		zhongtu_er_text.setTextColor(getResources().getColor(R.color.huishe));
		zhongtudian_er.setVisibility(View.GONE);
		xians();
	}
	

	
	/*价格明细*/
	public void jiagemiangxi_s() {
		// Example: page 1, distance "8.5" and Home.fenbie "2" give
		// ...vehicle_model_classify=2&distance=8.5&vehicle_model=1&allow_circuit=2.
		String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/"
				+ "express/priceDetail.do?vehicle_model_classify="
				+ (mViewPager.getCurrentItem()+1) + "&distance=" + distance
				+ "&vehicle_model=1" + "&allow_circuit=" + Home.fenbie;
		Log.i("返回值----", regpath + "");
		HttpUtil.doPostConsignJson(regpath, "JS_JIAGE_KC",
				null, new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						try {
							Log.i("jsonObj返回值----", jsonObj.toString());
							// Unlike jiage, the response also fills the detail dialog. Those
							// fields are bound by showWXLogDialog, which is called after the
							// request is sent, so they must be set before this runs.
							code = jsonObj.getString("car_fare");
							car_fare=code;
							dialog_xians_jiage.setText("￥" + code);
							dialog_qibujia.setText("￥"
									+ jsonObj.getString("openMoney"));
							dialog_juli.setText("（总公里" + distance
									+ "公里）");
							fenshu.setText("￥" + code);
							// An empty beyond_mileage_point shows zero for both excess-distance
							// fields.
							if (jsonObj.getString("beyond_mileage_point")
									.length() > 0) {
								dialog_chaoguo_liechang.setText("超过公里数"
										+ jsonObj.getString("beyond_mileage")
										+ "公里");
								dialog_chaoguo.setText("￥"
										+ jsonObj
												.getString("beyond_mileage_point"));
							} else {
								dialog_chaoguo.setText("￥0");
								dialog_chaoguo_liechang.setText("超过公里数0公里");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
		
					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
					}
				});
                      //查看详情遮罩层显示
                      showWXLogDialog();
		}
	
	/*显示价格*/
	public void jiage() {
		// Fetches only the total fare for the current car page and distance and shows it in the
		// top field. It runs after each route total, each passenger-count change and each settled
		// swipe.
		String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/"
				+ "express/priceDetail.do?vehicle_model_classify="
				+ (mViewPager.getCurrentItem()+1) + "&distance=" + distance
				+ "&vehicle_model=1" + "&allow_circuit=" + Home.fenbie;
		Log.i("返回值----", regpath + "");
		HttpUtil.doPostConsignJson(regpath, "JS_JIAGE_KC",
				null, new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						try {
							Log.i("jsonObj返回值----", jsonObj.toString());
							code = jsonObj.getString("car_fare");
							car_fare=code;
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
	
	  /*提示框*/
      private void showWXLogDialog() {
             // Binds the dialog_ fields that the jiagemiangxi_s response writes to, then shows the
             // dialog. Outside touches don't close it; only the nizai view does.
             View customDialog = getLayoutInflater().inflate(
                          R.layout.dialog_jiagemingxi, null);
             dialog_xians_jiage = (TextView) customDialog
                          .findViewById(R.id.dialog_xians_jiage);
             dialog_juli = (TextView) customDialog
                          .findViewById(R.id.dialog_juli);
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
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
								dialog.dismiss();
						}
					});
		}
	
	@Override 
	protected void onResume() { 
		// The route search object and its listener are recreated on each resume, before xians,
		// which may start a search straight away and needs mRouteSearch to be set.
		mRouteSearch = new RouteSearch(this);
		mRouteSearch.setRouteSearchListener(this);
	    xians();
		super.onResume();	
		}
	
	public void xians(){
		/*接收目的地的经纬度 出发点*/
		String[] yoa = guestAccountStore.jies();
		ids = yoa[0];
		Log.i("出发点", ids);
		shanchedidian.setText(ids);
		// Labels other than the placeholder are shown in the highlight color.
		if(!ids.equals("请输入上车地点")){
			shanchedidian.setTextColor(getResources().getColor(R.color.lanshe));
		}
		DUIBI_qidian=yoa[0];
		// Coordinates are parsed only when the store has them; an empty index 1 leaves the
		// previous LatLng in place.
		if(yoa[1].length()>0){
			Double geoLat = Double.valueOf(yoa[1]);
			Double geoLng =  Double.valueOf(yoa[2]);
			locationLatLng = new LatLng(geoLat, geoLng);
		}
		/*目的地*/
		String[] yoas = guestAccountStoreS.jies();
		idss = yoas[0];
		Log.i("目的地", idss);
		/*目的地*/		
		DUIBI_didian=yoas[0];
		midididianyi.setText(idss);
		if(!idss.equals("请输入目的地点")){
			midididianyi.setTextColor(getResources().getColor(R.color.lanshe));
		}
		if(yoas[1].length()>0){
			Double geoLat_z = Double.valueOf(yoas[1]);
			Double geoLng_z =  Double.valueOf(yoas[2]);
			locationLatLng_zhonv = new LatLng(geoLat_z, geoLng_z);

		}	
		/*中途点*/
		String[] yoas_s = youd.jies();
		String idss_s = yoas_s[0];
		zhongtu_yi_text.setText(idss_s);
		String youmeiyou="1";
		// A waypoint counts as set only when its label is non-empty and not the placeholder, and
		// then youmeiyou or youmeiyou_er becomes "2".
		if(idss_s.length()>0){
			if(!idss_s.equals("请输入中途点")){
				youmeiyou="2";	
				zhongtu_yi_text.setTextColor(getResources().getColor(R.color.lanshe));
			}
		}
		if(yoas_s[1].length()>0){
			Double geoLat_z = Double.valueOf(yoas_s[1]);
			Double geoLng_z =  Double.valueOf(yoas_s[2]);
			locationLatLng_zhongdudian = new LatLng(geoLat_z, geoLng_z);

		}	
		
		Log.i("中途点1", idss_s);
		/*中途点*/
		String[] yoas_r = youds.jies();
		String idss_r = yoas_r[0];
		Log.i("中途点2", idss_r);
		zhongtu_er_text.setText(idss_r);
		String youmeiyou_er="1";
		if(idss_r.length()>0){
			if(!idss_r.equals("请输入中途点")){
				youmeiyou_er="2";	
				zhongtu_er_text.setTextColor(getResources().getColor(R.color.lanshe));
			}
		}
		if(yoas_r[1].length()>0){
			Double geoLat_z = Double.valueOf(yoas_r[1]);
			Double geoLng_z =  Double.valueOf(yoas_r[2]);
			locationLatLng_zhongdudian_er = new LatLng(geoLat_z, geoLng_z);

		}	
		/*开始算距离*/
		if(!DUIBI_didian.equals("请输入目的地点")&&!DUIBI_qidian.equals("请输入上车地点")){
			/*判断哪个地方有中途点*/
			if(youmeiyou.equals("2")&&youmeiyou_er.equals("2")){
				if(!idss_s.equals("请输入中途点")){
					if(!idss_r.equals("请输入中途点")){
						 mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));//定位
						 mEndPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));
						 /*自己做的标记*/
						 zhuantai="7";
						 searchRouteResult(2, 0);
					}
				}
			}else if(!youmeiyou.equals("2")&&!youmeiyou_er.equals("2")){
				mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));//定位
				mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
				 zhuantai="2";
				 searchRouteResult(2, 0);
			}else{
				   if(youmeiyou.equals("2")){
					   mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));//定位
					   mEndPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));
					   zhuantai="5";
					   searchRouteResult(2, 0);
					  }
					 if(youmeiyou_er.equals("2")){
					   mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));//定位
					   mEndPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));
					   zhuantai="3";
					   searchRouteResult(2, 0);
					  }
			}
		}
	}

	/**
	 * The time button toggles: it closes the picker popup if that is showing, and otherwise asks
	 * whether to ride now.
	 */
	public void  xuanzhe_shijian(View  v){//选择时间
		if(!pw.isShowing()){
			 WXLogDialog();
        }else{
            //退出时恢复屏幕亮度
            AMapUtil.setBackgroundAlpha(Shenzhen_to.this, 1.0f);
            pw.dismiss();
        }

	}
	
	  /**
	   * "是" sets the time to the current minute at once. "预约" opens the picker popup at the bottom
	   * with the window dimmed to half alpha, or closes it if already open, and either way the
	   * question dialog closes.
	   */
	  private void WXLogDialog() {
          View customDialog = getLayoutInflater().inflate(
                       R.layout.layout_dialog, null);
                      TextView dialog_xians_jiage = (TextView) customDialog
                       .findViewById(R.id.dialog_xians_jiage);
                      dialog_xians_jiage.setText("是否立即用车?");
                      TextView quxiao= (TextView) customDialog
                       .findViewById(R.id.quxiao);
                      quxiao.setText("预约");
                      TextView quereng= (TextView) customDialog
                       .findViewById(R.id.quereng);
                      quereng.setText("是");
          final Dialog dialog = new AlertDialog.Builder(this).create();
          dialog.show();
          dialog.getWindow().setContentView(customDialog);
          dialog.setCanceledOnTouchOutside(false);
          /*是*/
          customDialog.findViewById(R.id.quereng).setOnClickListener(
                       new View.OnClickListener() {
                             @Override
                             public void onClick(View arg0) {
								 	Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
									// Uses sdfTime's MM-dd HH:mm pattern, the same format the
									// picker writes.
									str = sdfTime.format(curDate);
									yoncheshijian.setText(str);
									yoncheshijian.setTextColor(getResources().getColor(R.color.lanshe));
									dialog.dismiss();

                             }
                       });
          /*预约*/
          customDialog.findViewById(R.id.quxiao).setOnClickListener(
                       new View.OnClickListener() {
                             @Override
                             public void onClick(View arg0) {
                     			 if (!pw.isShowing()) {
                 					//背景变暗
                                     AMapUtil.setBackgroundAlpha(Shenzhen_to.this, 0.5f);
                                     pw.showAtLocation(popupView,
                                				   Gravity.BOTTOM, 0, 0);
                					} else {
				                //退出时恢复屏幕亮度
				                AMapUtil.setBackgroundAlpha(Shenzhen_to.this, 1.0f);
                                pw.dismiss();
						    }
                     			dialog.dismiss();
                    }
                       });
   }
	@Override
	public void onBackPressed() {
		// Clears the static time, as the return button does.
		finish();
		str=null;
	}	
}
