/*
 * Collects a warehouse-delivery truck order on one screen and submits it to the server. Two date
 * fields share one date-picker popup, and PANDUAN records which field the confirm button writes
 * to. Five single-choice fields share one list popup: each click refills dingzhi_list, sets DUIBI,
 * and the adapter's item click uses DUIBI to route the chosen text back to its field. Seven
 * weekday rows toggle string flags and label fragments. When every field validates, fasongguanbo
 * opens a confirm dialog, and qingqiu then sends all values as an encoded query string.
 */
package com.hk.meltavo.car.activity.truck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;
import com.hk.meltavo.view.picktime.PickTimeView.onSelectedChangeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仓库配送
 *
 */ 

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class Storedistribution extends Activity implements onSelectedChangeListener{

	// Views and formatter of the date-picker popup; shijian builds them and qureng reads them.
	View v; //时间点击
	LinearLayout pvLayout; //时间点击
	PickTimeView pickTime; //时间点击
	TextView tvSelected; //时间点击
	PopupWindow pw; //时间点击
	SimpleDateFormat sdfTime; //时间点击
	// The one list popup reused by all five choice fields.
	PopupWindow pw_list; //list集合
	View v_list; //list集合
	ListView pop_list_a; //list集合
	// Code "1" to "5" naming which field the list popup is filling; each field's click listener
	// sets it only when it opens the popup.
	String DUIBI;
	// Rebuilt by the handler each time the popup list is refilled.
	InsBaseAdp_list ab; //list集合
	//配送时间---始于,陌为
	TextView shiajin_qishi,shijian_mowei;
	
	// Free-text fare and message; fasongguanbo requires both to be non-empty.
	EditText chefei,nidliyan; //车费,留言
	
	ImageView leased_line_imageView; //用什么图片
	
	// Display views for the five list-popup choices; the values actually submitted are kept in the
	// string fields declared before qingqiu.
	TextView shangludizhi,paisongfanwui,huochezhonglei,gencherenshu,gongzhoshijian; //上货地点,配送范围,货车种类,是否跟车,每天工作时间
	
	private ImageLoader loader;
    private DisplayImageOptions options;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the app-wide SysApplication instance.
		SysApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.store_distribution_activity);
//=========================================================始于,陌为		
		shiajin_qishi = (TextView)findViewById(R.id.shiajin_qishi);
		// Start-date field: PANDUAN is set to "2" before the popup toggles, so a later confirm in
		// qureng writes into this field.
		shiajin_qishi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			//判断选择日期什么
				PANDUAN="2";
				if (!pw.isShowing()) {
					// Dims the activity to half alpha while the popup is up; every dismiss path in
					// this class sets it back to 1.
					AMapUtil.setBackgroundAlpha(Storedistribution.this, (float) 0.5);
					pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				} else{
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw.dismiss();
				}
			}
		});
//=========================================================<陌为>	
		shijian_mowei = (TextView)findViewById(R.id.shijian_mowei);
		// End-date field: the same toggle as the start date, but PANDUAN "3" routes the confirmed
		// date here.
		shijian_mowei.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			//判断选择日期什么
				PANDUAN="3";
				if (!pw.isShowing()) {
					AMapUtil.setBackgroundAlpha(Storedistribution.this, (float) 0.5);
					pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				} else{
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw.dismiss();
				}
			}
		});
	//车费
		chefei = (EditText)findViewById(R.id.chefei);
		nidliyan = (EditText)findViewById(R.id.nidliyan);
		
	//用什么图片
		leased_line_imageView = (ImageView)findViewById(R.id.leased_line_imageView);
		
//=========================================================中转上下集合
		
		shangludizhi = (TextView)findViewById(R.id.shangludizhi);
		
		
		// Creates pw_list, which every choice-field listener needs; it runs before dianji
		// registers those listeners.
		info(); //进来时就初始化列表弹窗
		
		 paisongfanwui = (TextView)findViewById(R.id.paisongfanwui);
		 huochezhonglei = (TextView)findViewById(R.id.huochezhonglei);
		 gencherenshu = (TextView)findViewById(R.id.gencherenshu);
		 gongzhoshijian = (TextView)findViewById(R.id.gongzhoshijian);							//每天工作时间
		 
		 // Work-time field, DUIBI "5", offering three duration options.
		 gongzhoshijian.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) { //每天工作时间
				// The list_pop methods only append, so the shared list is cleared first; without
				// this, options from the previously opened field would pile up.
				dingzhi_list.clear();
				list_pop_gongzuoshijain();
				if (!pw_list.isShowing()) {
					DUIBI="5";
					AMapUtil.setBackgroundAlpha(Storedistribution.this, (float) 0.5);
					pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				} else{
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw_list.dismiss();
				}
			}
		});
		 // Registers the other four choice fields and the weekday toggles.
		 dianji();
