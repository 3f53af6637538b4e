/*
 * Shows the user's item orders fetched from the server, filtered by one of four state tabs and by
 * one of three types picked in a spinner. qingqiu_quxiao posts the query for the current
 * state_text and keeps only entries whose type equals item_type. It copies those entries into
 * dingzhi_list and signals the handler, which builds a fresh InsBaseAdp_list on that list and
 * reveals the ListView. The tabs, the spinner, onResume and the success callbacks of quxiao and
 * yiqueren all re-run that query. state_text, item_type and the static huoche_qitas are read by
 * both the request code and getView, so each row is drawn for whatever state and type are current
 * when getView runs.
 */
package com.hk.meltavo.car.activity.Helse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//其他项目
public class Truck_other_items extends Activity {
    LinearLayout fanhui;
    private Spinner spinner;
    private ArrayAdapter<String> arr_adapter;
    private List<String> data_list;
    /**
     * Type filter from 1 to 3, set from the spinner position. It is static, so every instance of
     * this activity shares it and its value outlives any one instance.
     */
    static int item_type = 1;
    Context context;
    LinearLayout daiqueren;
    LinearLayout daifukuan;
    LinearLayout yiqueren;
    LinearLayout yiwancheng;
    TextView daiqueren_text;
    TextView daifukuan_text;
    TextView yiqueren_text;
    TextView yiwancheng_text;
    /**
     * Replaced by a new adapter on every successful load; no adapter is reused.
     */
    InsBaseAdp_list ab;
    ListView list_other_items;
    /**
     * Last parsed query response. It is static and is read in getView for the image URL prefix.
     */
    static huoche_qita huoche_qitas;
    /**
     * The same list instance is cleared and refilled on each load, and the adapter built
     * afterwards holds a reference to it.
     */
    List<huoche_changkujiti> dingzhi_list = new ArrayList<huoche_changkujiti>();
    private ImageLoader loader;
    private DisplayImageOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉系统专题
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.other_projects_activity);
        loader = ImageLoader.getInstance();
        // Settings shared by all row avatars: one placeholder image for loading, empty and failed
        // URIs, memory and disk caching, and a corner radius of 1000 px. RGB_565 uses 2 bytes per
        // pixel instead of 4 for ARGB_8888, so a 100x100 avatar takes 20,000 bytes rather than
        // 40,000.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglu) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.weidenglu) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.weidenglu) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(1000))
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        daiqueren_text= (TextView) findViewById(R.id.daiqueren_text);
        // Highlights the first tab at start, matching the default state_text "10".
        daiqueren_text.setTextColor(getResources().getColor(R.color.lanshe));
        daifukuan_text= (TextView) findViewById(R.id.daifukuan_text);
        yiqueren_text= (TextView) findViewById(R.id.yiqueren_text);
        yiwancheng_text= (TextView) findViewById(R.id.yiwancheng_text);

        daiqueren= (LinearLayout) findViewById(R.id.daiqueren);
        daifukuan= (LinearLayout) findViewById(R.id.daifukuan);
        yiqueren= (LinearLayout) findViewById(R.id.yiqueren);
        yiwancheng= (LinearLayout) findViewById(R.id.yiwancheng);

        // Each of the four tabs sets state_text, re-queries, and recolors the labels so that only
        // the tapped one uses lanshe.
        daiqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state_text="10";
                qingqiu_quxiao(state_text);
                daiqueren_text.setTextColor(getResources().getColor(R.color.lanshe));
                daifukuan_text.setTextColor(getResources().getColor(R.color.color_font));
                yiqueren_text.setTextColor(getResources().getColor(R.color.color_font));
                yiwancheng_text.setTextColor(getResources().getColor(R.color.color_font));
            }
        });
        daifukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state_text="2";
                qingqiu_quxiao(state_text);
                daiqueren_text.setTextColor(getResources().getColor(R.color.color_font));
                daifukuan_text.setTextColor(getResources().getColor(R.color.lanshe));
                yiqueren_text.setTextColor(getResources().getColor(R.color.color_font));
                yiwancheng_text.setTextColor(getResources().getColor(R.color.color_font));
            }
        });
        yiqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state_text="3";
                qingqiu_quxiao(state_text);
                daiqueren_text.setTextColor(getResources().getColor(R.color.color_font));
                daifukuan_text.setTextColor(getResources().getColor(R.color.color_font));
                yiqueren_text.setTextColor(getResources().getColor(R.color.lanshe));
                yiwancheng_text.setTextColor(getResources().getColor(R.color.color_font));
            }
        });
        yiwancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With state "4", getView hides shadumeiyou, and the row button's click handler
                // matches no branch, so tapping the button does nothing.
                state_text="4";
                qingqiu_quxiao(state_text);
                daiqueren_text.setTextColor(getResources().getColor(R.color.color_font));
                daifukuan_text.setTextColor(getResources().getColor(R.color.color_font));
                yiqueren_text.setTextColor(getResources().getColor(R.color.color_font));
                yiwancheng_text.setTextColor(getResources().getColor(R.color.lanshe));
            }
        });



        fanhui= (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setTransparentForImageViewInFragment(Truck_other_items.this, null);

            spinner = (Spinner) findViewById(R.id.spinner);
            //数据
            data_list = new ArrayList<String>();
            // Order matters: a spinner position p becomes item_type p+1 in the selection listener.
            data_list.add("时租专线");
            data_list.add("仓库寄提");
            data_list.add("商店配送");
            //适配器
            arr_adapter = new TestArrayAdapter(this, data_list);
            //加载适配器
            spinner.setAdapter(arr_adapter);
            spinner.setOnItemSelectedListener(new ItemSelectedListenerImpl());



        list_other_items= (ListView) findViewById(R.id.list_other_items);
        // Empty handler, so rows react only through the listeners that getView sets on their
        // buttons.
        list_other_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Must be set before the first query, because DENGLI_I and the request callback take this
        // context. The listeners registered above only fire after onCreate returns.
        context=this;
        // First load uses the default state "10" and the current static item_type. A fresh launch
        // also reaches the query in onResume.
        qingqiu_quxiao(state_text);
    }

    private class ItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {
        //点击下来列表后，触发
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            System.out.println("选中了:" + data_list.get(position));
            // Position 0 gives type 1 and position 2 gives type 3; the list is then re-queried for
            // the current state.
            item_type=position+1;
            qingqiu_quxiao(state_text);
        }
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
   /**
    * Current state filter sent to the server. getView and the row click handler also read it to
    * choose labels and actions.
    */
   String state_text="10";

    /**
     * Fetches every item in the given state for the logged-in user, then filters by item_type
     * locally on success.
     */
    public void qingqiu_quxiao(String state){
        DENGLI_I denglu_cu=new DENGLI_I(context);
        // Element 1 of the returned array is sent as userId.
        String[] yoas_s = denglu_cu.jies();
        String regpath=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/queryItemStateAll.do?userId="+yoas_s[1]+"&state="+state;
        Log.i("返回值----", regpath);
        // The list stays hidden until a successful response builds a new adapter, whose
        // constructor shows it again. After an error or a non-"0" code it remains hidden.
        list_other_items.setVisibility(View.GONE);
        HttpUtil.doPostConsignJson(regpath,"DaiQueRen_quxiao",null,new VolleyUnInterfaceJson(context,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值----",""+jsonObj.toString());
                    // Only code "0" updates the list. A missing "code" key throws JSONException,
                    // which is caught below.
                    if(jsonObj.getString("code").equals("0")){
                        dingzhi_list.clear();
                        Gson gson=new Gson();
                        // Parses the whole response a second time into huoche_qita and keeps the
                        // result in the static field.
                        huoche_qitas=gson.fromJson(jsonObj.toString(),huoche_qita.class);
                        for (int i = 0; i <huoche_qitas.getDatalist().size(); i++) {
                            // For example, with the spinner at position 1, item_type is 2, so only
                            // entries whose getItem_type() returns 2 are copied.
                            if(huoche_qitas.getDatalist().get(i).getItem_type()==item_type) {
                                huoche_changkujiti huocheqita = new huoche_changkujiti();
                                huocheqita.setFare(huoche_qitas.getDatalist().get(i).getFare());
                                huocheqita.setPayment(huoche_qitas.getDatalist().get(i).getPayment());
                                huocheqita.setItemId(huoche_qitas.getDatalist().get(i).getItemId());
                                // Concatenation turns a null driver name into the text "null"
                                // rather than leaving it null.
                                huocheqita.setName("" + huoche_qitas.getDatalist().get(i).getDriver_name());
                                huocheqita.setHead_image(huoche_qitas.getDatalist().get(i).getHead_image());
                                huocheqita.setOrderNo(huoche_qitas.getDatalist().get(i).getOrderNo());
                                huocheqita.setStart_time(huoche_qitas.getDatalist().get(i).getStart_time());
                                huocheqita.setStart_site(huoche_qitas.getDatalist().get(i).getStart_site());
                                huocheqita.setEnd_site(huoche_qitas.getDatalist().get(i).getEnd_site());
                                huocheqita.setScope_dclivery(huoche_qitas.getDatalist().get(i).getScope_dclivery());
                                huocheqita.setEnd_time(huoche_qitas.getDatalist().get(i).getEnd_time());
                                huocheqita.setPhone(huoche_qitas.getDatalist().get(i).getPhone());
                                dingzhi_list.add(huocheqita);
                            }
                        }
                    // Sent even when no entry matched; the handler then shows an empty list.
                    handler.sendEmptyMessage(0x111);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On network failure the list stays hidden and only a toast is shown.
                LogUtil.i(error.toString());
                Toast.makeText(Truck_other_items.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries whenever the screen returns to the foreground, such as after PaymentActivy
        // finishes.
        qingqiu_quxiao(state_text);
    }

    /**
     * Has the public void (View) signature that Android needs for a layout onClick attribute.
     */
    public void fanhui(View v){
        finish();
    }
    /**
     * Posts the item id to deleteItems.do and reloads the current state once the call succeeds.
     */
    public void quxiao(String itemId){
        String regpath=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/deleteItems.do?itemId="+itemId;
        Log.i("返回值----", regpath);
        list_other_items.setVisibility(View.GONE);
        HttpUtil.doPostConsignJson(regpath,"DaiQueRen_quxiao",null,new VolleyUnInterfaceJson(context,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("jsonObj返回值----",""+jsonObj.toString());
                // Reloads without inspecting the response body.
                qingqiu_quxiao(state_text);
            }
            @Override
            public void onError(VolleyError error) {
                // Failure is only logged, so the list stays hidden until another query succeeds.
                LogUtil.i(error.toString());
            }
        });
    }
    /**
     * Posts the item id to congirmItem.do and then reloads the current state.
     */
    public void yiqueren(String itemId){
        String regpath=com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/congirmItem.do?itemId="+itemId;
        Log.i("返回值----", regpath);
        list_other_items.setVisibility(View.GONE);
        HttpUtil.doPostConsignJson(regpath,"DaiQueRen_quxiao",null,new VolleyUnInterfaceJson(context,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                Log.i("jsonObj返回值----",""+jsonObj.toString());
                qingqiu_quxiao(state_text);
            }
            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }
        });
    }
    /**
     * Binds the filtered entries to the rows. Labels and button actions depend on the outer
     * state_text and item_type at the moment each row is drawn.
     */
    public class InsBaseAdp_list extends BaseAdapter {
        Context context;
        List<huoche_changkujiti> list;
        public InsBaseAdp_list(Context context,List<huoche_changkujiti> list) {
            this.context = context;
            this.list = list;
            // Creating the adapter is what makes the list visible again after qingqiu_quxiao hid
            // it.
            list_other_items.setVisibility(View.VISIBLE);
            Log.i("info", "list有没有数据"+list.size());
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
            // Uses the position as the id, so ids are not stable across reloads.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Recycled rows reuse the holder stored in the tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                //根据自定义的Item布局加载布局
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
                viewHolder.shadumeiyou = (RelativeLayout) convertView.findViewById(R.id.shadumeiyou);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The fare is shown after a " ￥ " prefix in every state.
            viewHolder.jiages.setText(" ￥ "+list.get(position).getFare());
            // The state branches only set the views they touch. States "2", "3" and "4" show the
            // avatar and name, while "10" shows the order number instead.
            if(state_text.equals("4")){
                viewHolder.image_toxiang.setVisibility(View.VISIBLE);
                // The avatar URL is the image prefix from the latest response followed by the
                // row's head_image.
                loader.displayImage(huoche_qitas.getImagesUrl() + list.get(position).getHead_image(), viewHolder.image_toxiang, options);
                viewHolder.shiji_name.setText(list.get(position).getName());
                viewHolder.shadumeiyou.setVisibility(View.GONE);
            }
            if(state_text.equals("3")){
                viewHolder.image_toxiang.setVisibility(View.VISIBLE);
                loader.displayImage(huoche_qitas.getImagesUrl() + list.get(position).getHead_image(), viewHolder.image_toxiang, options);
                viewHolder.shiji_name.setText(list.get(position).getName());
                viewHolder.jiedan_w.setVisibility(View.VISIBLE);
                viewHolder.jiedan_w.setText("联系司机");
                viewHolder.quxiaodingdan.setText("完成订单");
            }

            if(state_text.equals("2")) {
                viewHolder.image_toxiang.setVisibility(View.VISIBLE);
                loader.displayImage(huoche_qitas.getImagesUrl() + list.get(position).getHead_image(), viewHolder.image_toxiang, options);
                viewHolder.shiji_name.setText(list.get(position).getName());
                viewHolder.quxiaodingdan.setText("去付款");
            }
            if(state_text.equals("10")) {
                viewHolder.shiji_name.setText("订单编号: "+list.get(position).getOrderNo());
                viewHolder.shadumeiyou.setVisibility(View.VISIBLE);
            }
            // Chooses how times and sites are shown. With type 2, a start of 08:00 and an end of
            // 18:00 are shown as "08:00~18:00"; type 3 also prefixes the site and the delivery
            // scope.
            if(item_type==1){
                viewHolder.diqu.setText(list.get(position).getStart_time());
                viewHolder.shangche.setText(list.get(position).getStart_site());
                viewHolder.xiache.setText(list.get(position).getEnd_site());
            }
            if(item_type==2){
                viewHolder.diqu.setText(list.get(position).getStart_time()+"~"+list.get(position).getEnd_time());
                viewHolder.shangche.setText(list.get(position).getStart_site());
                viewHolder.xiache.setText(list.get(position).getEnd_site());
            }
            if(item_type==3){
                viewHolder.diqu.setText(list.get(position).getStart_time()+"~"+list.get(position).getEnd_time());
                viewHolder.shangche.setText("上货地点:"+list.get(position).getStart_site());
                viewHolder.xiache.setText("派送范围:"+list.get(position).getScope_dclivery());
            }
            // The listener captures this call's position. It is set again on every getView, so a
            // recycled row acts on the entry it currently shows.
            viewHolder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In state "3" the button posts to congirmItem.do. The toast is shown at once,
                    // before the request returns.
                    if(state_text.equals("3")) {
                        yiqueren("" + list.get(position).getItemId());
                        Toast.makeText(Truck_other_items.this, "已完成", Toast.LENGTH_SHORT).show();
                    }
                    // In state "2" the button opens PaymentActivy with payItem "3" and the row's
                    // fare as money.
                    if(state_text.equals("2")){
                        Intent intent=new Intent();
                        intent.setClass(Truck_other_items.this,PaymentActivy.class);
                        intent.putExtra("payItem","3");
                        intent.putExtra("money",list.get(position).getFare());
                        Truck_other_items.this.startActivity(intent);
                        // Stores the row's item id in HomeFrameActivity's static shiji_id.
                        HomeFrameActivity.shiji_id=""+list.get(position).getItemId();
                        Toast.makeText(Truck_other_items.this,"付款",Toast.LENGTH_SHORT).show();
                    }
                    // In state "10" the button posts the delete request for this row's item.
                    if(state_text.equals("10")) {
                        quxiao("" + list.get(position).getItemId());
                        Toast.makeText(Truck_other_items.this, "取消", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Dials the phone number stored on this row's entry.
            viewHolder.jiedan_w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call(list.get(position).getPhone());
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the row's views in the inflated view's tag so that getView can refill recycled rows
     * without new lookups.
     */
    static class ViewHolder {
        public TextView shangche;
        public TextView xiache;
        public TextView jiages;
        public TextView diqu;
        public TextView shijian_xiaofei;
        public TextView quxiaodingdan;
        public TextView jiedan_zhuangtai;
        public LinearLayout yiquer;
        public LinearLayout shijian_xianshi;
        public ImageView image_toxiang;
        public TextView shiji_name;
        public TextView jiedan_w;
        public ImageView xianshi_chetu;
        public RelativeLayout shadumeiyou;
    }


    /**
     * Created on the thread that builds the activity. Its message therefore runs there and sets
     * the adapter from that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // 列表数据加载完成后刷新适配器
            if (msg.what == 0x111){
                // Builds a new adapter over the refilled list instead of notifying the old one;
                // the constructor then makes the list visible.
                ab=new InsBaseAdp_list(Truck_other_items.this,dingzhi_list);
                list_other_items.setAdapter(ab);
            }
        }
    };
}
