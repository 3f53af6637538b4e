/*
 * Lists the driver's store-delivery jobs. onCreate retitles the reused layout, binds the views and
 * calls qingqiu. qingqiu posts a request with item_type=3 and reads a JSON object in which code
 * "0" means success, copying each datalist entry into a changku. changku fields carry other data:
 * end_site holds scope_dclivery, goods_weight holds staff, max_length holds
 * vehicle_model_classify, goods_bulk holds work_weekly and goods_number holds work_time. The
 * adapter reads these back through the same getters, and message 0x111 makes the handler attach
 * it.
 */
package com.hk.meltavo.car.activity.Qitaxiangm;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.changku;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhanpingTuoyun extends Activity {
	TextView fanhui;
	TextView etTest;

	InsBaseAdp_list adapter;
	ListView list;
	/**
	 * Filled only by qingqiu's success path and read by the adapter by position; rows are appended
	 * and never cleared.
	 */
	List<changku> dingzhi_list=new ArrayList<>();
	String code;
	LinearLayout quxiao_sd;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses layout_shizhuzhuanxian_jiedan, and its etTest title is replaced just below.
		setContentView(R.layout.layout_shizhuzhuanxian_jiedan);
		SysApplication.getInstance().addActivity(this);

		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		
		quxiao_sd = (LinearLayout) findViewById(R.id.quxiao_sd);
		etTest = (TextView) findViewById(R.id.etTest);
		etTest.setText("商店配送");
		list = (ListView) findViewById(R.id.list);
		fanhui=(TextView)findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		qingqiu();
	}

	public void qingqiu() {
		DENGLI_I denglu_cu=new DENGLI_I(this);
		// Login data from DENGLI_I; element 4 is sent as driverId, the same index Shizhuzhuanxian
		// uses.
		String[] suju = denglu_cu.jies();
		String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/queryItemIndentAll.do?driverId=" + suju[4]
				+ "&item_type=3";
		Log.i("返回值----",regpath);
		// The callback receives the response already parsed as a JSONObject.
		HttpUtil.doPostConsignJson( regpath, "ZhanpingTuoyun",null,new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
			@Override
			public void onSuccess(JSONObject jsonObj) {
				Log.i("jsonObj返回值----",jsonObj.toString());
				try {
					// The panel is shown first and hidden only once code is "0", so a
					// JSONException while reading code leaves it visible.
					quxiao_sd.setVisibility(View.VISIBLE);
					JSONArray arr = null;
					code = jsonObj.getString("code");
					if (code.equals("0")) {
						quxiao_sd.setVisibility(View.GONE);
						// getJSONArray and each getString throw JSONException on a missing key.
						// The outer catch then skips the handler message, but rows added before
						// the failure stay in dingzhi_list.
						arr = jsonObj.getJSONArray("datalist");


						for (int i = 0; i < arr.length(); i++) {
							JSONObject bject = arr.getJSONObject(i);
							changku xd = new changku();
							xd.setStart_time(bject.getString("start_time"));
							xd.setEnd_time(bject.getString("end_time"));
							xd.setStart_site(bject.getString("start_site"));
							// Values go into fields with other names; getView reads them back
							// through the same getters.
							xd.setEnd_site(bject.getString("scope_dclivery"));
							xd.setGoods_weight(bject.getString("staff"));
							xd.setMax_length(bject.getString("vehicle_model_classify"));
							xd.setGoods_bulk(bject.getString("work_weekly"));
							xd.setGoods_number(bject.getString("work_time"));

							xd.setFare(bject.getString("fare"));
							xd.setOrderNo(bject.getString("orderNo"));
							dingzhi_list.add(xd);
						}
						// Sent once after the loop, so the list is bound only when every entry has
						// parsed.
						handler.sendEmptyMessage(0x111);
					} else {
						try {
							quxiao_sd.setVisibility(View.VISIBLE);
							// Any non-zero code shows quxiao_sd and toasts the server's
							// resultText, and the inner catch covers a missing resultText.
							Toast.makeText(ZhanpingTuoyun.this, "" + jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError error) {
				// Network errors are only logged, and quxiao_sd keeps whatever visibility the
				// layout gave it.
				LogUtil.i(error.toString());
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x111) {
				// Builds the adapter over dingzhi_list and ignores messages other than 0x111.
				adapter = new InsBaseAdp_list();
				list.setAdapter(adapter);
			}
		}
	};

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.layout_shangdnapeisong_list, null);

				viewHolder.time = (TextView) convertView.findViewById(R.id.time);
				viewHolder.shanghuodidian = (TextView) convertView.findViewById(R.id.shanghuodidian);
				viewHolder.paisongfanwui = (TextView) convertView.findViewById(R.id.paisongfanwui);
				viewHolder.huochezhonglei = (TextView) convertView.findViewById(R.id.huochezhonglei);
				viewHolder.gencherenshu = (TextView) convertView.findViewById(R.id.gencherenshu);
				viewHolder.meizhogongz = (TextView) convertView.findViewById(R.id.meizhogongz);
				viewHolder.meitiangongzhoshijian = (TextView) convertView.findViewById(R.id.meitiangongzhoshijian);
				viewHolder.jiage = (TextView) convertView.findViewById(R.id.jiage);
				viewHolder.dingdanbianhao = (TextView) convertView.findViewById(R.id.dingdanbianhao);
				viewHolder.changkus = (LinearLayout) convertView.findViewById(R.id.changkus);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}


			// Shows the warehouse window as start-end, so "08:00" and "18:00" give
			// 进仓时间:08:00-18:00.
			viewHolder.time.setText("进仓时间:" + dingzhi_list.get(position).getStart_time() + "-"
					+ dingzhi_list.get(position).getEnd_time());

			viewHolder.shanghuodidian.setText(dingzhi_list.get(position).getStart_site());
			viewHolder.paisongfanwui.setText(dingzhi_list.get(position).getEnd_site());


			// Here max_length carries vehicle_model_classify; codes 1 to 4 pick a truck size, and
			// any other code sets no text.
			if (dingzhi_list.get(position).getMax_length().equals("1")) {
				viewHolder.huochezhonglei.setText(" 轻型客货车 ");

			}
			if (dingzhi_list.get(position).getMax_length().equals("2")) {
				viewHolder.huochezhonglei.setText(" 小型货车 ");

			}
			if (dingzhi_list.get(position).getMax_length().equals("3")) {
				viewHolder.huochezhonglei.setText(" 中型货车 ");


			}
			if (dingzhi_list.get(position).getMax_length().equals("4")) {
				viewHolder.huochezhonglei.setText(" 重型货车 ");
			}

			// goods_weight carries staff, shown with a people-count label, while goods_bulk and
			// goods_number carry work_weekly and work_time.
			viewHolder.gencherenshu.setText(" " + dingzhi_list.get(position).getGoods_weight() + "跟车人数 ");
			viewHolder.meizhogongz.setText(" " + dingzhi_list.get(position).getGoods_bulk() + " ");
			viewHolder.meitiangongzhoshijian.setText(" " + dingzhi_list.get(position).getGoods_number() + " ");
			viewHolder.jiage.setText(dingzhi_list.get(position).getFare() + "元");
			viewHolder.dingdanbianhao.setText(dingzhi_list.get(position).getOrderNo());


			return convertView;
		}

		/**
		 * Caches the child views so the findViewById lookups run once per inflated row.
		 */
		class ViewHolder {
			public TextView time;
			public TextView shanghuodidian;
			public TextView paisongfanwui;
			public TextView huochezhonglei;
			public TextView gencherenshu;
			public TextView meizhogongz;
			public TextView meitiangongzhoshijian;
			public TextView jiage;
			public TextView dingdanbianhao;
			public LinearLayout changkus;
		}
	}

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