//=========================================================<中转上下集合>
		 shijian();
		 
		 loader = ImageLoader.getInstance();
		 // The loading image is also shown for empty or failed URIs. Corner radius 0 means no
		 // rounding. Results are cached in memory and on disk and decoded as RGB_565.
		 options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_image_loading)
				.showImageForEmptyUri(R.drawable.common_image_loading).showImageOnFail(R.drawable.common_image_loading)
				.displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			// The image path is appended to the ImageUlr.Url base.
			loader.displayImage( com.hk.meltavo.util.ImageUlr.Url + "lorry_image/hc/sdps.png", leased_line_imageView,options); //用什么图片
		 
	}

	//点击
	public void dianji(){
 //																  拖车跟车数的点击事件
		gencherenshu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Follow-car field: two options, DUIBI "4".
				dingzhi_list.clear();
				list_pop_genchershu();
				if (!pw_list.isShowing()) {
					DUIBI="4";
					AMapUtil.setBackgroundAlpha(Storedistribution.this, (float) 0.5);
					pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				} else{
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw_list.dismiss();
				}

			}
		});
		
 //																  货车种类的点击事件
		huochezhonglei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Truck-type field: four options, DUIBI "3". The adapter stores the 1-based
				// position for this field, not the text.
				dingzhi_list.clear();
				list_pop_huochedi();
				if (!pw_list.isShowing()) {
					DUIBI="3";
					AMapUtil.setBackgroundAlpha(Storedistribution.this, (float) 0.5);
					pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				} else{
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw_list.dismiss();
				}

			}
		});

 //																  配送范围的点击事件
		paisongfanwui.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Delivery-range field: five options, DUIBI "2"; it is the region list plus one extra
			// entry.
			dingzhi_list.clear();
			list_pop_paisongfanwei();
			if (!pw_list.isShowing()) {
				DUIBI="2";
				AMapUtil.setBackgroundAlpha(Storedistribution.this, (float) 0.5);
				pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			} else{
				AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
				pw_list.dismiss();
			}
			
		}
	});

//上路地址
	 shangludizhi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Loading-site field, DUIBI "1", filled by list_pop_shijianduan with four region
				// names.
				dingzhi_list.clear();
				list_pop_shijianduan();
				if (!pw_list.isShowing()) {
					DUIBI="1";
					AMapUtil.setBackgroundAlpha(Storedistribution.this, (float) 0.5);
					pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				} else{
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw_list.dismiss();
				}
			}
		});
			
