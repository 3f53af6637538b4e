/*
 * Runs a static three-column region picker in a dialog. The first column comes from a string-array
 * resource, the second from a server query by city type and category, and the third from a query
 * by second-level id. All lists, adapters, views, the dialog and selection indices live in shared
 * static fields, so showWXLogDialog must run first to set context, the list views and the dialog
 * before any query or click code uses them. Each finished query fills its list and posts a message
 * to handler, which builds a fresh adapter for that column. A final pick writes "city-name" into
 * the caller's TextView, sets quyu_text in some paths and dismisses the dialog.
 */
package com.hk.meltavo.cooperate.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.model.Region;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//业务区域
public class diqu {
	 /**
	  * Adapter of the first column; created only by handler on message 273, so it is null until
	  * the first dialog has been shown and that message handled.
	  */
	 static InsBaseAdp_list ab;
	 static ListView listView1;
	 static ListView listView2;
	 static ListView listView3;
	 /**
	  * Backing lists for columns one, two and three; each adapter reads its list directly, so
	  * clearing a list must be followed by a notify or a new adapter.
	  */
	 static List<Region> region=new ArrayList<>();
	 static List<Region> region_2=new ArrayList<>();
	 static List<Region> region_3=new ArrayList<>();
	 static Dialog dialog;
	static String code;
	static Context context;
	static TextView yewuquyu_text;
	static TextView didian,quyus,difang,henxian;
	/**
	 * Current city label, either "香港" or "深圳"; it prefixes every result text and picks the
	 * region_id sent to the server.
	 */
	static String leixing;
	static LinearLayout list_yinchan;
	static String[] quyu;
	/**
	 * Name of the last final pick, readable by other classes; third-column clicks do not update
	 * it, so after a third-level pick it still holds the second-level name.
	 */
	public static String quyu_text="";
	static InsBaseAdp_list_2 adp_list_2;
	static InsBaseAdp_list_3 adp_list_3;

	/**
	 * "2" makes a Hong Kong second-column click finish at that level; "1" lets it fetch a third
	 * level. The first-column clicks for "区域" and "地铁" set it.
	 */
	static String quyu_panduan="1";

