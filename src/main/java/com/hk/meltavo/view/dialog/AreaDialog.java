/*
 * Shows a three-level place picker in a dialog and reports the chosen city, area and street to a
 * ConfirmListener. Opening the dialog fetches the city list over HTTP and builds one tab per city.
 * Tapping a city reveals a fixed list of area types loaded from a string resource. Picking an area
 * type other than the first requests second-level regions, and picking a second-level region
 * requests its third-level streets. Each reply is parsed with Gson into a shared list that backs a
 * ListView adapter, while index fields drive both the follow-up queries and the highlight colours.
 */
package com.hk.meltavo.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.cooperate.model.AreaCityInfo;
import com.hk.meltavo.cooperate.model.AreaSecondInfo;
import com.hk.meltavo.cooperate.model.AreaThirdInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyInterface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 城市、地区、街道选择的界面
 */

public class AreaDialog {

    private TextView tvFirstLine;
    private TextView tvSecondLine;
    /**
     * Labels for the first list, read from a string array resource; entry 0 acts as the "confirm
     * now" choice, used by both the first and second list handlers.
     */
    private String[] areaType;// 区域类型
    private String area;// 区域
    private String city;// 城市
    /**
     * Starts as the text "null" and is only replaced by a third-level pick, so a confirmation from
     * the first or second list passes this text as the street.
     */
    private String street = "null";// 街道
    /**
     * All indexes start at -1, which matches no list position, so no row is highlighted at first.
     * This one is set only by a city tab tap and must be set before getAreaData runs, because it
     * indexes areaCityInfos.
     */
    private int areaCityIndex = -1; //城市的索引
    /**
     * Besides driving the first list's highlight, this value is sent to the server as region_state
     * by getAreaData.
     */
    private int areaTypeIndex = -1; //所属的区域的索引
    /**
     * Read by getStreetData to find the parent region id of the street query, and by the second
     * adapter for its highlight.
     */
    private int areaAreaIndex = -1;  //区域的索引
    private int areaStreetIndex = -1; //街道的索引

    private Activity mActivity;
    private Dialog dialog;

    private AreaTypeAdapter areaTypeAdapter;
    private AreaSecondAdapter mAreaSecondAdapter;
    private AreaThirdAdapter mAreaThirdAdapter;
    private ListView listView1;
    /**
     * Called without a null check on every confirming pick, so setOnConfirmListener must be called
     * before the dialog is used.
     */
    private ConfirmListener mConfirmListener;
    /**
     * Null until the city request succeeds; it is assigned straight from the Gson result rather
     * than filled in place.
     */
    private ArrayList<AreaCityInfo> areaCityInfos;
    private ArrayList<AreaSecondInfo> areaSecondInfos;
    private ArrayList<AreaThirdInfo> areaThirdInfos;
    /**
     * Replaced by an array sized to the city count once cities load; the initial array of five
     * holds no views.
     */
    private TextView[] mTextViews;
    private LinearLayout llCity;

    public AreaDialog(Activity activity) {
        areaType = activity.getResources().getStringArray(R.array.quyu_list_Accoun);
        mActivity = activity;
        mTextViews = new TextView[5];
        // These two lists are cleared and refilled in place, never replaced, because the adapters
        // read these same list objects.
        areaSecondInfos = new ArrayList<>();  //第二级区域的集合
        areaThirdInfos = new ArrayList<>(); //第三级区域的集合
    }

    /**
     * 确定监听
     */
    public void setOnConfirmListener(ConfirmListener listener) {
        mConfirmListener = listener;
    }

    public interface ConfirmListener {
        void onConfirm(String city, String area, String street);
    }