//=========================================================周数的点击事件
		//周数点击图片的点击事件.
		zhoyi = (ImageView)findViewById(R.id.zhoyi);
		// Check-mark images that show each weekday's state; the LinearLayout rows below are what
		// the user taps.
		zhoer = (ImageView)findViewById(R.id.zhoer);
		zhoshan = (ImageView)findViewById(R.id.zhoshan);
		zhoshi = (ImageView)findViewById(R.id.zhoshi);
		zhowu = (ImageView)findViewById(R.id.zhowu);
		zholiu = (ImageView)findViewById(R.id.zholiu);
		zhor = (ImageView)findViewById(R.id.zhor);
		
		zhoyi_s = (LinearLayout)findViewById(R.id.zhoyi_s);
		zhoer_s = (LinearLayout)findViewById(R.id.zhoer_s);
		zhoshan_s = (LinearLayout)findViewById(R.id.zhoshan_s);
		zhoshi_s = (LinearLayout)findViewById(R.id.zhoshi_s);
		zhowu_s = (LinearLayout)findViewById(R.id.zhowu_s);
		zholiu_s = (LinearLayout)findViewById(R.id.zholiu_s);
		zhor_s = (LinearLayout)findViewById(R.id.zhor_s);
		
			// Weekday toggle. Flag "1" means unselected and "2" selected. Selecting stores the
			// label "周一," that qingqiu joins into work_weekly; a second tap clears it back to "".
			// Example: with Monday and Wednesday on, work_weekly is "周一,周三,".
			zhoyi_s.setOnClickListener(new OnClickListener() { //周一
				
				@Override
				public void onClick(View v) {
					if (yi.equals("1")) {
						zhoyi.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
						zhoyi_dai="周一,";
						yi="2";
					}else{
						zhoyi.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
						zhoyi_dai="";
						yi="1";
					}
				}
			});
			// Tuesday, using the same toggle pattern with flag er and fragment zhoer_dai.
			zhoer_s.setOnClickListener(new OnClickListener() { //周二
				
				@Override
				public void onClick(View v) {
					if (er.equals("1")) {
						zhoer_dai="周二,";
						zhoer.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
						er="2";
					}else{
						zhoer_dai="";
						zhoer.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
						er="1";
					}
				}
			});
			// Wednesday: flag shan, fragment zhoshan_dai.
			zhoshan_s.setOnClickListener(new OnClickListener() { //周三
				
				@Override
				public void onClick(View v) {
					if (shan.equals("1")) {
						zhoshan_dai="周三,";
						zhoshan.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
						shan="2";
					}else{
						zhoshan_dai="";
						zhoshan.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
						shan="1";
					}
				}
			});
			// Thursday: flag shi, fragment zhosi_dai.
			zhoshi_s.setOnClickListener(new OnClickListener() { //周四
				
				@Override
				public void onClick(View v) {
					if (shi.equals("1")) {
						zhosi_dai="周四,";
						zhoshi.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
						shi="2";
					}else{
						zhosi_dai="";
						zhoshi.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
						shi="1";
					}
				}
			});
			// Friday: flag wu, fragment zhuwu_dai.
			zhowu_s.setOnClickListener(new OnClickListener() { //周五
				
				@Override
				public void onClick(View v) {
					if (wu.equals("1")) {
						zhuwu_dai="周五,";
						zhowu.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
						wu="2";
					}else{
						zhuwu_dai="";
						zhowu.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
						wu="1";
					}
				}
			});
			// Saturday: flag liu, fragment zholiu_dai.
			zholiu_s.setOnClickListener(new OnClickListener() { //周六
				
				@Override
				public void onClick(View v) {
					
					if (liu.equals("1")) {
						zholiu_dai="周六,";
						zholiu.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
						liu="2";
					}else{
						zholiu_dai="";
						zholiu.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
						liu="1";
					}

				}
			});
			// Sunday stores "周天,", which is always last in the joined work_weekly string.
			zhor_s.setOnClickListener(new OnClickListener() { //周七
				
				@Override
				public void onClick(View v) {
					if (qi.equals("1")) {
						zhiqi_dai="周天,";
						zhor.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
						qi="2";
						
					}else{
						
						zhiqi_dai="";
						zhor.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
						qi="1";
					}
					
				}
			});
		
	}
	
//初始化列表弹窗
	public void info(){
		/** 点击使用自己定义的list和数组操作  */
		v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
		// ListView that the handler fills with a fresh adapter for each field.
		pop_list_a=(ListView)v_list.findViewById(R.id.pop_list);
		pw_list= new PopupWindow(v_list,400, 280);
		// Full width and content height, anchored at the bottom when shown.
		pw_list= new PopupWindow(v_list,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Cancel restores full alpha and closes the list without changing any field.
		TextView quxiao_pop = (TextView)v_list.findViewById(R.id.quxiao_pop);
		quxiao_pop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
				pw_list.dismiss();
			}
		});
		
	    // The list popup takes no focus, and outside touches do not dismiss it. It closes only
	    // through cancel, an item pick, or a second tap on its field.
	    pw_list.setFocusable(false);
		pw_list.setTouchable(true);
		pw_list.setOutsideTouchable(false);
		
		pw_list.setBackgroundDrawable(new BitmapDrawable());
		// ACTION_OUTSIDE touches are consumed here by returning true; all other touches return
		// false and reach the list.
		pw_list.setTouchInterceptor(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				{
					if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
						return true;
					}
					
					return false;
				}
			}
		}); 
		
	}
	
	
	//               工作时间				    
