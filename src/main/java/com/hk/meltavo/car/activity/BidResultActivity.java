/*
 * Shows the logged-in driver's bid results in a pull-to-refresh list. onCreate runs initData
 * first, which builds the empty list and adapter and reads the driver id. It then runs initView,
 * which binds the views, shows the progress dialog and starts the first refresh. refresh sends a
 * GET with the driver id; on success it parses the JSON array into BidResultInfo objects and swaps
 * them into the shared list, and every outcome hides the dialog and the refresh spinner. The inner
 * adapter reads that same list and picks, per row, a detailed layout for state 1 with ordstate 3
 * or a short summary otherwise.
 */
package com.hk.meltavo.car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.model.BidResultInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.util.ArrayList;

public class BidResultActivity extends Activity implements View.OnClickListener{
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView fanhui;
    private ListView lv_bid_result;
    private BidResultAdapter mBidResultAdapter;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Backing list for the adapter; created once in initData and afterwards only cleared and
     * refilled, so the adapter keeps reading the same object.
     */
    private ArrayList<BidResultInfo> mBidResultInfos;
    /**
     * Taken from index 4 of the array returned by DENGLI_I.jies() and appended to the query URL.
     */
    private String driverId;
    /**
     * Label arrays from resources, indexed by one-based codes from the server; filled in getView
     * whenever a row is inflated.
     */
    private String[] carLine;
    private String[] truckType;

