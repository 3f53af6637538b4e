/*
 * Shows the current user's entries fetched from the server, lets them publish a new one, and lets
 * them delete entries. Each entry has a site, a price value and a direction. onCreate builds the
 * direction popup with pop and then calls Connect_to_the_world. That method parses the JSON reply
 * with Gson into dingzhi_list and posts message 273 so the handler attaches a list adapter.
 * put_discounts opens an input dialog whose direction comes from the popup; list_pop fills the
 * popup and posts message 274. put_http validates and sends the dialog's values, then refetches on
 * success. A long press leads through showWXLogDialog to the delete request in Connect_to_. The
 * three request methods share the mCustomProgressDialog field.
 */
package com.hk.meltavo.car.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.Discounts_ab;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Discounts extends Activity {

    ListView list_kuaiche;
    LinearLayout fanhui,quxiao_sd;
    //创建对象
    InsBaseAdp_list kuaicheAdapter;
    /**
     * Backing list for InsBaseAdp_list. It is cleared and refilled in place on each non-empty
     * fetch and emptied after a delete, so the adapter always reads this same list instance.
     */
    List<Discounts_ab.DataBean> dingzhi_list = new ArrayList<>();
    Discounts_ab particulars;
    View v_list;
    /**
     * Views of the publish dialog. They are reassigned each time put_discounts inflates a new
     * dialog, and put_http and the popup option buttons use the most recent ones.
     */
    TextView jiage,fangxian,didian,fabu;
    Dialog dialog;
    /**
     * Each request method stores a new progress dialog here. Its callbacks dismiss whatever this
     * field holds when they run.
     */
    private CustomProgressDialog mCustomProgressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SysApplication.getInstance().addActivity(this);
        quxiao_sd = (LinearLayout) findViewById(R.id.quxiao_sd);
        list_kuaiche=(ListView) findViewById(R.id.list_kuaiche);

        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // pop must run before the direction row can be tapped, because that row's listener uses
        // pw_list and pop_list_a, which are created in pop.
        pop();
        Connect_to_the_world();
    }

    //发抢活动按钮
    public void  put_discounts(View v){

        // A fresh dialog view is inflated on every call, so text typed into an earlier dialog is
        // not carried over.
        View customDialog = View.inflate(this, R.layout.put_disconts_activity, null);
        jiage = (TextView) customDialog.findViewById(R.id.jiage);
        fangxian = (TextView) customDialog.findViewById(R.id.fangxian);
        didian = (TextView) customDialog.findViewById(R.id.didian);
        fabu = (TextView) customDialog.findViewById(R.id.fabu);
        fangxian_onClick = (RelativeLayout) customDialog.findViewById(R.id.fangxian_onClick);
        dialog = new AlertDialog.Builder(this, R.style.NoBackGroundDialog).create();
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the text fields inside
        // the custom content view.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(true);

        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                put_http();
            }
        });
        fangxian_onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option list is cleared before list_pop appends its two labels, so repeated
                // taps keep it at two items instead of adding two more each time.
                dingzhi_list_list.clear();
                list_pop();
                // Tapping toggles the popup: opening it dims the activity background to half
                // opacity, and closing it restores full opacity.
                if (!pw_list.isShowing()) {
                    AMapUtil.setBackgroundAlpha(Discounts.this, 0.5f);
                    pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    AMapUtil.setBackgroundAlpha(Discounts.this, 1f);
                    pw_list.dismiss();
                }
            }
        });
    }


    //发抢活动接口
    public void put_http(){

        // Each of the three fields must hold at least one character. For example, an empty price
        // shows a toast and sends no request.
        if(didian.getText().toString().length()>=1&&jiage.getText().toString().length()>=1&&fangxian.getText().toString().length()>=1){

            mCustomProgressDialog = new CustomProgressDialog(this);
            mCustomProgressDialog.show();
            mCustomProgressDialog.setContent("提交中..");
            DENGLI_I denglu_cu = new DENGLI_I(this);
            // The fifth element of the array from jies() is sent as driverId.
            String[] suju = denglu_cu.jies();

            String regpath = null;
            try {
                // The site, price and direction are URL-encoded as UTF-8 and the driver id is
                // appended as is. The request body is null, so all data travels in the query
                // string.
                regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertDriverPreferential?driverId=" + suju[4] + "&goSite=" + URLEncoder.encode("" + didian.getText().toString(), "utf-8") + "&depreciate=" + URLEncoder.encode("" + jiage.getText().toString(), "utf-8") + "&direcation=" + URLEncoder.encode("" + fangxian.getText().toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("返回值----", regpath);
            //初始化网络请求
            HttpUtil.doPostConsignJson(regpath, "insertDriverPreferential", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    //解析json
                    try {
                        // A code of "0" counts as success: both dialogs close and the list is
                        // fetched again so the new entry shows. Any other code also closes them
                        // and shows the server's message text as a toast.
                        if (jsonObj.getString("code").toString().equals("0")) {
                            mCustomProgressDialog.dismiss();
                            dialog.dismiss();
                            Connect_to_the_world();

                        } else {
                            mCustomProgressDialog.dismiss();
                            dialog.dismiss();
                            Toast.makeText(Discounts.this, jsonObj.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(VolleyError error) {
                    // On a network error both dialogs close and the error is only logged, with no
                    // toast.
                    dialog.dismiss();
                    mCustomProgressDialog.dismiss();
                    LogUtil.i(error.toString());
                }
            });
        }else {
            Toast.makeText(Discounts.this, "请完整填写数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the entries for the driverId from jies(). It is called on start and after each
     * successful publish.
     */
    public  void  Connect_to_the_world(){

        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        DENGLI_I denglu_cu = new DENGLI_I(this);
        String[] suju = denglu_cu.jies();
        String regpath =com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectDriverPreferential?driverId="+suju[4];
        Log.i("返回值----",regpath);
        //初始化网络请求
        HttpUtil.doPostConsignJson(regpath,"selectDriverPreferential",null,new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener,VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
                Gson gson = new Gson();
                particulars = gson.fromJson(jsonObj.toString(), Discounts_ab.class);
                // An empty result is detected by the data list's string form being "[]". In that
                // case the placeholder view quxiao_sd is shown and dingzhi_list is not changed.
                if (particulars.getData().toString().equals("[]")) {
                    quxiao_sd.setVisibility(View.VISIBLE);
                    mCustomProgressDialog.dismiss();
                } else {
                    // clear and addAll keep the list instance the adapter reads. Message 273 then
                    // has the handler attach a new adapter on the main thread.
                    dingzhi_list.clear();
                    dingzhi_list.addAll(particulars.getData());
                    mCustomProgressDialog.dismiss();
                    handler.sendEmptyMessage(273);
                    quxiao_sd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                    mCustomProgressDialog.dismiss();
                LogUtil.i(error.toString());
            }
        });
    }

    //删除确认弹窗
    private void showWXLogDialog() {
        // Confirmation dialog opened by a long press on a row. Touching outside does not close it,
        // so it is closed through its two buttons.
        View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView textTile = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        textTile.setText("确认删除？");
        final Dialog dialog = new AlertDialog.Builder(Discounts.this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        //监听
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Confirming starts the delete request first and then closes this dialog.
                Connect_to_();
                dialog.dismiss(); // 关闭dialog
            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss(); // 关闭dialog
            }
        });
    }
    /**
     * Sends a delete request carrying only driverId, with no row identifier. On any success reply
     * the local list is emptied and the adapter refreshed, and the reply body is only logged.
     */
    public  void  Connect_to_(){
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        DENGLI_I denglu_cu = new DENGLI_I(this);
        String[] suju = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/deleteDriverPreferential?driverId=" + suju[4];
        Log.i("返回值----", regpath);
        //初始化网络请求
        HttpUtil.doPostConsignJson(regpath, "deleteDriverPreferential", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("jsonObj返回值----", jsonObj.toString());
                dingzhi_list.clear();
                kuaicheAdapter.notifyDataSetChanged();
                mCustomProgressDialog.dismiss();
            }

            @Override
            public void onError(VolleyError error) {
                    mCustomProgressDialog.dismiss();
                LogUtil.i(error.toString());
            }
        });
    }
    /**
     * Adapter for the main list that reads the activity's dingzhi_list directly. Changes to that
     * list appear after notifyDataSetChanged or after a new adapter is set.
     */
    class InsBaseAdp_list extends BaseAdapter {

        public int getCount() {
            return dingzhi_list.size();
        }

        public Object getItem(int position) {
            return dingzhi_list.get(position);
        }
        public long getItemId(int position) {
            return position;
        }
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView==null){
                viewHolder=new ViewHolder();
                //获取界面布局
                convertView=getLayoutInflater().inflate(R.layout.discounts_list,null);
                //获取控件id
                viewHolder.time=(TextView) convertView.findViewById(R.id.time);//时间
                viewHolder.jiage=(TextView) convertView.findViewById(R.id.textView46);//价格
                viewHolder.diqu=(TextView) convertView.findViewById(R.id.textView47);//地区
                //绑定viewHolder
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();

            }
            viewHolder.time.setText(dingzhi_list.get(position).getTime().toString());
            // The price is shown after a "￥" sign. The area text is go_site followed directly by
            // the direction with no separator; for example, site "A" and direction "B" give "AB".
            viewHolder.jiage.setText("￥"+dingzhi_list.get(position).getDepreciate());
            viewHolder.diqu.setText(dingzhi_list.get(position).getGo_site()+dingzhi_list.get(position).getDirection());
            // The long-press listener is set on the whole ListView each time any row is bound, and
            // the pressed position is not used. Returning false marks the long press as not
            // consumed.
            list_kuaiche.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    showWXLogDialog();
                    return false;
                }
            });
            return convertView;
        }
        class ViewHolder {
            public TextView time;
            public TextView jiage;
            public TextView diqu;
        }



    }
    /**
     * Formats epoch milliseconds in the default time zone as year-month-day hour:minute. For
     * example, 0 gives "1970-01-01 00:00" when the zone is UTC.
     */
    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);//毫秒数
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    /**
     * Popup that picks the direction value. It is built once by pop and shown or hidden by the
     * direction row and the popup's buttons.
     */
    PopupWindow pw_list;
    ListView pop_list_a;
    RelativeLayout fangxian_onClick;

    /**
     * Builds the popup once. Its list pop_list_a gets an adapter later, when list_pop posts
     * message 274.
     */
    public  void  pop(){
        v_list = LayoutInflater.from(Discounts.this).inflate(
                R.layout.pop_list, null);
        pop_list_a=(ListView) v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list,400, 280);
        // This second window replaces the first, so the popup is as wide as the screen and as tall
        // as its content.
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restores full background opacity before dismissing, undoing the dimming
                // applied when the popup opened.
                AMapUtil.setBackgroundAlpha(Discounts.this, 1f);
                pw_list.dismiss();

            }
        });
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
        // 设置背景
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not dismiss the popup: the interceptor consumes ACTION_OUTSIDE by
        // returning true, and passes every other event on.
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Option labels for the popup. The direction row's listener clears this list before list_pop
     * refills it.
     */
    List<dingzhi> dingzhi_list_list = new ArrayList<>();
    public void list_pop() {
        // Two fixed labels are wrapped in dingzhi objects through setLinkurl. Message 274 then
        // attaches a new popup adapter over this list.
        String[] pop_suju = {"起步", "方向"};
        for (int i = 0; i < pop_suju.length; i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list_list.add(dingzh);
        }
        handler.sendEmptyMessage(274);
    }
    InsBaseAdp popAdapter;
    /**
     * Adapter for the popup options. Each row is a Button whose text is an option label.
     */
    public class InsBaseAdp extends BaseAdapter {
        Context context;
        List<dingzhi> list;

        public InsBaseAdp(Context context, List<dingzhi> list) {
            this.context = context;
            this.list = list;
            Log.i("info", "list有没有数据" + list.size());
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            public Button title;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                //获取界面布局
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                //获取控件id
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                //绑定viewHolder
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            //为控件添加属性
            viewHolder.title.setText(list.get(position).getLinkurl());
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AMapUtil.setBackgroundAlpha(Discounts.this, 1f);
                    // Writes the chosen label into the latest publish dialog's direction field.
                    // put_http then sends this text as direcation.
                    fangxian.setText(list.get(position).getLinkurl());
                    pw_list.dismiss();
                }
            });
            return convertView;
        }
    }

    /**
     * Created on the main thread, so messages sent from network callbacks or click handlers run
     * there. Code 273 attaches a new main-list adapter, and code 274 attaches a new popup adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 273) {
                kuaicheAdapter = new InsBaseAdp_list();
                list_kuaiche.setAdapter(kuaicheAdapter);
            }
            if (msg.what == 274) {
                popAdapter = new InsBaseAdp(Discounts.this, dingzhi_list_list);
                pop_list_a.setAdapter(popAdapter);
            }
        }
    };
}