@SuppressLint("UseSparseArrays")
public void list_pop_gongzuoshijain(){
	// Wraps each option string in a dingzhi via setLinkurl and appends it to dingzhi_list. The
	// caller must clear the list first.
	dingzhi dingzh;
	String[] pop_suju = { "2-4小时","4-8小时","8小时"};
	for(int a=0;a<pop_suju.length;a++){
		dingzh=new dingzhi();
		dingzh.setLinkurl(pop_suju[a]);
		dingzhi_list.add(dingzh);
	}
	// Message 273 makes the handler rebuild the adapter on the main looper's next pass, just after
	// the caller has shown the popup.
	handler.sendEmptyMessage(273);
}
	
	 	// Shared by all five fields. The adapter keeps this same list, so clear and add change its
	 	// data directly.
	 	List<dingzhi> dingzhi_list=new ArrayList<dingzhi>(); //弹窗列表数据
		// Created on the main thread with the activity, so the rebuild runs on the UI thread. It
		// reacts only to 273.
		private Handler handler = new Handler(){
			
			public void handleMessage(Message msg){
				if(msg.what==273 ){//刷新弹窗列表		
					ab = new InsBaseAdp_list(Storedistribution.this,dingzhi_list);
					pop_list_a.setAdapter(ab);
				}
			}
		};
		
	
	// Four region options for the loading-site field.
	@SuppressLint("UseSparseArrays")
	public void list_pop_shijianduan(){
		dingzhi dingzh;
		String[] pop_suju = { "香港","九龙","新界","深圳"};
		for(int a=0;a<pop_suju.length;a++){
			dingzh=new dingzhi();
			dingzh.setLinkurl(pop_suju[a]);
			dingzhi_list.add(dingzh);
		}
		handler.sendEmptyMessage(273);
	}
	
	// Delivery-range options: the four regions plus "不定".
	@SuppressLint("UseSparseArrays")
	public void list_pop_paisongfanwei(){
		dingzhi dingzh;
		String[] pop_suju = { "香港","九龙","新界","深圳","不定"};
		for(int a=0;a<pop_suju.length;a++){
			dingzh=new dingzhi();
			dingzh.setLinkurl(pop_suju[a]);
			dingzhi_list.add(dingzh);
		}
		handler.sendEmptyMessage(273);
	}
	// Four truck classes. The picked index plus one becomes vehicle_model_classify.
	@SuppressLint("UseSparseArrays")
	public void list_pop_huochedi(){  //货车种类
		dingzhi dingzh;
		String[] pop_suju = { "轻型客货车","小型货车","中型货车","重型货车"};
		for(int a=0;a<pop_suju.length;a++){
			dingzh=new dingzhi();
			dingzh.setLinkurl(pop_suju[a]);
			dingzhi_list.add(dingzh);
		}
		handler.sendEmptyMessage(273);
	}
	// Yes/no options for the follow-car field.
	@SuppressLint("UseSparseArrays")
	public void list_pop_genchershu(){
		dingzhi dingzh;
		String[] pop_suju = { "有", "没有"};
		for(int a=0;a<pop_suju.length;a++){
			dingzh=new dingzhi();
			dingzh.setLinkurl(pop_suju[a]);
			dingzhi_list.add(dingzh);
		}
		handler.sendEmptyMessage(273);
	}
	
// Shows each dingzhi's linkurl as a button. A tap writes the choice back to the field that DUIBI
// names.
public class InsBaseAdp_list extends BaseAdapter{

		Context context;
		List<dingzhi> list;

		public InsBaseAdp_list(Context context, List<dingzhi> list){
			this.context=context;
			this.list=list;			
			// Logs how many rows the new adapter holds.
			Log.i("info", "list有没有数据"+list.size());
		}
		
		