    /**
     * Each call inflates a fresh layout, builds a new dialog and fetches the cities again.
     */
    public void showWXLogDialog() {//展示dialog显示框
        /** 自定义显示布局 */
        View customDialog = View.inflate(mActivity, R.layout.dialog_area, null);
        llCity = (LinearLayout) customDialog.findViewById(R.id.ll_city);
        listView1 = (ListView) customDialog.findViewById(R.id.list_1);
        tvFirstLine = (TextView) customDialog.findViewById(R.id.tv_first_line);
        tvSecondLine = (TextView) customDialog.findViewById(R.id.tv_second_line);
        ListView listView2 = (ListView) customDialog.findViewById(R.id.list_2);
        ListView listView3 = (ListView) customDialog.findViewById(R.id.list_3);

        // The request is asynchronous; its callback fills llCity later, which is why llCity is
        // assigned before this call.
        getCityData(); //获取城市的集合
        areaTypeAdapter = new AreaTypeAdapter();
        listView1.setAdapter(areaTypeAdapter);
        mAreaSecondAdapter = new AreaSecondAdapter();  //对区域的适配
        listView2.setAdapter(mAreaSecondAdapter);
        mAreaThirdAdapter = new AreaThirdAdapter();
        listView3.setAdapter(mAreaThirdAdapter);
        dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(true);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {//第一级区域的点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before branching so the adapter refresh colours the tapped row and
                // getAreaData sends this position as region_state.
                areaTypeIndex = position;
                if (position == 0) { //点击的是第一项
                    area = areaType[position];//设置区域为第一级的名称
                    mConfirmListener.onConfirm(city, area, street);
                    dialog.dismiss();
                } else {//点击的是非第一栏的
                    // For example, tapping row 2 recolours row 2, reveals the second header and
                    // queries second-level regions with region_state=2.
                    areaTypeAdapter.notifyDataSetChanged();  //刷新第一栏的列表
                    tvSecondLine.setVisibility(View.VISIBLE); //显示第二栏
                    getAreaData();  //获取第二级的数据
                }
            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//第二级区域的点击
                areaTypeIndex = position;
                Log.i("city",""+city);
                // As in the first list, row 0 ends the pick at once with the first area-type label
                // as the area.
                if (position == 0) {   //点击了第二级的第一项

                    area = areaType[position];
                    mConfirmListener.onConfirm(city, area, street);
                    dialog.dismiss();


                } else if (city.equals("香港地区")) { //香港地区直接确认，不再查询第三级
                    // For this city name the second level is final: the region name becomes the
                    // area, street keeps its current value and no street query is made.
                    area = areaSecondInfos.get(position).getRegion_class_name();
                    mConfirmListener.onConfirm(city, area, street);

                    dialog.dismiss();
                } else { //其他地区继续查询第三级
                    // Recorded before getStreetData, which reads it to look up the parent id; the
                    // refresh below then highlights this row.
                    areaAreaIndex = position;
                    area = areaSecondInfos.get(position).getRegion_class_name();//第二级区域的名称
                    mAreaSecondAdapter.notifyDataSetChanged(); //刷新二级数据的视图
                    getStreetData();  //获取第三级
                }
            }
        });

        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击了第三级
                // A street pick always confirms and closes the dialog, passing the area chosen in
                // the second list.
                areaStreetIndex = position;
                street = areaThirdInfos.get(position).getRegion_class_thirdly_name();//第三级的名称
                mConfirmListener.onConfirm(city, area, street);
                dialog.dismiss();
            }
        });
    }

    /*
        查询第三级的数据
    */
    private void getStreetData() {
        // The only parameter is the id of the second-level row picked last; UrlUtil.getPath joins
        // it onto the query path.
        HashMap<String, String> hashMap = new HashMap<String, String>(1);
        hashMap.put("region_class_second_id", "" + areaSecondInfos.get(areaAreaIndex).getRegion_class_second_id());
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/region/queryClassThirdly.do?", hashMap);
        // onError and onStateError are empty, so a failed request leaves the previous street rows
        // on screen.
        HttpUtil.doPostCon(path, "query_third", null, new VolleyInterface(mActivity, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    LogUtil.i(result.toString());
                    Gson gson = new Gson();
                    ArrayList<AreaThirdInfo> thirdInfos = gson.fromJson(result, new TypeToken<ArrayList<AreaThirdInfo>>() {
                    }.getType());
                    // A null parse result keeps the old rows; otherwise the list is replaced in
                    // full and the third adapter redrawn.
                    if (thirdInfos != null) {
                        areaThirdInfos.clear();
                        areaThirdInfos.addAll(thirdInfos);
                        mAreaThirdAdapter.notifyDataSetChanged();//刷新第三级的列表
                    }

                }

            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onStateError() {

            }
        });
    }

    /*
   获取第二级的数据
    */
    private void getAreaData() {
        // For example, with the second city tapped and type row 3 picked, region_id is that city's
        // id and region_state is 3.
        HashMap<String, String> hashMap = new HashMap<String, String>(2);
        hashMap.put("region_id", "" + areaCityInfos.get(areaCityIndex).getRegion_id());  //地区的集合id
        hashMap.put("region_state", "" + areaTypeIndex); //所属的区域
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/region/queryClassSecond.do?", hashMap);
        HttpUtil.doPostCon(path, "query_second", null, new VolleyInterface(mActivity, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                if (result.toString() != null) {
                    LogUtil.i(result.toString());
                    Gson gson = new Gson();
                    ArrayList<AreaSecondInfo> secondInfos = gson.fromJson(result, new TypeToken<ArrayList<AreaSecondInfo>>() {
                    }.getType());
                    if (secondInfos != null) {
                        // Clearing first means rows from an earlier area type never mix with the
                        // new ones.
                        areaSecondInfos.clear();
                        areaSecondInfos.addAll(secondInfos);
                        mAreaSecondAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onStateError() {

            }
        });
    }

    /*
    获取城市的集合
     */
    private void getCityData() {
        // No parameters are sent; the reply is expected to be a JSON array of city entries.
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/region/queryClass.do?", "con_add_all_sell", null, new VolleyInterface(mActivity, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                if (result.toString() != null) {
                    Gson gson = new Gson();
                    // Later lines read the size of this list without a null check.
                    areaCityInfos = gson.fromJson(result, new TypeToken<ArrayList<AreaCityInfo>>() {
                    }.getType());
                    // Old tabs are removed before the new ones are added.
                    llCity.removeAllViews();
                    mTextViews = new TextView[areaCityInfos.size()];
                    for (int i = 0; i < areaCityInfos.size(); i++) {
                        TextView textView = new TextView(mActivity);
                        textView.setText(areaCityInfos.get(i).getRegion_name());
                        textView.setTextSize(16);
                        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.huishe));
                        // Width 0, height -1 (match parent) and weight 1 give every city an equal
                        // share of the row; with four cities each tab takes a quarter.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1, 1f);
                        textView.setGravity(Gravity.CENTER);
                        llCity.addView(textView, lp);
                        mTextViews[i] = textView;
                        // A tab tap first reveals the first-level header and list, then hands the
                        // tapped view to setTextVisible to mark the selection.
                        mTextViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvFirstLine.setVisibility(View.VISIBLE);
                                listView1.setVisibility(View.VISIBLE);
                                setTextVisible(v);
                            }
                        });
                    }

                }
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onStateError() {

            }
        });
    }

    /**
     * Finds the tapped tab by comparing text, not identity, recording its index and name and
     * colouring it, while every other tab is hidden. Hidden tabs are never shown again, so a
     * different city can only be chosen after the dialog is rebuilt; if two cities share a name,
     * both match and the later index wins.
     */
    private void setTextVisible(View v) {
        TextView textView = (TextView) v;
        for (int j = 0; j < mTextViews.length; j++) {  //查找选择的索引是哪一个
            if (mTextViews[j].getText().equals(textView.getText())) {//选中的城市 隐藏其他城市
               areaCityIndex = j;    //选择的城市的索引
                city=mTextViews[j].getText().toString(); //城市的名称
                mTextViews[j].setTextColor(ContextCompat.getColor(mActivity, R.color.lanshe));  //选中城市的颜色改变
            } else {
                mTextViews[j].setVisibility(View.GONE);
            }
        }
    }


    /**
     * Renders the resource-backed area types; getView reads areaTypeIndex each time, so
     * notifyDataSetChanged is enough to move the highlight.
     */
    private class AreaTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return areaType.length;
        }

        @Override
        public Object getItem(int position) {
            return areaType[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // The row is inflated once and its title view cached in the tag; recycled rows skip
            // the inflate and lookup.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.layout_zonelist, parent, false);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
                viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(areaType[position]);
            // Only the row equal to areaTypeIndex is drawn in the highlight colour; every other
            // row is reset, since recycled rows may still carry it.
            if (areaTypeIndex == position) {
                viewHolder.title.setTextColor(ContextCompat.getColor(mActivity, R.color.lanshe));
            } else {
                viewHolder.title.setTextColor(ContextCompat.getColor(mActivity, R.color.huishe));
            }

            return convertView;
        }

        class ViewHolder {
            public TextView title;

            RelativeLayout relative;
        }
    }

    /**
     * Reads areaSecondInfos directly, so it shows the new rows once getAreaData refills that list
     * and calls notifyDataSetChanged.
     */
    private class AreaSecondAdapter extends BaseAdapter { //第二级区域

        @Override
        public int getCount() {
            return areaSecondInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return areaSecondInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.layout_zonelist, parent, false);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(areaSecondInfos.get(position).getRegion_class_name());

            // Resetting the colour in the else branch matters because a recycled row may still
            // carry the highlight from another position.
            if (areaAreaIndex == position) {//选中项高亮
                viewHolder.title.setTextColor(ContextCompat.getColor(mActivity, R.color.lanshe));
            } else {
                viewHolder.title.setTextColor(ContextCompat.getColor(mActivity, R.color.huishe));
            }
            return convertView;
        }

        class ViewHolder {
            public TextView title;
        }
    }

    /**
     * Reads areaThirdInfos directly; getStreetData refills that list and then refreshes this
     * adapter.
     */
    private class AreaThirdAdapter extends BaseAdapter {
        //街道

        @Override
        public int getCount() {
            return areaThirdInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return areaThirdInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.layout_zonelist, parent, false);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(areaThirdInfos.get(position).getRegion_class_thirdly_name());
            // No highlight is kept here, since picking a street closes the dialog.
            viewHolder.title.setTextColor(ContextCompat.getColor(mActivity, R.color.huishe));
            return convertView;
        }

        class ViewHolder {
            public TextView title;
        }
    }

}
