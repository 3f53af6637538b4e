/*
 * Shows the driver's hourly-rental jobs and lets the driver bid on one. onCreate reads the driver
 * id and binds the views. It then calls qingqiu, which fetches a JSON array of HourRentInfo with
 * item_type=1, fills dingzhi_list and posts message 0x111 so the handler attaches a fresh
 * InsBaseAdp_list to the ListView. Each row's bid area opens a MyDialog seeded with that row's
 * fare, and the entered amount goes to confirmPrice. On success confirmPrice closes the screen
 * with RESULT_OK. A failed fetch reveals the quxiao_sd layout instead of filling the list.
 */
package com.hk.meltavo.car.activity.Qitaxiangm;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.pagingdvertising.model.HourRentInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.dialog.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class Shizhuzhuanxian extends Activity {
    TextView fanhui;
    /**
     * Created in the constructor, so it already exists when onCreate calls initData.
     */
    private DENGLI_I saveData;

    /**
     * Set by initData from element 4 of saveData.jies() and used in both the list query and the
     * bid request.
     */
    private String driverId;

    InsBaseAdp_list adapter;
    ListView list;
    /**
     * Shared between qingqiu, which refills it, and the adapter, which reads it by position.
     */
    List<HourRentInfo> dingzhi_list = new ArrayList<>();
    LinearLayout quxiao_sd;

    public Shizhuzhuanxian() {
        this.saveData = new DENGLI_I(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shizhuzhuanxian_jiedan);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Must run before qingqiu so driverId is set when the request URL is built.
        initData();
        quxiao_sd = (LinearLayout) findViewById(R.id.quxiao_sd);
        list = (ListView) findViewById(R.id.list);
        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after the findViewById lookups so the callbacks can already use quxiao_sd and,
        // through the handler, list.
        qingqiu();
    }

    private void initData() {
        driverId = saveData.jies()[4];
    }

    public void qingqiu() {
        // Query for this driver's item_type=1 jobs; driverId is concatenated into the URL as is.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/queryItemIndentAll.do?driverId=" + driverId + "&item_type=1";

        HttpUtil.doGet(regpath, "HourRent", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result.toString());
                Gson gson = new Gson();
                // Gson reads the whole body as a JSON array, and each element becomes one
                // HourRentInfo.
                ArrayList<HourRentInfo> hourRentInfos = gson.fromJson(result, new TypeToken<ArrayList<HourRentInfo>>() {
                }.getType());
                // Clearing first makes a repeat call replace the rows rather than append to them.
                dingzhi_list.clear();
                dingzhi_list.addAll(hourRentInfos);
                // The adapter is bound in the handler rather than here, and handleMessage acts
                // only on 0x111.
                handler.sendEmptyMessage(0x111);
            }

            @Override
            public void onError(VolleyError error) {
                // Both error paths show quxiao_sd, and no adapter is set, so the ListView stays
                // empty.
                quxiao_sd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStateError() {
                quxiao_sd.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                // Each 0x111 builds a new adapter over the same dingzhi_list instead of notifying
                // an existing one.
                adapter = new InsBaseAdp_list();
                list.setAdapter(adapter);
            }
        }
    };


    /**
     * Sends a bid for one item. The double is concatenated straight into the query, so an input of
     * "150" becomes 150.0 and the URL carries auction_number=150.0.
     */
    private void confirmPrice(int itemId, final double enterTheMountPrice) {
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndentAuction.do?itemId=" + itemId + "&auction_number=" + enterTheMountPrice + "&driverId=" + driverId;

        HttpUtil.doGet(path, "BID_PRICE", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result.toString());
                Toast.makeText(Shizhuzhuanxian.this, "竞拍成功", Toast.LENGTH_SHORT).show();
                // Only the success path sets a result, and it does so before finish so the
                // launching activity receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                // On failure the screen stays open and no result is set.
                Toast.makeText(Shizhuzhuanxian.this, "竞拍失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStateError() {

            }
        });

    }

    /**
     * Holds the most recent bid dialog so its listener can dismiss it; each click on a bid area
     * replaces it.
     */
    private MyDialog myDialog;

    /**
     * Row adapter over dingzhi_list, where positions double as item ids.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New rows inflate and cache their child views in a ViewHolder; recycled rows take the
            // holder back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.layout_huocheqitaxiangmu_list, null);

                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.shiyondiqu = (TextView) convertView.findViewById(R.id.shiyondiqu);
                viewHolder.huocheleix = (TextView) convertView.findViewById(R.id.huocheleix);
                viewHolder.zhuyonshisu = (TextView) convertView.findViewById(R.id.zhuyonshisu);
                viewHolder.shangchedidain = (TextView) convertView.findViewById(R.id.shangchedidain);
                viewHolder.xiachedidain = (TextView) convertView.findViewById(R.id.xiachedidain);
                viewHolder.jiage = (TextView) convertView.findViewById(R.id.jiage);
                viewHolder.dingdanbianhao = (TextView) convertView.findViewById(R.id.dingdanbianhao);
                viewHolder.ll_bid_price = (LinearLayout) convertView.findViewById(R.id.ll_bid_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.time.setText("租用时间:" + dingzhi_list.get(position).getStart_time());


            // allow_circuit codes 1 to 4 pick a region pair; for example, "3" shows Hong Kong to
            // Shenzhen. Any other code sets no text.
            if (dingzhi_list.get(position).getAllow_circuit().equals("1")) {
                viewHolder.shiyondiqu.setText("香港-香港");
            }
            if (dingzhi_list.get(position).getAllow_circuit().equals("2")) {
                viewHolder.shiyondiqu.setText("深圳-深圳");

            }

            if (dingzhi_list.get(position).getAllow_circuit().equals("3")) {
                viewHolder.shiyondiqu.setText(" 香港-深圳 ");

            }

            if (dingzhi_list.get(position).getAllow_circuit().equals("4")) {
                viewHolder.shiyondiqu.setText(" 深圳-香港 ");

            }


            // vehicle_model_classify codes 1 to 4 pick a truck size from light van up to heavy
            // truck; any other code sets no text.
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("1")) {
                viewHolder.huocheleix.setText(" 轻型客货车 ");

            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("2")) {
                viewHolder.huocheleix.setText(" 小型货车 ");

            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("3")) {
                viewHolder.huocheleix.setText(" 中型货车 ");
            }
            if (dingzhi_list.get(position).getVehicle_model_classify().equals("4")) {
                viewHolder.huocheleix.setText(" 重型货车 ");
            }


            // rent_number is shown as a count of hours, so 4 gives " 4小时 ".
            viewHolder.zhuyonshisu.setText(" " + dingzhi_list.get(position).getRent_number() + "小时 ");

            viewHolder.shangchedidain.setText(dingzhi_list.get(position).getStart_site());
            viewHolder.xiachedidain.setText(dingzhi_list.get(position).getEnd_site());
            viewHolder.jiage.setText(dingzhi_list.get(position).getFare() + "元");
            viewHolder.dingdanbianhao.setText(dingzhi_list.get(position).getOrderNo());

            // 竞价
            viewHolder.ll_bid_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(Shizhuzhuanxian.this, dingzhi_list.get(position).getFare(), 3);
                    myDialog.show();
                    myDialog.setOnSettingListener(new MyDialog.EditListener() {
                        @Override
                        public void onSetting(String content) {
                            myDialog.dismiss();
                            // content must parse as a double, because Double.valueOf throws
                            // NumberFormatException otherwise. The item id comes from the row, not
                            // from the dialog.
                            confirmPrice(dingzhi_list.get(position).getItemId(), Double.valueOf(content));
                        }
                    });
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views so the findViewById lookups run once per inflated row.
         */
        class ViewHolder {
            public TextView time;
            public TextView shiyondiqu;
            public TextView huocheleix;
            public TextView zhuyonshisu;
            public TextView shangchedidain;
            public TextView xiachedidain;
            public TextView jiage;
            public TextView dingdanbianhao;
            public LinearLayout ll_bid_price;
        }
    }

}