    @Override    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_result);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // initData must run first: initView attaches the adapter and calls refresh, and both use
        // the list, adapter and driver id set there.
        initData();
        initView();
    }

    private void initData() {
        mBidResultInfos = new ArrayList<>();
        mBidResultAdapter = new BidResultAdapter();
        DENGLI_I saveData=new DENGLI_I(this);
        String str[] = saveData.jies();
        // Assumes jies() returns at least five entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        driverId=str[4];
    }

    private void initView() {
        fanhui = (TextView) findViewById(R.id.fanhui);
        lv_bid_result = (ListView) findViewById(R.id.lv_bid_result);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.lanshe));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                }
        );
        fanhui.setOnClickListener(this);
        lv_bid_result.setAdapter(mBidResultAdapter);
        mCustomProgressDialog = new CustomProgressDialog(this);
        // The dialog covers only the first load; swipe refreshes show the spinner instead, and
        // each refresh callback clears both, so whichever indicator is showing goes away.
        mCustomProgressDialog.show();
        refresh();
    }

    private void refresh() {
        // Example: driverId "17" gives HOST followed by
        // /ninetyNineOpen/items/queryItemIndentAuction.do?driverId=17; the id is concatenated as
        // is.
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/queryItemIndentAuction.do?driverId=" + driverId;
        LogUtil.i(url);
        HttpUtil.doGet(url, "BID_RESULT", null, new VolleyInterface(this, VolleyInterface.mListener,
                VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String string) {
                mCustomProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                // An empty body leaves the current list untouched, so the rows from the last
                // successful load stay on screen.
                if (!TextUtils.isEmpty(string)) {
                    LogUtil.i(string);
                    Log.i("竞价结果",string);
                    Gson gson = new Gson();
                    // The body must be a JSON array of objects matching BidResultInfo; the
                    // TypeToken carries the generic list type to Gson.
                    ArrayList<BidResultInfo> bidResultInfos = gson.fromJson(string, new
                            TypeToken<ArrayList<BidResultInfo>>() {
                            }.getType());
                    // Clear-then-addAll keeps the same list instance the adapter reads, and
                    // notifyDataSetChanged then redraws the rows.
                    mBidResultInfos.clear();
                    mBidResultInfos.addAll(bidResultInfos);
                    mBidResultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Failures leave the list as it was; only the indicators are cleared.
                mCustomProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onStateError() {
                mCustomProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity if a request is
        // still pending when it closes.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener; clicking it closes the screen.
        switch (v.getId()){
            case R.id.fanhui:
                finish();
                break;
        }
    }

    /**
     * Reads mBidResultInfos directly, so changes to that list show only after
     * notifyDataSetChanged.
     */
    class BidResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBidResultInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mBidResultInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so rows have no stable ids across refreshes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New rows are inflated and their views looked up once into a ViewHolder stored as the
            // tag; recycled rows reuse that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Loading the label arrays here is enough because the first row drawn has no view
                // to recycle, so they are set before any bind reads them.
                carLine = getResources().getStringArray(R.array.car_line);
                truckType = getResources().getStringArray(R.array.truck_type);
                convertView = getLayoutInflater().inflate(R.layout.item_bid_result, null);
                viewHolder.xiangxi=(LinearLayout)convertView.findViewById(R.id.xiangxi);
                  viewHolder.xiangxi_er=(LinearLayout)convertView.findViewById(R.id.xiangxi_er);
                viewHolder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.mTvFirst = (TextView) convertView.findViewById(R.id.tv_first);
                viewHolder.mTvFirstContent = (TextView) convertView.findViewById(R.id.tv_first_content);
                viewHolder.mChangkus = (LinearLayout) convertView.findViewById(R.id.changkus);
                viewHolder.mTvCarType = (TextView) convertView.findViewById(R.id.tv_car_type);
                viewHolder.mTvCarTime = (TextView) convertView.findViewById(R.id.tv_car_time);
                viewHolder.mLlCarType = (LinearLayout) convertView.findViewById(R.id.ll_car_type);
                viewHolder.mTvSecond = (TextView) convertView.findViewById(R.id.tv_second);
                viewHolder.mTvSecondContent = (TextView) convertView.findViewById(R.id.tv_second_content);
                viewHolder.mTvThird = (TextView) convertView.findViewById(R.id.tv_third);
                viewHolder.mTvThirdContent = (TextView) convertView.findViewById(R.id.tv_third_content);
                viewHolder.mTvKg = (TextView) convertView.findViewById(R.id.tv_kg);
                viewHolder.mTvCbm = (TextView) convertView.findViewById(R.id.tv_cbm);
                viewHolder.mTvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
                viewHolder.mTvLength = (TextView) convertView.findViewById(R.id.tv_length);
                viewHolder.mLlGoodsInfo = (LinearLayout) convertView.findViewById(R.id.ll_goods_info);
                viewHolder.mTvForth = (TextView) convertView.findViewById(R.id.tv_forth);
                viewHolder.mTvForthContent = (TextView) convertView.findViewById(R.id.tv_forth_content);
                viewHolder.mLlForth = (LinearLayout) convertView.findViewById(R.id.ll_forth);
                viewHolder.mTvMoney = (TextView) convertView.findViewById(R.id.tv_money);
                viewHolder.mTvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
                viewHolder.mTvGrabPrice = (TextView) convertView.findViewById(R.id.tv_grab_price);

                viewHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_time_s);
                viewHolder.tv_result_type= (TextView) convertView.findViewById(R.id.tv_result_type);
                viewHolder.tv_content= (TextView) convertView.findViewById(R.id.tv_content);
                viewHolder.tv_orderId= (TextView) convertView.findViewById(R.id.tv_orderId);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both containers are hidden first so a recycled row starts from a known state before
            // one of the branches below shows the right one.
            viewHolder.xiangxi.setVisibility(View.GONE);
            viewHolder.xiangxi_er.setVisibility(View.GONE);
            // State 1 with ordstate 3 selects the detailed layout; any other combination falls to
            // the summary in the else branch. In this branch getItem_type() must be non-null,
            // since equals is called on it.
            if( mBidResultInfos.get(position).getState()==1&&mBidResultInfos.get(position).getOrdstate()==3 ) {
                viewHolder.xiangxi.setVisibility(View.GONE);
                viewHolder.xiangxi_er.setVisibility(View.VISIBLE);
                // The three item types are checked with separate ifs; a type matching none of them
                // leaves the detail texts as the recycled row had them.
                if (mBidResultInfos.get(position).getItem_type().equals("时租专线")) {
                    viewHolder.mTvFirst.setText("使用地区:");
                    // allow_circuit is a one-based numeric string: "2" maps to carLine[1]. A value
                    // of 0, one above the array length, or a non-numeric string throws.
                    viewHolder.mTvFirstContent.setText(" " + carLine[Integer.valueOf(mBidResultInfos.get(position).getAllow_circuit()) - 1] + " ");
                    viewHolder.mTvSecond.setText("上车地点:");
                    viewHolder.mTvSecondContent.setText(mBidResultInfos.get(position).getStart_site());
                    viewHolder.mTvThird.setText("下车地点:");
                    viewHolder.mTvThirdContent.setText(mBidResultInfos.get(position).getEnd_site());
                    // Same one-based mapping as carLine: vehicle_model_classify "1" shows
                    // truckType[0].
                    viewHolder.mTvCarType.setText(truckType[Integer.valueOf(mBidResultInfos.get(position).getVehicle_model_classify()) -
                            1]);
                    viewHolder.mTvCarTime.setText(mBidResultInfos.get(position).getCreate_time());
                    viewHolder.mTvTime.setText("租用时间: " + mBidResultInfos.get(position).getStart_time());
                    // Hourly rental shows the vehicle row and hides the goods and fourth rows.
                    viewHolder.mLlForth.setVisibility(View.GONE);
                    viewHolder.mLlGoodsInfo.setVisibility(View.GONE);
                    viewHolder.mLlCarType.setVisibility(View.VISIBLE);
                }
                if (mBidResultInfos.get(position).getItem_type().equals("仓库寄提")) {
                    viewHolder.mTvFirst.setText("仓库名称:");
                    viewHolder.mTvFirstContent.setText(mBidResultInfos.get(position).getCompany_name());
                    viewHolder.mTvSecond.setText("收货地址:");
                    viewHolder.mTvSecondContent.setText(mBidResultInfos.get(position).getStart_site());
                    viewHolder.mTvThird.setText("交互地址:");
                    viewHolder.mTvThirdContent.setText(mBidResultInfos.get(position).getEnd_site());
                    viewHolder.mLlForth.setVisibility(View.GONE);
                    viewHolder.mLlGoodsInfo.setVisibility(View.VISIBLE);
                    viewHolder.mLlCarType.setVisibility(View.GONE);
                    // Warehouse rows show goods figures with units appended; for example, weight
                    // 50 is shown as " 50kg ".
                    viewHolder.mTvKg.setText(" " + mBidResultInfos.get(position).getGoods_weight() + "kg ");
                    viewHolder.mTvCbm.setText(" " + mBidResultInfos.get(position).getGoods_bulk() + "cbm ");
                    viewHolder.mTvAmount.setText(" " + mBidResultInfos.get(position).getGoods_number() + "件 ");
                    viewHolder.mTvLength.setText(" " + mBidResultInfos.get(position).getMax_length() + "m ");
                    viewHolder.mTvTime.setText("进仓时间: " + mBidResultInfos.get(position).getStart_time() + " - " + mBidResultInfos.get(position).getEnd_time());
                }
                if (mBidResultInfos.get(position).getItem_type().equals("商店配送")) {
                    viewHolder.mTvFirst.setText("上货地点:");
                    viewHolder.mTvFirstContent.setText(mBidResultInfos.get(position).getStart_site());
                    viewHolder.mTvSecond.setText("派送范围:");
                    // Delivery range and weekly schedule are blanked, and the fourth row holding
                    // the daily label stays hidden.
                    viewHolder.mTvSecondContent.setText("");
                    viewHolder.mTvThird.setText("每周工作:");
                    viewHolder.mTvThirdContent.setText("");
                    viewHolder.mTvForth.setText("每天工作:");
                    viewHolder.mLlForth.setVisibility(View.GONE);
                    viewHolder.mLlGoodsInfo.setVisibility(View.GONE);
                    viewHolder.mLlCarType.setVisibility(View.VISIBLE);
                    // Same one-based truck type lookup as in the hourly rental branch.
                    viewHolder.mTvCarType.setText(truckType[Integer.valueOf(mBidResultInfos.get(position).getVehicle_model_classify()) - 1]);
                    viewHolder.mTvTime.setText("配送时间: " + mBidResultInfos.get(position).getStart_time() + " - " + mBidResultInfos.get(position).getEnd_time());
                }
            }else {
                viewHolder.xiangxi.setVisibility(View.VISIBLE);
                viewHolder.xiangxi_er.setVisibility(View.GONE);
                // Summary rows show the lever word, item type, creation time and order number,
                // with no type-specific handling.
                BidResultInfo bInfo=mBidResultInfos.get(position);
                viewHolder.tv_content.setText(bInfo.getLever_word());
                viewHolder.tv_result_type.setText(bInfo.getItem_type());
                viewHolder.tv_time.setText(bInfo.getCreate_time());
                viewHolder.tv_orderId.setText(bInfo.getOrderNo());

            }

            return convertView;
        }

        /**
         * Cache of a row's views so scrolling does not repeat findViewById; the first group serves
         * the detailed layout, and the last six fields hold the container toggles and the summary
         * texts.
         */
        class ViewHolder {
            private TextView mTvTime;
            private TextView mTvFirst;
            private TextView mTvFirstContent;
            private LinearLayout mChangkus;
            private TextView mTvCarType;
            private TextView mTvCarTime;
            private LinearLayout mLlCarType;
            private TextView mTvSecond;
            private TextView mTvSecondContent;
            private TextView mTvThird;
            private TextView mTvThirdContent;
            private TextView mTvKg;
            private TextView mTvCbm;
            private TextView mTvAmount;
            private TextView mTvLength;
            private LinearLayout mLlGoodsInfo;
            private TextView mTvForth;
            private TextView mTvForthContent;
            private LinearLayout mLlForth;
            private TextView mTvMoney;
            private TextView mTvOrderNum;
            private TextView mTvGrabPrice;

            private LinearLayout xiangxi;
            private LinearLayout xiangxi_er;
            private TextView tv_time;
            private TextView tv_result_type;
            private TextView tv_content;
            private TextView tv_orderId;

        }
    }

}
