/*
 * Fetches the orders returned for the logged-in driver with item_type=2 and lists them under the
 * title 仓库自提. onCreate binds the views and calls qingqiu, which posts the request. On code "0",
 * qingqiu parses each datalist entry into a changku object in dingzhi_list and messages the
 * handler, which attaches InsBaseAdp_list to the ListView. The adapter reads dingzhi_list on every
 * call, so the list must be filled before that message is handled. Any other code shows the
 * server's resultText in a toast and leaves quxiao_sd visible.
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

/**
 * Activity whose fields are shared by the request callback, the handler and the adapter; all of
 * them touch the views bound in onCreate.
 */
public class Changkuzhiti extends Activity {

    /**
     * Made visible as soon as a response arrives and hidden only when code is "0", so it stays
     * shown for an error code or when reading code fails.
     */
    LinearLayout quxiao_sd;
    TextView etTest;//标题
    ListView list;

    InsBaseAdp_list adapter;//适配器
    TextView fanhui;
    /**
     * Rows parsed from datalist, appended in response order; nothing here clears it, so each
     * successful response adds to what is already there.
     */
    List<changku> dingzhi_list = new ArrayList<>();
    /**
     * Last "code" string from the response, compared with "0" to pick the success branch.
     */
    String code;

    /**
     * Views must be bound before qingqiu runs, because the callback and the handler use quxiao_sd
     * and list.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shizhuzhuanxian_jiedan);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        quxiao_sd = (LinearLayout) findViewById(R.id.quxiao_sd);
        etTest = (TextView) findViewById(R.id.etTest);
        etTest.setText("仓库自提");
        list = (ListView) findViewById(R.id.list);
        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts on every onCreate, so a recreated activity fetches again into a new,
        // empty list.
        qingqiu();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * it links the network callback to the adapter setup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0x111 is handled, and each one builds a fresh adapter over the current
            // dingzhi_list rather than notifying an existing one.
            if (msg.what == 0x111) {
                adapter = new InsBaseAdp_list();
                list.setAdapter(adapter);
            }
        }
    };

    /**
     * Builds the query URL from HOST, the fifth element of jies() as driverId and item_type=2,
     * then posts it with tag "Changkuzhiti" and no body.
     */
    public void qingqiu() {
        final DENGLI_I denglu_cu = new DENGLI_I(this);
        // suju[4] is read without a length check, so jies() must return at least five elements or
        // indexing throws.
        final String suju[] = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/queryItemIndentAll.do"
                + "?driverId=" + suju[4] + "&item_type=2";
        Log.i("返回值----", regpath);

        HttpUtil.doPostConsignJson(regpath, "Changkuzhiti", null, new VolleyUnInterfaceJson(Changkuzhiti.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
                try {
                    // Shown first, so any path that does not reach the success branch leaves it
                    // visible.
                    quxiao_sd.setVisibility(View.VISIBLE);
                    code = jsonObj.getString("code");
                    if (code.equals("0")) {
                        quxiao_sd.setVisibility(View.GONE);
                        // A missing key in any entry throws JSONException, caught below; rows
                        // added before it stay in the list and no adapter message is sent.
                        JSONArray datalist = jsonObj.getJSONArray("datalist");
                        for (int j = 0; j < datalist.length(); j++) {
                            JSONObject jsonObject = datalist.getJSONObject(j);
                            changku xd = new changku();
                            xd.setStart_time(jsonObject.getString("start_time"));
                            xd.setEnd_time(jsonObject.getString("end_time"));
                            xd.setCompany_name(jsonObject.getString("company_name"));
                            xd.setStart_site(jsonObject.getString("start_site"));
                            xd.setEnd_site(jsonObject.getString("end_site"));
                            xd.setGoods_weight(jsonObject.getString("goods_weight"));
                            xd.setGoods_bulk(jsonObject.getString("goods_bulk"));
                            xd.setGoods_number(jsonObject.getString("goods_number"));
                            xd.setMax_length(jsonObject.getString("max_length"));
                            xd.setFare(jsonObject.getString("fare"));
                            xd.setOrderNo(jsonObject.getString("orderNo"));
                            dingzhi_list.add(xd);
                        }
                        // Sent after the loop so the adapter sees the full list; an empty datalist
                        // still attaches an adapter with zero rows.
                        handler.sendEmptyMessage(0x111);
                    } else {
                        try {
                            // Error-code path: the "" + forces a String, and if resultText is
                            // missing the exception is only printed and no toast appears.
                            quxiao_sd.setVisibility(View.VISIBLE);
                            Toast.makeText(Changkuzhiti.this, "" + jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network or Volley failures are only logged; quxiao_sd and the list are left as they
            // were.
            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }
        });
    }

    /**
     * Adapter reading dingzhi_list directly; item ids are simply list positions.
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

        /**
         * Inflates layout_changkuzhiti_list only when no recycled view is given and caches its
         * TextViews in a ViewHolder via setTag; recycled views reuse them through getTag and only
         * have their text rebound.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.layout_changkuzhiti_list, null);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.changkumingcheng = (TextView) convertView.findViewById(R.id.changkumingcheng);
                viewHolder.shangchedidain = (TextView) convertView.findViewById(R.id.shangchedidain);
                viewHolder.xiachedidain = (TextView) convertView.findViewById(R.id.xiachedidain);
                viewHolder.zholiang = (TextView) convertView.findViewById(R.id.zholiang);
                viewHolder.tiji = (TextView) convertView.findViewById(R.id.tiji);
                viewHolder.jianshu = (TextView) convertView.findViewById(R.id.jianshu);
                viewHolder.changdu = (TextView) convertView.findViewById(R.id.changdu);
                viewHolder.jiage = (TextView) convertView.findViewById(R.id.jiage);
                viewHolder.dingdanbianhao = (TextView) convertView.findViewById(R.id.dingdanbianhao);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each call so a recycled row never keeps the previous row's
            // text; e.g. start "08:00" and end "18:00" give "进仓时间:08:00-18:00".
            viewHolder.time.setText("进仓时间:" + dingzhi_list.get(position).getStart_time() + "-" + dingzhi_list.get(position).getEnd_time());
            viewHolder.changkumingcheng.setText(dingzhi_list.get(position).getCompany_name());
            viewHolder.shangchedidain.setText(dingzhi_list.get(position).getStart_site());
            viewHolder.xiachedidain.setText(dingzhi_list.get(position).getEnd_site());
            // Values are shown as received, with padding spaces and unit suffixes: weight "500"
            // shows " 500KG ", and below, fare "300" shows "300元".
            viewHolder.zholiang.setText(" " + dingzhi_list.get(position).getGoods_weight() + "KG ");
            viewHolder.tiji.setText(" " + dingzhi_list.get(position).getGoods_bulk() + "CBM ");
            viewHolder.jianshu.setText(" " + dingzhi_list.get(position).getGoods_number() + "件 ");
            viewHolder.changdu.setText(" " + dingzhi_list.get(position).getMax_length() + "M ");
            viewHolder.jiage.setText(dingzhi_list.get(position).getFare() + "元");
            viewHolder.dingdanbianhao.setText(dingzhi_list.get(position).getOrderNo());
            return convertView;
        }

        class ViewHolder {
            public TextView time;
            public TextView changkumingcheng;
            public TextView shangchedidain;
            public TextView xiachedidain;
            public TextView zholiang;
            public TextView tiji;
            public TextView jianshu;
            public TextView changdu;
            public TextView jiage;
            public TextView dingdanbianhao;
        }
    }
}