		@Override
		public int getCount() {
			return this.list.size();
		}
		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}
		@Override
		public long getItemId(int position){
			// The row position is used as the id.
			return position;
		}
		@SuppressWarnings("null")
		@SuppressLint({ "InflateParams", "ViewHolder" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row and its cached button, so the layout is inflated only for
			// new rows.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
				viewHolder.title=(Button)convertView.findViewById(R.id.pop_list_text);
			
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();	 
			}
			viewHolder.title.setText(list.get(position).getLinkurl());
			
			// The listener is set again on every bind, so a recycled button captures its current
			// position rather than a stale one.
			viewHolder.title.setOnClickListener(new OnClickListener() {  //点击操作
				
				@Override
				public void onClick(View v) {
					// Only the branch matching DUIBI runs. It restores alpha, shows the text,
					// stores the value to submit, tints the field lanshe and closes the popup.
					if (DUIBI.equals("1")) {
						AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
						shangludizhi.setText(dingzhi_list.get(position).getLinkurl());
						shanghuodidian=dingzhi_list.get(position).getLinkurl();
						shangludizhi.setTextColor(getResources().getColor(R.color.lanshe));
						pw_list.dismiss();
					}
					if (DUIBI.equals("2")) {
						AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
						paisongfanwui.setText(dingzhi_list.get(position).getLinkurl());
						paisongfanwei=dingzhi_list.get(position).getLinkurl();
						paisongfanwui.setTextColor(getResources().getColor(R.color.lanshe));
						pw_list.dismiss();
					}
					if (DUIBI.equals("3")) {
						AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
						huochezhonglei.setText(dingzhi_list.get(position).getLinkurl());
						// Stores the position, not the text. Example: "中型货车" is row 2, so "3" is
						// submitted.
						huochezhongleis=(position+1)+"";
						huochezhonglei.setTextColor(getResources().getColor(R.color.lanshe));
						pw_list.dismiss();
					}
					if (DUIBI.equals("4")) {
						AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
						gencherenshu.setText(dingzhi_list.get(position).getLinkurl());
						gengcherenshu=dingzhi_list.get(position).getLinkurl();
						gencherenshu.setTextColor(getResources().getColor(R.color.lanshe));
						pw_list.dismiss();
					}
					if (DUIBI.equals("5")) {
						AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
						gongzhoshijian.setText(dingzhi_list.get(position).getLinkurl());
						meitiangongzhoshijian=dingzhi_list.get(position).getLinkurl();
						gongzhoshijian.setTextColor(getResources().getColor(R.color.lanshe));
						pw_list.dismiss();
					}
				}
			});
			
			return convertView;
		}
		class ViewHolder {
			public Button title;
		}
	}
		
	// Checks fields in a fixed order and shows a toast only for the first one missing. When all
	// pass, it asks for confirmation instead of sending directly.
	public void fasongguanbo(View v){ //发送请求的按钮
		if (shiajin_qishi.getText().toString().length()<=0) { //时间1
			Toast.makeText(Storedistribution.this, "请输入配送时间",Toast.LENGTH_SHORT).show();
		}else if (shijian_mowei.getText().toString().length()<=0) {	//时间2
			Toast.makeText(Storedistribution.this, "请输入配送时间",Toast.LENGTH_SHORT).show();
		}else if (shijian_mowei.getText().toString().compareTo(shiajin_qishi.getText().toString())<0) {
			Toast.makeText(Storedistribution.this, "结束时间不能早于开始时间",Toast.LENGTH_SHORT).show();
		}else if (shanghuodidian.length()<=0) {	 //上货位置
			Toast.makeText(Storedistribution.this, "请选择上货地点",Toast.LENGTH_SHORT).show();
		}else if (paisongfanwei.length()<=0) {//配送位置
			Toast.makeText(Storedistribution.this, "请选择派送范围",Toast.LENGTH_SHORT).show();
		}else if (gengcherenshu.length()<=0) { //是否跟车
			Toast.makeText(Storedistribution.this, "请选择是否跟车",Toast.LENGTH_SHORT).show();
		}else if (meitiangongzhoshijian.length()<=0) {//每天工作时间
			Toast.makeText(Storedistribution.this, "请选择工作时间",Toast.LENGTH_SHORT).show();
		}else if (huochezhongleis.length()<=0) { //车型类别
			Toast.makeText(Storedistribution.this, "请选择货车种类",Toast.LENGTH_SHORT).show();
		}else if (chefei.length()<=0) {//预算车费
			Toast.makeText(Storedistribution.this, "请输入预算车费",Toast.LENGTH_SHORT).show();
		}else if (nidliyan.length()<=0) {//留言
			Toast.makeText(Storedistribution.this, "请输入留言",Toast.LENGTH_SHORT).show();
		}else {
			showWXLogDialog();
		}
	}
 
	@SuppressLint("InflateParams")
	private void showWXLogDialog() {
        
        // Custom confirm layout; its message view is given the confirm-order prompt.
        View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        ((TextView)(customDialog.findViewById(R.id.dialog_xians_jiage))).setText("确认提交订单？"); 
        
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // show() runs first so the AlertDialog has built its window before that window's content
        // is replaced with the custom view.
        dialog.show();
        dialog.getWindow().setContentView(customDialog); 
        // Outside taps do not close it, so the user must choose confirm or cancel.
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new OnClickListener() {
        	
        	@Override
        	public void onClick(View arg0) { 
        		// Sends the request and closes the dialog at once; the outcome arrives later in
        		// the Volley callbacks.
        		qingqiu();
        		dialog.dismiss();
				
        	}
        });
      
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new OnClickListener() { 
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				
			}
		}); 
      
    }
	
