/*
 * Shows a list of orders for the state held in Home.ZHUANGTAI and lets the user act on each row.
 * qingqiu builds a query from Home.ZHUANGTAI, Home.ZHUANGTAI_dingdan and the array returned by
 * DENGLI_I.jies(), then parses the reply into dingzhi_list. It then posts message 0X111, and the
 * handler builds InsBaseAdp_list over that same list. Row buttons copy the row's ids into the
 * static kuaiche_id and huoche_id, then either act at once or open showWXLogDialog, whose confirm
 * button picks jiedan_s, qingqiu_quxiao or tuichu by the message text. A successful tuichu or
 * qingqiu_quxiao, and every onRestart, clears the list and runs qingqiu again.
 */
package com.hk.meltavo.myself.QuXiaofei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.Xiadan;
import com.hk.meltavo.myself.Mywo.MyDeDindan_xiangxi;
import com.hk.meltavo.myself.Mywo.Pingfen;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiJiedan extends Activity {
	ListView listView;
	/**
	 * Rows from the current fetch. The adapter holds this same list object, so clearing it and
	 * calling notifyDataSetChanged empties the view before a refetch appends new rows.
	 */
	List<Xiadan> dingzhi_list = new ArrayList<Xiadan>();
	String regpath;
	/**
	 * Ids of the row last clicked, with "" meaning the reply held the string "null". The click
	 * handlers set them before any dialog or server action reads them; being public static, code
	 * outside this class can also read them after a detail screen starts.
	 */
	public static String kuaiche_id, huoche_id;
	/**
	 * Overwritten in getView with the bound row's getDistance value, so it holds the value of
	 * whichever row was bound most recently.
	 */
	public static String drivereId;
	/**
	 * Visible only when a successful reply carries no rows: qingqiu shows it on code "0" and hides
	 * it again once the first row is parsed.
	 */
	LinearLayout quxiao_sd;
	TextView textee, etTest_xiaofei;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daiquer_dingdan);
		listView = (ListView) findViewById(R.id.list);
		quxiao_sd = (LinearLayout) findViewById(R.id.quxiao_sd);
		textee = (TextView) findViewById(R.id.textee);
		etTest_xiaofei = (TextView) findViewById(R.id.etTest_xiaofei);
		// The fetch is started before the header is set; rows reach the list later, through the
		// reply callback and the handler.
		qingqiu();
		// 设置图片全屏显示
		StatusBarUtil.setTransparentForImageViewInFragment(DaiJiedan.this, null);
		// 头部显示
		if (Home.ZHUANGTAI.equals("10")) {
			etTest_xiaofei.setText("待接单");
		}
		if (Home.ZHUANGTAI.equals("1")) {
			if (Home.ZHUANGTAI_dingdan.equals("2")) {
				etTest_xiaofei.setText("待确认");
			} else {
				etTest_xiaofei.setText("待接单");
			}
		}
		if (Home.ZHUANGTAI.equals("2")) {
			etTest_xiaofei.setText("已确认");
		}
		if (Home.ZHUANGTAI.equals("3")) {
			if (Home.ZHUANGTAI_dingdan.equals("2")) {
				etTest_xiaofei.setText("待评分");
			} else {
				etTest_xiaofei.setText("去评分");
			}
		}
		if (Home.ZHUANGTAI.equals("4")) {
			etTest_xiaofei.setText("已完成");
		}
		// 点击看详情
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Log.i("jsonObj返回值----", arg2 + "");
				// An id equal to the string "null" is stored as "", which is what jiedan_s and
				// tuichu test to choose between the two id kinds.
				if (dingzhi_list.get(arg2).getExpressId().equals("null")) {
					kuaiche_id = "";
				} else {
					kuaiche_id = dingzhi_list.get(arg2).getExpressId();
				}
				if (dingzhi_list.get(arg2).getLorryId().equals("null")) {
					huoche_id = "";
				} else {
					huoche_id = dingzhi_list.get(arg2).getLorryId();
				}
				Log.i("数值", "kuaiche_id" + kuaiche_id + "huoche_id" + huoche_id);
				// When ZHUANGTAI_dingdan is "2", MyDeDindan_xiangxi opens with Home.ZHUANTAI set
				// to "3" for ZHUANGTAI "2" and "" otherwise. Otherwise ZHUANGTAI "2" opens
				// XiangQing_xing and any other state opens ChaKanXiangXi.
				if (Home.ZHUANGTAI_dingdan.equals("2")) {
					if (Home.ZHUANGTAI.equals("2")) {
						Home.ZHUANTAI = "3";
					} else {
						Home.ZHUANTAI = "";
					}
					Intent intent = new Intent();
					intent.setClass(DaiJiedan.this, MyDeDindan_xiangxi.class);
					startActivity(intent);
				} else {
					if (Home.ZHUANGTAI.equals("2")) {
						Intent intent = new Intent();
						intent.setClass(DaiJiedan.this, XiangQing_xing.class);
						startActivity(intent);
					} else {
						Intent intent1 = new Intent();
						intent1.setClass(DaiJiedan.this, ChaKanXiangXi.class);
						startActivity(intent1);
					}
				}
			}
		});
	}

	private void call(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 请求
	 */
	public void qingqiu() {
		DENGLI_I denglu_cu = new DENGLI_I(DaiJiedan.this);
		String[] yoas_s = denglu_cu.jies();
		// ZHUANGTAI_dingdan "2" queries by driverId using element 4 of jies(); any other value
		// queries by userId using element 1. Both send Home.ZHUANGTAI as indent_state.
		if (Home.ZHUANGTAI_dingdan.equals("2")) {
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getDriverIndentAll.do?driverId=" + yoas_s[4] + "&indent_state=" + Home.ZHUANGTAI;
		} else {
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getDriverIndentAll.do?userId=" + yoas_s[1] + "&indent_state=" + Home.ZHUANGTAI;
		}
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "DaiJiedan_qingqiu_xiangxi", null, new VolleyUnInterfaceJson(DaiJiedan.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
			@Override
			public void onSuccess(JSONObject jsonObj) {
				try {
					Log.i("jsonObj返回值----", jsonObj.toString());
					// Rows are read only when code is "0". For any other code, nothing is added
					// and no adapter is built.
					if (jsonObj.getString("code").equals("0")) {
						quxiao_sd.setVisibility(View.VISIBLE);
						JSONArray datalist = jsonObj.getJSONArray("datalist");
						Xiadan xd;
						for (int i = 0; i < datalist.length(); i++) {
							JSONObject sub_datalist = datalist.getJSONObject(i);
							xd = new Xiadan();
							xd.setWay(sub_datalist.getString("way"));
							// Runs once per row, so any non-empty datalist leaves quxiao_sd
							// hidden.
							quxiao_sd.setVisibility(View.GONE);
							xd.setIndent_time(sub_datalist.getString("create_time"));
							xd.setCar_fare(sub_datalist.getString("fare"));
							xd.setStarting_station_one(sub_datalist.getString("starting_station_one"));
							xd.setEnd_point_one(sub_datalist.getString("end_point_one"));
							xd.setEnd_point(sub_datalist.getString("end_point"));
							xd.setStarting_station(sub_datalist.getString("starting_station"));
							xd.setState(sub_datalist.getString("state"));
							xd.setImage(sub_datalist.getString("head_image"));
							xd.setName(sub_datalist.getString("nick_name"));
							xd.setLorryId(sub_datalist.getString("lorryId"));
							xd.setExpressId(sub_datalist.getString("expressId"));
							// The drivereId field is kept in the model through setDistance;
							// getView reads it back with getDistance.
							xd.setDistance(sub_datalist.getString("drivereId"));
							xd.setVehicle_model_classify(sub_datalist.getString("vehicle_model_classify"));
							dingzhi_list.add(xd);
						}
						// The adapter is built in the handler, not here. The list is complete when
						// the message is sent.
						handler.sendEmptyMessage(0X111);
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
	}

	/**
	 * 返回
	 *
	 * @param view
	 */
	public void fanhui(View view) {
		DaiJiedan.this.finish();
	}

	@Override
	protected void onRestart() {
		// 重新开始
		super.onRestart();
		// Clearing first keeps the refetch from appending a second copy of every row onto the list
		// the adapter already shows.
		dingzhi_list.clear();
		// adapter stays null until the first successful load reaches the handler, so a restart
		// before then would otherwise fail here.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		qingqiu();
	}

	/**
	 * Confirmation dialog whose confirm action is chosen by the text of message, so the callers'
	 * wording decides which server call runs.
	 */
	private void showWXLogDialog(final String message) {
		View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
		TextView dialog_xians_jiage = (TextView) view.findViewById(R.id.dialog_xians_jiage);
		dialog_xians_jiage.setText(message);
		final Dialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		alertDialog.getWindow().setContentView(view);
		// Only the two buttons close the dialog; touches outside it are ignored.
		alertDialog.setCanceledOnTouchOutside(false);
		view.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in this order. "您是否要接单？" contains 接单 and goes to jiedan_s,
				// "是否确认取消订单？" contains 取消订单 and goes to qingqiu_quxiao, and "是否退单？" matches
				// neither and goes to tuichu.
				if (message.contains("接单")) {
					adapter.jiedan_s();
				} else {
					if (message.contains("取消订单")) {
						adapter.qingqiu_quxiao();
					} else {
						adapter.tuichu();
					}
				}
				alertDialog.dismiss();
			}
		});
		view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * List adapter for the order rows. It also holds the server actions that the row buttons and
	 * the dialog trigger.
	 */
	public class InsBaseAdp_list extends BaseAdapter {
		Context context;
		List<Xiadan> list;
		private ImageLoader loader;
		private DisplayImageOptions options;

		public InsBaseAdp_list(Context context, List<Xiadan> list) {
			// 构造函数
			this.context = context;
			this.list = list;
			Log.i("info", "list有没有数据" + list.size());
			loader = ImageLoader.getInstance();
			// One placeholder drawable is used while loading, for an empty URI and on failure.
			// Images are cached in memory and on disk, RGB_565 stores two bytes per pixel, and the
			// large radius rounds the corners.
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_image_loading).showImageForEmptyUri(R.drawable.common_image_loading).showImageOnFail(R.drawable.common_image_loading).displayer(new RoundedBitmapDisplayer(1000)).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions; nothing here assigns stable ids.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			// Views are inflated once and reused through the tag. A reused row keeps any text,
			// icon or visibility that the branches below do not overwrite.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.daiqueren_ab, null);
				viewHolder.shangche = (TextView) convertView.findViewById(R.id.qidian_xiaofei);
				viewHolder.xiache = (TextView) convertView.findViewById(R.id.xiache_xiaofei);
				viewHolder.jiages = (TextView) convertView.findViewById(R.id.jiage_xiaofei);
				viewHolder.diqu = (TextView) convertView.findViewById(R.id.diqu_text_xiaofei);
				viewHolder.shijian_xiaofei = (TextView) convertView.findViewById(R.id.shijian_xiaofei);
				viewHolder.quxiaodingdan = (TextView) convertView.findViewById(R.id.quxiaodingdan);
				viewHolder.jiedan_zhuangtai = (TextView) convertView.findViewById(R.id.jiedan_zhuangtai);
				viewHolder.yiquer = (LinearLayout) convertView.findViewById(R.id.yiquer);
				viewHolder.shijian_xianshi = (LinearLayout) convertView.findViewById(R.id.shijian_xianshi);
				viewHolder.image_toxiang = (ImageView) convertView.findViewById(R.id.image_toxiang);
				viewHolder.shiji_name = (TextView) convertView.findViewById(R.id.shiji_name);
				viewHolder.jiedan_w = (TextView) convertView.findViewById(R.id.jiedan_w);
				viewHolder.xianshi_chetu = (ImageView) convertView.findViewById(R.id.xianshi_chetu);
				convertView.setTag(viewHolder); // 存储ViewHolder
			} else {
				// 获得存储的ViewHolder
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// 判断车辆的类型
			if (dingzhi_list.get(position).getExpressId().equals("null")) {
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("1")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.qingbianxing_meiyouwenz);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("2")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.xiaoxing_meiyowenz);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("3")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.zhongxing_meiyiouwenz);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("4")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.zhongxinghuoche_meiyouwenz);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("5")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.huoguiche_meiyouwenz);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("6")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.huoguiche_meiyouwenz);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("10")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.huoguiche_meiyouwenz);
				}
			} else {
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("1")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.haohua_meiyouwenzhi);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("2")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.putong_meiyouwenzhi);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("3")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("4")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("5")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("6")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
				}
				if (dingzhi_list.get(position).getVehicle_model_classify().equals("10")) {
					viewHolder.xianshi_chetu.setImageResource(R.drawable.haohua_meiyouwenzhi);
				}
			}
			// 判断是哪种状态
			if (Home.ZHUANGTAI.equals("3")) {
				if (Home.ZHUANGTAI_dingdan.equals("2")) {
					viewHolder.quxiaodingdan.setText("查看详情");
				} else {
					viewHolder.quxiaodingdan.setText("去评分");
				}
				viewHolder.jiedan_zhuangtai.setText("待评分");
				viewHolder.yiquer.setVisibility(View.VISIBLE);
				viewHolder.shijian_xianshi.setVisibility(View.GONE);
				loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);
				// list and dingzhi_list are the same object here, because the handler passes
				// dingzhi_list to this adapter, so both index the same row.
				viewHolder.shiji_name.setText(list.get(position).getName());
			}
			if (Home.ZHUANGTAI.equals("1")) {
				if (Home.ZHUANGTAI_dingdan.equals("2")) {
					viewHolder.jiedan_zhuangtai.setText("待确认");
					viewHolder.jiedan_w.setVisibility(View.VISIBLE);
					viewHolder.jiedan_w.setText("   接单   ");
					viewHolder.quxiaodingdan.setText("   退单   ");
				} else {
					viewHolder.jiedan_zhuangtai.setText("待接单");
				}
			}
			if (Home.ZHUANGTAI.equals("2")) {
				loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);
				viewHolder.jiedan_zhuangtai.setText("已确认");
				viewHolder.yiquer.setVisibility(View.VISIBLE);
				viewHolder.shijian_xianshi.setVisibility(View.GONE);
				viewHolder.shiji_name.setText(list.get(position).getName());
			}
			if (Home.ZHUANGTAI.equals("4")) {
				if (Home.ZHUANGTAI_dingdan.equals("2")) {
					viewHolder.quxiaodingdan.setText("查看详情");
				} else {
					viewHolder.quxiaodingdan.setText("查看详情");
				}
				loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);
				viewHolder.jiedan_zhuangtai.setText("已完成");
				viewHolder.yiquer.setVisibility(View.VISIBLE);
				viewHolder.shijian_xianshi.setVisibility(View.GONE);
				viewHolder.shiji_name.setText(list.get(position).getName());
			}
			viewHolder.shijian_xiaofei.setText(list.get(position).getIndent_time());
			viewHolder.shangche.setText(list.get(position).getStarting_station_one());
			viewHolder.xiache.setText(list.get(position).getEnd_point_one());
			// The fare string is shown as received, prefixed with the yuan sign.
			viewHolder.jiages.setText("￥" + list.get(position).getCar_fare());
			drivereId = list.get(position).getDistance();
			// State codes 1 to 7 choose the region label. Codes 3 and 4 share one label, and any
			// other code leaves it unchanged.
			if (list.get(position).getState().equals("1")) {
				viewHolder.diqu.setText("香港本地");
			}
			if (list.get(position).getState().equals("2")) {
				viewHolder.diqu.setText("深圳本地");
			}
			if (list.get(position).getState().equals("3")) {
				viewHolder.diqu.setText("中港跨境");
			}
			if (list.get(position).getState().equals("4")) {
				viewHolder.diqu.setText("中港跨境");
			}
			// Airport rows replace the start and end text with fixed route labels chosen by way 1
			// to 4. A way outside 1 to 4 keeps the starting_station_one and end_point_one values
			// set above.
			if (list.get(position).getState().equals("5")) {
				viewHolder.diqu.setText("机场接送");
				if (dingzhi_list.get(position).getWay().equals("1")) {
					viewHolder.shangche.setText("A线-香港国际机场");
					viewHolder.xiache.setText("深圳湾口岸");
				}
				if (dingzhi_list.get(position).getWay().equals("2")) {
					viewHolder.shangche.setText("B线-香港国际机场");
					viewHolder.xiache.setText("福田口岸");
				}
				if (dingzhi_list.get(position).getWay().equals("3")) {
					viewHolder.shangche.setText("c线-福田口岸");
					viewHolder.xiache.setText("香港国际机场");
				}
				if (dingzhi_list.get(position).getWay().equals("4")) {
					viewHolder.shangche.setText("D线-深圳湾口岸");
					viewHolder.xiache.setText("香港国际机场");
				}
			}
			// States 6 and 7 show the full starting_station and end_point instead of the _one
			// fields.
			if (list.get(position).getState().equals("6")) {
				viewHolder.diqu.setText("时租用车");
				viewHolder.shangche.setText(list.get(position).getStarting_station());
				viewHolder.xiache.setText(list.get(position).getEnd_point());
			}
			if (list.get(position).getState().equals("7")) {
				viewHolder.diqu.setText("日租自驾");
				viewHolder.shangche.setText(list.get(position).getStarting_station());
				viewHolder.xiache.setText(list.get(position).getEnd_point());
			}
			// 接单
			viewHolder.jiedan_w.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dingzhi_list.get(position).getExpressId().equals("null")) {
						kuaiche_id = "";
					} else {
						kuaiche_id = dingzhi_list.get(position).getExpressId();
					}
					if (dingzhi_list.get(position).getLorryId().equals("null")) {
						huoche_id = "";
					} else {
						huoche_id = dingzhi_list.get(position).getLorryId();
					}
					// Only ZHUANGTAI_dingdan "2" together with ZHUANGTAI "1" does anything; the
					// other state branches are empty.
					if (Home.ZHUANGTAI_dingdan.equals("2")) {
						if (Home.ZHUANGTAI.equals("1")) {
							showWXLogDialog("您是否要接单？");
						}
						if (Home.ZHUANGTAI.equals("2")) {
						}
						if (Home.ZHUANGTAI.equals("3")) {
						}
						if (Home.ZHUANGTAI.equals("4")) {
						}
					}
				}
			});

			// 退单、取消订单或评分
			viewHolder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (dingzhi_list.get(position).getExpressId().equals("null")) {
						kuaiche_id = "";
					} else {
						kuaiche_id = dingzhi_list.get(position).getExpressId();
					}
					if (dingzhi_list.get(position).getLorryId().equals("null")) {
						huoche_id = "";
					} else {
						huoche_id = dingzhi_list.get(position).getLorryId();
					}
					if (Home.ZHUANGTAI_dingdan.equals("2")) {
						if (Home.ZHUANGTAI.equals("1")) {
							showWXLogDialog("是否退单？");
						}
						if (Home.ZHUANGTAI.equals("2")) {
							call("10086");
						}
						if (Home.ZHUANGTAI.equals("3")) {
						}
						if (Home.ZHUANGTAI.equals("4")) {
						}
					} else {
						if (Home.ZHUANGTAI.equals("10")) {
							// For ZHUANGTAI "10", the cancel request is sent at once, without a
							// confirmation dialog.
							qingqiu_quxiao();
						}
						if (Home.ZHUANGTAI.equals("1")) {
						}
						if (Home.ZHUANGTAI.equals("2")) {
							showWXLogDialog("是否确认取消订单？");
						}
						if (Home.ZHUANGTAI.equals("3")) {
							// 评分
							Intent intent = new Intent();
							intent.setClass(DaiJiedan.this, Pingfen.class);
							startActivity(intent);
						}
						if (Home.ZHUANGTAI.equals("4")) {
						}
					}
				}
			});
			return convertView;
		}

		/**
		 * 接单
		 */
		public void jiedan_s() {
			// A non-empty kuaiche_id picks the express confirm request; otherwise huoche_id is
			// sent to the lorry confirm request. Element 4 of jies() is passed as driverId in both
			// cases.
			if (kuaiche_id.length() > 0) {
				DENGLI_I denglu_cu = new DENGLI_I(DaiJiedan.this);
				String[] suju = denglu_cu.jies();
				String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setConfirmIndent.do?expressId=" + kuaiche_id + "&driverId=" + suju[4];
				Log.i("返回值----", regpath);
				HttpUtil.doPostConsignJson(regpath, "DaiJiedan_kuaiche", null, new VolleyUnInterfaceJson(DaiJiedan.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						Log.i("接单成功返回值----", jsonObj.toString());
						try {
							if (jsonObj.getString("code").equals("0")) {
								Intent intent = new Intent();
								intent.setClass(DaiJiedan.this, MyDeDindan_xiangxi.class);
								// On code "0", the express path sets Home.ZHUANTAI to "2" before
								// opening the detail screen, while the lorry path below sets "3";
								// the list is not refreshed here.
								Home.ZHUANTAI = "2";
								startActivity(intent);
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
			} else {
				DENGLI_I denglu_cu = new DENGLI_I(DaiJiedan.this);
				String[] suju = denglu_cu.jies();
				String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setConfirmIndent.do?lorryId=" + huoche_id + "&driverId=" + suju[4];
				Log.i("返回值----", regpath);
				HttpUtil.doPostConsignJson(regpath, "DaiJiedan_huoche", null, new VolleyUnInterfaceJson(DaiJiedan.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						Log.i("接单成功返回值----", jsonObj.toString());
						try {
							if (jsonObj.getString("code").equals("0")) {
								Intent intent = new Intent();
								intent.setClass(DaiJiedan.this, MyDeDindan_xiangxi.class);
								Home.ZHUANTAI = "3";
								startActivity(intent);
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
			}
		}

		/***
		 * 退单
		 */
		public void tuichu() {
			// An empty kuaiche_id sends huoche_id to the lorry request; otherwise kuaiche_id goes
			// to the express request.
			if (kuaiche_id.equals("")) {
				String regpath_s = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/retreatIndent.do?lorryId=" + huoche_id;
				Log.i("返回值----", regpath_s);
				HttpUtil.doPostConsignJson(regpath_s, "shiji_tuidan_HUOCHE", null, new VolleyUnInterfaceJson(DaiJiedan.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						Log.i("jsonObj返回值----", jsonObj.toString());
						// The list is refreshed on any success callback, without checking the
						// reply's code.
						dingzhi_list.clear();
						adapter.notifyDataSetChanged();
						qingqiu();
					}

					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
					}
				});
			} else {
				String regpath_s = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/retreatIndent.do?expressId=" + kuaiche_id;
				Log.i("返回值----", regpath_s);
				HttpUtil.doPostConsignJson(regpath_s, "SHIJI_TUIDAN_KUAICHE", null, new VolleyUnInterfaceJson(DaiJiedan.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						Log.i("jsonObj返回值----", jsonObj.toString());
						dingzhi_list.clear();
						adapter.notifyDataSetChanged();
						qingqiu();
					}

					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
					}
				});
			}
		}

		/**
		 * 请求取消订单
		 */
		public void qingqiu_quxiao() {
			DENGLI_I denglu_cu = new DENGLI_I(DaiJiedan.this);
			String[] yoas_s = denglu_cu.jies();
			// Both ids go in one request, with "" for the kind the row lacks, plus element 1 of
			// jies() as userId.
			String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/deleteIntent.do?userId=" + yoas_s[1] + "&expressId=" + kuaiche_id + "&lorryId=" + huoche_id;
			Log.i("返回值----", regpath);
			HttpUtil.doPostConsignJson(regpath, "DaiJiedan_quxiao", null, new VolleyUnInterfaceJson(DaiJiedan.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
				@Override
				public void onSuccess(JSONObject jsonObj) {
					try {
						Log.i("jsonObj返回值----", jsonObj.toString());
						// The list is cleared and refetched only when code is "0"; any other reply
						// leaves the rows as they were.
						if (jsonObj.getString("code").equals("0")) {
							dingzhi_list.clear();
							adapter.notifyDataSetChanged();
							qingqiu();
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
		}

		/**
		 * Holds the row's child views so findViewById runs only when a row is first inflated.
		 */
		class ViewHolder {
			public TextView shangche, xiache, jiages, diqu, jiedan_zhuangtai, shijian_xiaofei, quxiaodingdan, shiji_name, jiedan_w;
			public LinearLayout yiquer, shijian_xianshi;
			public ImageView image_toxiang, xianshi_chetu;
		}
	}

	/**
	 * Null until the handler receives 0X111; showWXLogDialog and the refresh callbacks reach the
	 * row actions through this field.
	 */
	InsBaseAdp_list adapter;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0X111) {
				// A new adapter over the same dingzhi_list is made for each successful load and
				// replaces the previous one on the ListView.
				adapter = new InsBaseAdp_list(DaiJiedan.this, dingzhi_list);
				listView.setAdapter(adapter);
			}
		}
	};
}
