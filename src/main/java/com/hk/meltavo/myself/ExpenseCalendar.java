/*
 * Shows the logged-in user's wallet history as a list of rows with time, account name, amount and
 * a type icon. onCreate binds the ListView, starts the network load in jiage, then wires
 * pull-to-refresh in initView. A successful response is parsed with Gson and appended to the
 * shared Expense list. A message with what 0x111 then makes the Handler attach a fresh adapter on
 * the main thread. A refresh waits two seconds, empties the list and calls jiage again.
 */
package com.hk.meltavo.myself;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.model.Expense;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseCalendar extends Activity {
    /**
     * Built during field initialisation with this Activity; jiage takes the user id from element 1
     * of the array its jies() returns.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    ListView list_kuaiche;
    /**
     * This list field shares its name with the Expense model type. In expressions such as
     * Expense.addAll the name means the field, while Expense.class and type declarations still
     * mean the class. It is the adapter's only data source.
     */
    List<Expense.DatalistBean> Expense = new ArrayList<>();
    /**
     * Created during Activity construction on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // 0x111 is the only code sent, by jiage's success path. Each arrival builds a new
            // adapter instead of notifying the old one, and from then on the adapter field is
            // non-null.
            if (msg.what == 0x111) {
                adapter = new InsBaseAdp_list();
                list_kuaiche.setAdapter(adapter);
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_calendar);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        list_kuaiche = (ListView) findViewById(R.id.list_kuaiche);
        // jiage starts before initView, so the refresh listener is attached only after the first
        // request is already sent.
        jiage();
        initView();
    }

    /**
     * Closes this screen; the View argument is not used.
     */
    public void fanhui(View v) {
        finish();
    }

    //余额明细
    public void jiage() {

        // Index 1 of jies() is taken as the user id; an array shorter than two elements would
        // throw here before any request is sent.
        String user_id = denglu_cu.jies()[1];
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/getHistoryWallet.do?userId=" + user_id;
        Log.i("返回值----", regpath);
        // The request body is null; the user id travels only in the query string.
        HttpUtil.doPostConsignJson(regpath, "getHistoryWallet", null, new VolleyUnInterfaceJson(this,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {


            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
                try {
                    // Only code "0" counts as success. Any other code leaves the list unchanged,
                    // and a missing code key ends in the catch.
                    if (jsonObj.getString("code").equals("0")) {
                        Gson gson = new Gson();
                        particulars = gson.fromJson(jsonObj.toString(), Expense.class);
                        // Appends rather than replaces, so two loads without a clear would show
                        // every row twice; the refresh path clears first.
                        Expense.addAll(particulars.getDatalist());
                        handler.sendEmptyMessage(0x111);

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

    InsBaseAdp_list adapter;

    class InsBaseAdp_list extends BaseAdapter {
        @Override
        public int getCount() {
            return Expense.size();
        }

        @Override
        public Object getItem(int position) {
            return Expense.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the ViewHolder stored in a recycled row's tag, so findViewById runs only once
            // per inflated row.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.expensecalendar_ab, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.jiage = (TextView) convertView.findViewById(R.id.jiage);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Concatenating with "" turns add_time into text whatever its type, and a null shows
            // as the word null.
            viewHolder.time.setText("" + Expense.get(position).getAdd_time());
            viewHolder.name.setText(Expense.get(position).getAccount_name());
            viewHolder.jiage.setText("￥" + Expense.get(position).getAmount());
            // Cleared first so a recycled row never keeps the previous row's icon; an empty item
            // or one matching no case leaves the row without an icon.
            viewHolder.image.setImageDrawable(null);
            if (!Expense.get(position).getItem().equals("")) {
                /**
                 * 用车类型
                 * 不传或为0时 积分 1时 快车 2时 货车 3时包车   4时旅游 11 机票
                 */
                switch (Expense.get(position).getItem()) {
                    // A String switch: item "4" selects lvyou_i and "11" selects jipiao_i. "2" and
                    // "3" share huoche_i, and any other string falls to default, leaving the image
                    // empty.
                    case "0":
                        viewHolder.image.setImageResource(R.drawable.jifen_i);
                        break;
                    case "1":
                        viewHolder.image.setImageResource(R.drawable.kuaiche_i);

                        break;
                    case "2":
                        viewHolder.image.setImageResource(R.drawable.huoche_i);
                        break;
                    case "3":
                        viewHolder.image.setImageResource(R.drawable.huoche_i);
                        break;
                    case "4":
                        viewHolder.image.setImageResource(R.drawable.lvyou_i);
                        break;
                    case "5":
                        viewHolder.image.setImageResource(R.drawable.baoxian_i);
                        break;
                    case "6":
                        viewHolder.image.setImageResource(R.drawable.jimai_i);
                        break;
                    case "7":
                        viewHolder.image.setImageResource(R.drawable.shangcheng_i);
                        break;
                    case "8":
                        viewHolder.image.setImageResource(R.drawable.minsu_i);
                        break;
                    case "9":
                        viewHolder.image.setImageResource(R.drawable.zuren_i);
                        break;
                    case "10":
                        viewHolder.image.setImageResource(R.drawable.ic_launcher);
                        break;
                    case "11":
                        viewHolder.image.setImageResource(R.drawable.jipiao_i);
                        break;
                    default:
                        break;
                }
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView image;
            public TextView time, jiage, name;
        }
    }

    /**
     * Holds the last parsed response; only its datalist is used, copied into the Expense list.
     */
    Expense particulars;
    private SwipeRefreshLayout swiperereshlayout;

    //刷新
    private void initView() {
        swiperereshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperereshlayout);
        swiperereshlayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_orange_light);
        swiperereshlayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The 2000 ms delay runs on a new Handler bound to the main thread, where
                        // onRefresh is called. Clearing and notifying before jiage makes the old
                        // rows disappear while the new load is in flight.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // When the list is empty the adapter may still be null, and this
                                // check skips notifying it in that case.
                                if (Expense.size() >= 1) {  //数据不为空刷新时清空数据
                                    Expense.clear();
                                    adapter.notifyDataSetChanged();

                                }
                                // The spinner stops as soon as the reload is sent, not when its
                                // response arrives.
                                swiperereshlayout.setRefreshing(false);
                                jiage();
                            }
                        }, 2000);
                    }
                });
    }

}