//订单请求
	String shanghuodidian="",paisongfanwei="",huochezhongleis="",gengcherenshu="",meitiangongzhoshijian=""; //上货地点,配送范围,货车种类,是否跟车,每天工作时间
	// Built during field initialisation with this activity. Element 1 of the array returned by
	// jies() is sent as userId.
	DENGLI_I denglu_cu = new DENGLI_I(this);
	public void qingqiu() {
		String[] yoas_s = denglu_cu.jies();
		try {
			// Builds the query with item_type fixed at 3 and each user value URL-encoded as UTF-8.
			// vehicle_model_classify is not encoded because it is only ever the digit string set
			// by the adapter.
			String regpath=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?userId=" + yoas_s[1] + "&item_type=3" //传入ID,类型
					+ "&start_time=" + URLEncoder.encode(shiajin_qishi.getText().toString(), "utf-8") //开始时间
					+ "&end_time=" + URLEncoder.encode(shijian_mowei.getText().toString(), "utf-8") //结束时间
					+ "&start_site=" + URLEncoder.encode(shanghuodidian, "utf-8")	//上货地点
					+ "&scope_dclivery=" + URLEncoder.encode(paisongfanwei, "utf-8")	 //配送范围
					+ "&staff=" + URLEncoder.encode(gengcherenshu, "utf-8")		//是否跟车
					+ "&work_weekly=" + URLEncoder.encode(zhoyi_dai+ zhoer_dai+zhoshan_dai+zhosi_dai+zhuwu_dai+zholiu_dai+zhiqi_dai, "utf-8")               //点击并判断那一周的指标
					+ "&work_time="+URLEncoder.encode(meitiangongzhoshijian, "utf-8")		//个人每天工作时间
					+ "&vehicle_model_classify="+huochezhongleis //车型类别
					+ "&fare="+URLEncoder.encode(chefei.getText().toString(), "utf-8")		//车费
					+ "&lever_word="+URLEncoder.encode(nidliyan.getText().toString(), "utf-8");		//留言
			
			// Logs the joined weekday string.
			Log.i("返回值----", zhoyi_dai+ zhoer_dai+zhoshan_dai+zhosi_dai+zhuwu_dai+zholiu_dai+zhiqi_dai+"时间");
			
			// Passes the full query URL with a null third argument and uses "Storedistribution" as
			// the tag.
			HttpUtil.doPostConsignJson(regpath, "Storedistribution", null, new VolleyUnInterfaceJson(Storedistribution.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

				@Override
				public void onSuccess(JSONObject jsonObj) {
							Log.i("jsonObj返回值----", jsonObj.toString());
						try {
							// Only code "0" counts as success and closes the screen; any other
							// code keeps the form open for retry. A missing "code" key throws
							// JSONException, which is only printed.
							if(jsonObj.getString("code").equals("0")){
								Toast.makeText(Storedistribution.this, "提交成功", Toast.LENGTH_SHORT).show();
								Storedistribution.this.finish();
							}else{
								Toast.makeText(Storedistribution.this, "提交失败", Toast.LENGTH_SHORT).show();
								Log.i("jsonObj返回值----", "失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}
				@Override
				public void onError(VolleyError error) {
					// A network or server error is logged and reported with the same failure
					// toast.
					LogUtil.i(error.toString());
					Toast.makeText(Storedistribution.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
//时间点击事件	
	public void shijian(){
		// Inflates the picker layout into the popup's content view.
		v = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
		pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);

		pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
		tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
		
		pickTime.setViewType(2);
		// This pattern is used both to display the picked date and, in qureng, to parse it back.
		sdfTime =  new SimpleDateFormat("yyyy.MM.dd");
		Date curDate =  new Date(System.currentTimeMillis()); //获取当前时间
		String today=sdfTime.format(curDate);//格式化当前日期
        // Shows today until the user moves the picker.
        tvSelected.setText(today+"（选择天数）");
        
		// onSelected below receives each picker change.
		pickTime.setOnSelectedChangeListener(this);
		
		pw= new PopupWindow(v,400, 280);
		// Full width and content height, like the list popup.
		pw= new PopupWindow(v,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Unlike the list popup, this one takes focus and closes on outside touches; the
		// background drawable is set alongside.
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		
		// Cancel restores alpha and closes the picker without writing any field.
		TextView quxiao = (TextView)v.findViewById(R.id.quxiao);
		quxiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
				pw.dismiss();
			}
		});
		// Confirm hands off to qureng, which decides which field to write.
		TextView qureng = (TextView)v.findViewById(R.id.qureng);
		qureng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { //确认
				qureng();
			}
		});
	}
	// Keeps the last picked date. It is not cleared after confirm, so opening the other date field
	// starts from the same value.
	String selectedDate="";
	// Starts at "1", which matches neither branch in qureng until a date field has been tapped.
	String PANDUAN="1";
	@Override
	public void onSelected(PickTimeView view, long timeMillis) { //点击事件
		// Formats the picked millis to yyyy.MM.dd and echoes it in the popup label.
		if (view == pickTime) {
			selectedDate = sdfTime.format(Long.valueOf(timeMillis));
			tvSelected.setText(selectedDate + "（选择天数）");
		}
	}
	
	public void qureng(){

		// Parses today and the pick back to midnight of each day, so only whole days are compared.
		sdfTime =  new SimpleDateFormat("yyyy.MM.dd");
		Date curDate =  new Date(System.currentTimeMillis()); //获取当前时间
		String today=sdfTime.format(curDate);//格式化当前日期

        
		
	// A date has been picked: it is accepted only if it falls strictly after today.
	if (selectedDate!=null && selectedDate.length()>0) {
		Date beginTime;
		try {   
			beginTime = sdfTime.parse(today);
			Date endTime = sdfTime.parse(selectedDate);				
			//比较的是所选日期和当前日期的毫秒数
			if ((endTime.getTime()-beginTime.getTime())>0) { //大于0允许点击
				if (PANDUAN.equals("2")) {
					shiajin_qishi.setText(selectedDate);
					shiajin_qishi.setTextColor(getResources().getColor(R.color.lanshe));
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw.dismiss();
				}
				if (PANDUAN.equals("3")) {
					shijian_mowei.setText(selectedDate);
					shijian_mowei.setTextColor(getResources().getColor(R.color.lanshe));
					AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
					pw.dismiss();
				}
			}else{
				// Keeps the popup open so another date can be picked.
				Toast.makeText(Storedistribution.this, "不可选择当前日期", Toast.LENGTH_SHORT).show();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
	} else {
		// With nothing picked, today is written into the field without the after-today check.
		selectedDate=today;
		if (PANDUAN.equals("2")) {
			shiajin_qishi.setText(selectedDate);
			shiajin_qishi.setTextColor(getResources().getColor(R.color.lanshe));
			AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
			pw.dismiss();
		}
		if (PANDUAN.equals("3")) {
			
			shijian_mowei.setText(selectedDate);
			shijian_mowei.setTextColor(getResources().getColor(R.color.lanshe));
			AMapUtil.setBackgroundAlpha(Storedistribution.this, 1);
			pw.dismiss();
		}
	}
	}
	
//周数的按钮操作
	String yi="1",er="1",shan="1",shi="1",wu="1",liu="1",qi="1";
	// Label fragments with trailing commas, joined in Monday-to-Sunday order for work_weekly;
	// unselected days stay "".
	String zhoyi_dai="",zhoer_dai="",zhoshan_dai="",zhosi_dai="",zhuwu_dai="",zholiu_dai="",zhiqi_dai="";
	// Check-mark images whose drawables show each day's state.
	ImageView  zhoyi,zhoer,zhoshan,zhoshi,zhowu,zholiu,zhor; //周的点击图片判断
	// Tappable rows, one per day, that toggle the flags.
	LinearLayout  zhoyi_s,zhoer_s,zhoshan_s,zhoshi_s,zhowu_s,zholiu_s,zhor_s; //周的点击图片判断
}