	public static void showWXLogDialog(Activity activity,Context context_t,TextView yewuquyu_text_t)
	{


		// The first-column entries come from this resource array rather than from the server.
		quyu=context_t.getResources().getStringArray(R.array.quyu_list_Accoun);
		yewuquyu_text=yewuquyu_text_t;
		context=context_t;
		// Each opening resets the city to Hong Kong, whatever was chosen last time.
		leixing="香港";

		/**
		 * 设置地区
		 */
		if(region.size()>=1)
		{
			// Clearing before refilling stops entries from piling up when the dialog is opened
			// again; ab already exists here because the list was filled by an earlier call.
			region.clear();
			ab.notifyDataSetChanged();
		}
		for(int i=0;i<quyu.length;i++)
		{
			Region region_item = new Region();
			region_item.setRegion_name(quyu[i]);
			region.add(region_item);
		}
		// The handler processes this message only after this method returns to its looper (when
		// called on that looper's thread), so listView1, found below, is set by the time the
		// adapter is attached.
		handler.sendEmptyMessage(273);

		View customDialog =View.inflate(activity, R.layout.zone_lis, null);


		listView1=(ListView)customDialog.findViewById(R.id.list_1);
		listView2=(ListView)customDialog.findViewById(R.id.list_2);
		listView3=(ListView)customDialog.findViewById(R.id.list_3);
		 didian=(TextView)customDialog.findViewById(R.id.didian);
		quyus=(TextView)customDialog.findViewById(R.id.quyu);
		difang=(TextView)customDialog.findViewById(R.id.difang);
		 henxian=(TextView)customDialog.findViewById(R.id.henxian);
		TextView shenzheng=(TextView)customDialog.findViewById(R.id.shenzheng);
		TextView xianggang=(TextView)customDialog.findViewById(R.id.xianggang);
		TextView diyihang=(TextView)customDialog.findViewById(R.id.diyihang);
		LinearLayout column=(LinearLayout)customDialog.findViewById(R.id.column);
		LinearLayout select=(LinearLayout)customDialog.findViewById(R.id.select);
		list_yinchan=(LinearLayout)customDialog.findViewById(R.id.list_yinchan);



		// The dialog is shown before its content is set; setContentView then replaces the default
		// alert layout with the inflated picker.
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(customDialog);
		dialog.setCanceledOnTouchOutside(true);

		//点击地区
		xianggang.setOnClickListener(new View.OnClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public void onClick(View v) {

				listView1.setVisibility(View.VISIBLE);
				diyihang.setVisibility(View.VISIBLE);
				// 100 works as the no-selection index, so this clears the first-column highlight
				// whenever the city changes.
				ab.changeSelected(100);
				quyus.setText("");
				didian.setText("香港");
				didian.setTextColor(context.getColor(R.color.lanshe));
				leixing="香港";
				column.setVisibility(View.VISIBLE);
				select.setVisibility(View.GONE);
				xianggang.setTextColor(context.getColor(R.color.lanshe));
				shenzheng.setTextColor(context.getColor(R.color.huishe));

			}
		});
		//点击地区
		shenzheng.setOnClickListener(new View.OnClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public void onClick(View v) {

				listView1.setVisibility(View.VISIBLE);
				diyihang.setVisibility(View.VISIBLE);
				ab.changeSelected(100);
				quyus.setText("");
				didian.setText("深圳");
				didian.setTextColor(context.getColor(R.color.lanshe));
				leixing="深圳";
				column.setVisibility(View.VISIBLE);
				select.setVisibility(View.GONE);
				xianggang.setTextColor(context.getColor(R.color.huishe));
				shenzheng.setTextColor(context.getColor(R.color.lanshe));
			}
		});

	}






	/**
	 * Highlighted row of columns one, two and three; static, so a highlight outlives the adapter
	 * that drew it and is reset only through changeSelected(100).
	 */
	static int mSelect = 100;
	static int mSelects = 100;
	static int mSelectss = 100;

	
	//第一栏信息
		 static class InsBaseAdp_list extends BaseAdapter {

			    /**
			     * Redraws only when the index really changes, so repeated clicks on the same row
			     * cost nothing.
			     */
			    public void changeSelected(int positon) {
			        if (positon != mSelect) {
			        	mSelect = positon;
			            notifyDataSetChanged();
			        }
			    }
			    public InsBaseAdp_list() {
			    }

			    @Override
			    public int getCount() {
			        return region.size();
			    }

			    @Override
			    public Object getItem(int position) {
			        return region.get(position);
			    }

			    @Override
			    public long getItemId(int position) {
			        return position;
			    }
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
            public View getView(final int position, View convertView, ViewGroup parent) {
			    ViewHolder  viewHolder;

			    if (convertView == null) {
			         viewHolder = new  ViewHolder();
			         convertView = LayoutInflater.from(context).inflate( R.layout.layout_zonelist, parent, false);
			        viewHolder.title=(TextView) convertView.findViewById(R.id.dingzhi_biaotis);
				     viewHolder.relative=(RelativeLayout) convertView.findViewById(R.id.relative);
			        convertView.setTag(viewHolder);
			    } else {
			            viewHolder = (ViewHolder) convertView.getTag();
			    }

			    viewHolder.title.setText(region.get(position).getRegion_name());


				    // Colors rows by mSelect: for example, after a click on row 2, only row 2 is
				    // drawn in the accent color and all others in grey.
				    if (mSelect == position) {
					    viewHolder.title.setTextColor(context.getColor(R.color.lanshe));
			        } else {
					    viewHolder.title.setTextColor(context.getColor(R.color.huishe));
			        }

			    // The listener is set again each time a row is drawn; each copy behaves the same,
			    // and the inner position parameter, not the row being drawn, decides what happens.
			    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,	final int position, long id) {
					ab.changeSelected(position);
					// Picking a new first-level item empties the deeper columns and clears their
					// highlights so stale choices do not stay on screen.
					if(region_2.size()>=1)
					{
						region_2.clear();
						adp_list_2.changeSelected(100);
						adp_list_2.notifyDataSetChanged();
					}
					if(region_3.size()>=1)
					{
						region_3.clear();
						adp_list_3.changeSelected(100);
						adp_list_3.notifyDataSetChanged();
					}
					henxian.setVisibility(View.GONE);
					// Three names are checked by text: "不限" finishes at once, as in "香港-不限", while
					// "区域" and "地铁" load the second column.
					if(region.get(position).getRegion_name().equals("不限"))
					{
						quyus.setText("");
						difang.setText("");
						yewuquyu_text.setText(leixing+"-"+region.get(position).getRegion_name());
						quyu_text=	region.get(position).getRegion_name();
						dialog.dismiss();
					}
					if(region.get(position).getRegion_name().equals("区域"))
					{
						quyus.setText("区域");
						difang.setText("");

						// Category "1" is area and "2" is metro, and region_id is "2" for Shenzhen
						// and "1" for Hong Kong; for example, Hong Kong plus area sends
						// qingqiu("1","1") and sets quyu_panduan to "2".
						if(leixing.equals("深圳"))
						{
							qingqiu("2","1");
						}else {
							quyu_panduan="2";
							qingqiu("1","1");

						}

					}
					if(region.get(position).getRegion_name().equals("地铁"))
					{
						quyu_panduan="1";
                         quyus.setText("地铁");
						difang.setText("");

						if(leixing.equals("深圳"))
						{
							qingqiu("2","2");
						}else {
							qingqiu("1","2");

						}

					}


					yewuquyu_text.setTextColor(context.getColor(R.color.lanshe));
				}
			});

			    return convertView;
			}
			    class ViewHolder{
			        public TextView title;
			        public RelativeLayout relative;
			    }
			}


		 /**
		  * 获取区域和地区
		  */
	  public static void  qingqiu(String region_id,String region_state)
	    {
			// The query string carries city and category; the result replaces region_2 only when
			// the reply code is "0", otherwise the second column keeps its old contents.
			String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/region/queryClassSecond.do?&region_id="+region_id+"&region_state="+region_state;
		 Log.i("返回值----",regpath);
			HttpUtil.doPostConsignJson(regpath, "AD_Register", null, new VolleyUnInterfaceJson(
					context, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

				@Override
				public void onSuccess(final JSONObject jsonObj) {
					Log.i("jsonObj返回值----", jsonObj.toString());

					try {
						code = jsonObj.getString("code");
						if (code.equals("0")) {

							JSONArray array = jsonObj.getJSONArray("datalist");

							// The old list is cleared only after a good reply has parsed its array
							// header, so a failed request leaves the previous entries in place.
							region_2.clear();
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = array.getJSONObject(i);
								Region region_item = new Region();

								region_item.setRegion_id(item.getString("region_class_second_id"));

								region_item.setRegion_name(item.getString("region_class_name"));
								Log.i("返回值----", ""+item.getString("region_class_second_id"));
								region_2.add(region_item);
							}
							// A new adapter is built for every reply, which also redraws the
							// column from row 0.
							handler.sendEmptyMessage(274);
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

      //区域
		static class InsBaseAdp_list_2 extends BaseAdapter {

		public void changeSelected(int positon) {
			if (positon != mSelects) {
				mSelects = positon;
				notifyDataSetChanged();
			}
		}
		public InsBaseAdp_list_2() {
		}

		@Override
		public int getCount() {
			return region_2.size();
		}

		@Override
		public Object getItem(int position) {
			return region_2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder  viewHolder;
            // Drawing any second-column row shows the divider; the first-column click hides it
            // again.
            henxian.setVisibility(View.VISIBLE);
			if (convertView == null) {
				viewHolder = new  ViewHolder();
				convertView = LayoutInflater.from(context).inflate( R.layout.layout_zonelist, parent, false);
				viewHolder.title=(TextView) convertView.findViewById(R.id.dingzhi_biaotis);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.title.setText(region_2.get(position).getRegion_name());


			if (mSelects == position) {
				viewHolder.title.setTextColor(context.getColor(R.color.lanshe));
			} else {
				viewHolder.title.setTextColor(context.getColor(R.color.huishe));
			}

			listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,	final int position, long id) {
					adp_list_2.changeSelected(position);
					if(region_3.size()>=1)
					{
						region_3.clear();
						adp_list_3.changeSelected(100);
						adp_list_3.notifyDataSetChanged();
					}
					difang.setText("");
					// Hong Kong area picks end here; for Hong Kong metro and for Shenzhen, row 0
					// ends the pick and any later row fetches its third level by id.
					if(leixing.equals("香港"))
					{
						if(quyu_panduan.equals("2"))
						{
							yewuquyu_text.setText(leixing+"-"+region_2.get(position).getRegion_name());
							quyu_text=region_2.get(position).getRegion_name();
							dialog.dismiss();
						}else {
							if(position>0) {
								qingqiu(region_2.get(position).getRegion_id());
							}else
							{
								yewuquyu_text.setText(leixing+"-"+region_2.get(position).getRegion_name());
								quyu_text=region_2.get(position).getRegion_name();
								dialog.dismiss();
							}
						}
					}else {
						// For example, in Shenzhen a click on row 3 records row 3's name in
						// quyu_text and requests the third column, but the dialog stays open.
						if(position>0) {
							qingqiu(region_2.get(position).getRegion_id());
							quyu_text=region_2.get(position).getRegion_name();
						}else
						{
							yewuquyu_text.setText(leixing+"-"+region_2.get(position).getRegion_name());
							quyu_text=region_2.get(position).getRegion_name();
							dialog.dismiss();
						}
					}

					yewuquyu_text.setTextColor(context.getColor(R.color.lanshe));

				}
			});

			return convertView;
		}
		class ViewHolder{
			public TextView title;
		}
	}




	
	/**
	 * Third and last column; any click on it finishes the pick.
	 */
	static class InsBaseAdp_list_3 extends BaseAdapter {

		public void changeSelected(int positon) {
			if (positon != mSelectss) {
				mSelectss = positon;
				notifyDataSetChanged();
			}
		}
		public InsBaseAdp_list_3() {
		}

		@Override
		public int getCount() {
			return region_3.size();
		}

		@Override
		public Object getItem(int position) {
			return region_3.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder  viewHolder;

			if (convertView == null) {
				viewHolder = new  ViewHolder();
				convertView = LayoutInflater.from(context).inflate( R.layout.layout_zonelist, parent, false);
				viewHolder.title=(TextView) convertView.findViewById(R.id.dingzhi_biaotis);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.title.setText(region_3.get(position).getRegion_name());


			if (mSelectss == position) {
				viewHolder.title.setTextColor(context.getColor(R.color.lanshe));
			} else {
				viewHolder.title.setTextColor(context.getColor(R.color.huishe));
			}

			listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,	final int position, long id) {
					adp_list_3.changeSelected(position);

					// The dialog is dismissed before the result text is written; the lists and
					// views stay in the static fields for the next opening.
					dialog.dismiss();

					yewuquyu_text.setText(leixing+"-"+region_3.get(position).getRegion_name());
					yewuquyu_text.setTextColor(context.getColor(R.color.lanshe));
				}
			});

			return convertView;
		}
		class ViewHolder{
			public TextView title;
		}
	}



	/**
	 * Message codes 273, 274 and 275 each rebuild the adapter of column one, two or three, after
	 * the matching list has been filled.
	 */
	private static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 273) {

				ab = new InsBaseAdp_list();
				listView1.setAdapter(ab);
			}
			if (msg.what == 274) {

				adp_list_2 = new InsBaseAdp_list_2();
				listView2.setAdapter(adp_list_2);
			}
			if (msg.what == 275) {

				adp_list_3 = new InsBaseAdp_list_3();
				listView3.setAdapter(adp_list_3);
			}
		}
	};
	

	
	public static void qingqiu(String region_class_second_id)
	{
		// Fetches the third column for one second-level id; as in the two-argument version, only a
		// reply code of "0" replaces region_3 and posts 275.
		String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/region/queryClassThirdly.do?&region_class_second_id=" + region_class_second_id;
		Log.i("返回值----",regpath);
		HttpUtil.doPostConsignJson(regpath, "xianji", null, new VolleyUnInterfaceJson(
				context, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

			@Override
			public void onSuccess(final JSONObject jsonObj) {
				Log.i("jsonObj返回值----", jsonObj.toString());

				try {
					code = jsonObj.getString("code");
					if (code.equals("0")) {

						JSONArray array = jsonObj.getJSONArray("datalist");

						// Ids and names come from the third-level keys, which differ from the
						// second-level keys parsed above.
						region_3.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONObject item = array.getJSONObject(i);
							Region region_item = new Region();

							region_item.setRegion_id(item.getString("region_class_thirdly_id"));

							region_item.setRegion_name(item.getString("region_class_thirdly_name"));
							Log.i("返回值----", ""+item.getString("region_class_thirdly_id"));
							region_3.add(region_item);
						}
						handler.sendEmptyMessage(275);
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
