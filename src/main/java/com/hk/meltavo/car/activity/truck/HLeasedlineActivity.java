/*
 * Collects a vehicle rental booking: usage area, vehicle type, rental hours, pickup and drop-off
 * places, start time, budget and a message. It posts the booking to the server with every value in
 * the URL query string. Three of the choices share one list popup: each opener clears the shared
 * dingzhi_list, refills it, posts message 0x111 so the handler rebuilds the adapter, and sets
 * DUIBI to "1", "2" or "3" so a tapped row knows which field to fill. The start time comes from a
 * second popup holding a PickTimeView, whose callback keeps the wheel value until the confirm
 * button checks it. Choosing vehicle type and hours, in either order, shows a total once both are
 * known, and submitting validates the fields in a fixed order, asks for confirmation, then sends
 * the request.
 */
package com.hk.meltavo.car.activity.truck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.hk.meltavo.util.AMapUtil.setBackgroundAlpha;

/**
 * 租包车
 */
public class HLeasedlineActivity extends Activity implements PickTimeView.onSelectedChangeListener {
    String start_site;
    String end_site;
    String indent_time;
    /**
     * Head-count choice, "1" to "5", written by the five icon handlers below; null until one of
     * them is tapped.
     */
    String ren_shu;
    LinearLayout pvLayout;
    PickTimeView pickTime;
    TextView tvSelected;
    SimpleDateFormat sdfTime;
    PopupWindow pw;

    ListView pop_list_a;
    InsBaseAdp_list listAdapter;
    PopupWindow pw_list;
    View v_list;
    View pickTimeView;
    /**
     * Confirmed start time in yyyy.MM.dd HH:mm form; stays empty until qureng accepts a time, and
     * xiayibu refuses to submit while it is empty.
     */
    String str = "";
    /**
     * Last wheel value formatted by onSelected; empty means the wheel was never moved, which
     * qureng treats as "use the current minute".
     */
    private String selectedTime = "";
    /**
     * Holds the tapped row's 1-based position as a string, "1" to "4"; an empty value blocks
     * submission.
     */
    String allow_circuit = "";        //用车地区
    String vehicle_model_classify = "";   //车型种类
    ImageView onePersonIcon, twoPersonIcon, shan, fourPersonIcon, fivePersonIcon;
    /**
     * Row position plus 4, so "4" to "8"; sent as rent_number and checked for emptiness before
     * submission.
     */
    String rent_number = "";    //租车时数

    TextView use_area_text, type_vehicle, time_text, zhuche_shijiandaun_text, fenshu;
    EditText shangche_text, xiachedidain_ss, yusuanchefei, liuyan;

    String DIQU;

    /**
     * Selects which field the shared list popup fills: "1" area, "2" vehicle type, "3" hours. It
     * is set only on the opening path of each picker, before the popup can be tapped.
     */
    String DUIBI;
    /**
     * One list reused by all three pickers; each opener clears it before refilling, and the
     * adapter and the row click handler both read this same object.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
    String zhonglei;
    DENGLI_I denglu_cu = new DENGLI_I(HLeasedlineActivity.this);

    /**
     * Hours string written only by the hours branch ("4" to "8"); while it is null the
     * vehicle-type branch stores a price but shows no total.
     */
    String shujian;
    /**
     * Price tied to the chosen vehicle type, 100 times the type code; it stays 0 until a type is
     * picked, and the hours branch shows no total while it is 0.
     */
    int cheliang_jiage;
    /**
     * Price times hours, shown in fenshu; recomputed by whichever of the two pickers is used
     * second, and again on every later pick.
     */
    int zhongjige;
    ImageView leased_line_imageView;
    private DisplayImageOptions options;
    private ImageLoader loader;
    /**
     * Views are bound by sez first, then info and shijian build both popups. The openers and row
     * handlers use pw, pw_list and the bound views without null checks, so all of them must exist
     * before any click can arrive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leased_line_activity);
        SysApplication.getInstance().addActivity(this);
        sez();
        leased_line_imageView=(ImageView)findViewById(R.id.leased_line_imageView);
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)                        //加载中显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading)                    //如果路径为空，显示的图片
                .showImageOnFail(R.drawable.common_image_loading)                            //设置显示在加载失败时候的照片
                .displayer(new RoundedBitmapDisplayer(0))        //设置圆角图片度数   0为直角
                .cacheInMemory(true)                                        //设置下载的图片缓存在内存中
                .cacheOnDisk(true)                                            //设置下载的图片缓存在sd卡中
                .considerExifParams(true)                                //根据EXIF信息旋转图片
                .bitmapConfig(Bitmap.Config.RGB_565)                    //图片色彩等级
                .build();                                                    //返回创建的对象
        // Banner image from the image host; on a missing or failed load the options above show the
        // loading drawable instead.
        loader.displayImage(com.hk.meltavo.util.ImageUlr.Url + "lorry_image/hc/szzx.png", leased_line_imageView, options);

        onePersonIcon = (ImageView) findViewById(R.id.yi);
        twoPersonIcon = (ImageView) findViewById(R.id.er);
        shan = (ImageView) findViewById(R.id.shan);
        fourPersonIcon = (ImageView) findViewById(R.id.shi);
        fivePersonIcon = (ImageView) findViewById(R.id.wu);
        info();
        shijian();
    }

    /**
     * Takes a View so it can serve as a click handler; closes the screen without keeping any
     * entered data.
     */
    public void fasongguanbo(View v) {
        finish();
    }


    /**
     * Binds the form views that the validation, pricing and request code read later.
     */
    public void sez() {
        yusuanchefei = (EditText) findViewById(R.id.yusuanchefei);
        liuyan = (EditText) findViewById(R.id.liuyan);
        fenshu = (TextView) findViewById(R.id.fenshu);
        time_text = (TextView) findViewById(R.id.time_text);
        xiachedidain_ss = (EditText) findViewById(R.id.xiachedidain_ss);
        shangche_text = (EditText) findViewById(R.id.shangche_text);
        use_area_text = (TextView) findViewById(R.id.use_area_text);
        type_vehicle = (TextView) findViewById(R.id.type_vehicle);
        zhuche_shijiandaun_text = (TextView) findViewById(R.id.zhuche_shijiandaun_text);
    }

    /**
     * Builds the time popup once. The text above the wheel starts at the current minute, and the
     * cancel and confirm buttons are wired here.
     */
    public void shijian() {
        pickTimeView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) pickTimeView.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) pickTimeView.findViewById(R.id.pickTime);
        tvSelected = (TextView) pickTimeView.findViewById(R.id.Main_tvSelected);
        pickTime.setViewType(2);
        // Minute-precision pattern shared by onSelected and qureng, so a value formatted in one
        // can be parsed back in the other.
        sdfTime = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);
        pickTime.setOnSelectedChangeListener(this);
        pw = new PopupWindow(pickTimeView, 400, 280);
        pw = new PopupWindow(pickTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so outside taps and the back
        // key can close this popup.
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        TextView quxiao = (TextView) pickTimeView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores full opacity set to 0.5 when the popup was opened.
                setBackgroundAlpha(HLeasedlineActivity.this, 1f);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView) pickTimeView.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qureng();
            }
        });
    }

    /**
     * Called by PickTimeView on each wheel change. The identity check ignores any other picker,
     * and the value is kept as formatted text so qureng can parse it with the same pattern.
     */
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        /** 获取时间 */
        if (view == pickTime) {
            selectedTime = sdfTime.format(timeMillis);
            tvSelected.setText(selectedTime);
        }
    }

    /**
     * Confirms the wheel value. Now and the selection are both reduced to whole minutes by format
     * and parse, and only a strictly later minute is accepted. With now at 10:15, a wheel showing
     * 10:15 gives between 0, so the toast asks again, while 10:16 gives 60000 ms and is kept. If
     * the wheel was never moved, the current minute is taken without this check.
     */
    public void qureng() {
        sdfTime = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String strs = sdfTime.format(curDate);
        if (selectedTime != null && selectedTime.length() > 0) {
            Date beginTime;
            try {
                beginTime = sdfTime.parse(strs);
                Date endTime = sdfTime.parse(selectedTime);
                long between = endTime.getTime() - beginTime.getTime();

                if (between > 0) {

                    str = selectedTime;
                    time_text.setText(str);
                    time_text.setTextColor(getResources().getColor(R.color.lanshe));
                    setBackgroundAlpha(this, 1f);
                    pw.dismiss();
                } else {
                    Toast.makeText(this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            str = strs;
            time_text.setText(str);
            time_text.setTextColor(getResources().getColor(R.color.lanshe));
            setBackgroundAlpha(this, 1f);
            pw.dismiss();
        }
    }


    /**
     * Toggles the time popup: opening dims the activity to 0.5, and closing restores it to 1.
     */
    public void time_zhuche(View V) {
        if (!pw.isShowing()) {
            setBackgroundAlpha(this, 0.5f);
            pw.showAtLocation(pickTimeView, Gravity.BOTTOM, 0, 0);
        } else {
            setBackgroundAlpha(this, 1.0f);
            pw.dismiss();
        }
    }

    /**
     * Builds the shared list popup once; its rows and adapter are supplied later by the three
     * openers.
     */
    public void info() {
        v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(HLeasedlineActivity.this, 1f);
                pw_list.dismiss();
            }
        });

        // The popup is not focusable and does not take outside touches, so it closes only through
        // the cancel button, a row tap, or calling the same opener again.
        pw_list.setFocusable(false);
        pw_list.setTouchable(true); // 设置PopupWindow可触摸
        pw_list.setOutsideTouchable(false); // 设置非PopupWindow区域不可触摸
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        // Consumes ACTION_OUTSIDE so such an event never dismisses the popup; every other touch
        // returns false and reaches the list normally.
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Appends the four area labels, whose positions 0 to 3 become the codes "1" to "4" when a row
     * is tapped. The adapter is rebuilt through the handler, so it is replaced after the current
     * click returns.
     */
    public void list_pop() {
        String[] pop_suju = {"香港本地", "深圳本地", "香港—深圳", "深圳—香港"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * The list is cleared and refilled even when this call closes the popup. DUIBI changes only on
     * the opening path.
     */
    public void use_area(View v) {
        dingzhi_list.clear();
        list_pop();
        if (!pw_list.isShowing()) {
            DUIBI = "1";
            setBackgroundAlpha(this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            setBackgroundAlpha(this, 1.0f);
            pw_list.dismiss();
        }
    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch the
     * ListView. 0x111 is the only message handled, and each one builds a new adapter over the
     * current dingzhi_list.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x111:

                    listAdapter = new InsBaseAdp_list(HLeasedlineActivity.this, dingzhi_list);
                    pop_list_a.setAdapter(listAdapter);
                    break;

            }
        }
    };

    /**
     * popwindow 列表的adapter
     */
    public class InsBaseAdp_list extends BaseAdapter {
        Context context;
        List<dingzhi> list;
        private DisplayImageOptions options;
        private ImageLoader loader;


        /**
         * Keeps the given list by reference, so later clear and add calls on dingzhi_list are seen
         * through getCount and getView; the log records its size at creation.
         */
        public InsBaseAdp_list(Context context, List<dingzhi> list) {

            this.context = context;
            this.list = list;
            Log.i("info", "list有没有数据" + list.size());
        }

        @Override
        public int getCount() {
            // The count follows the shared list, so the rows match whatever the last opener
            // loaded.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, because the labels carry no ids of their own.
            return position;
        }

        /**
         * Inflates a row only when no recycled view is given, and caches its button in a
         * ViewHolder tag. A new click listener is attached on every bind so it captures the
         * current position, and each stored code is derived from that position rather than from
         * the label text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.title.setText(list.get(position).getLinkurl());
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用车地区
                    if (DUIBI.equals("1")) {
                        // Area row: position 2 ("香港—深圳") stores allow_circuit "3", and DIQU gets
                        // the same code.
                        setBackgroundAlpha(HLeasedlineActivity.this, 1f);
                        use_area_text.setText(dingzhi_list.get(position).getLinkurl());
                        allow_circuit = "" + (position + 1);
                        use_area_text.setTextColor(getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                        DIQU = "" + (position + 1);
                    }
                    //车型种类
                    if (DUIBI.equals("2")) {
                        // Vehicle-type row: position 1 gives code "2" and price 200. If hours "6"
                        // were already picked, the total is 200 × 6 = 1200; if no hours are picked
                        // yet, only the price is kept.
                        zhonglei = "" + (position + 1);
                        if (zhonglei.equals("1")) {

                            cheliang_jiage = 100;
                            if (shujian != null) {
                                // shujian is only ever written by the hours branch as "4" to "8",
                                // so parseInt receives a single digit here.
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText(zhongjige + "");
                            }
                        }
                        if (zhonglei.equals("2")) {
                            cheliang_jiage = 200;
                            if (shujian != null) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);
                            }

                        }
                        if (zhonglei.equals("3")) {
                            cheliang_jiage = 300;
                            if (shujian != null) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);
                            }
                        }
                        if (zhonglei.equals("4")) {
                            cheliang_jiage = 400;
                            if (shujian != null) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);

                            }
                        }
                        if (zhonglei.equals("5")) {
                            cheliang_jiage = 500;
                            if (shujian != null) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);

                            }
                        }
                        // The label is shown and the code is stored for submission whether or not
                        // a total could be computed.
                        setBackgroundAlpha(HLeasedlineActivity.this, 1f);
                        type_vehicle.setText(dingzhi_list.get(position).getLinkurl());
                        vehicle_model_classify = "" + (position + 1);
                        type_vehicle.setTextColor(getResources().getColor(R.color.lanshe));
                        pw_list.dismiss();
                    }
                    //租车时长
                    if (DUIBI.equals("3")) {
                        // Hours row: position 0 gives "4" and position 4 gives "8". With vehicle
                        // price 300 from position 2, picking position 4 shows 300 × 8 = 2400.
                        shujian = "" + (position + 4);
                        if (shujian.equals("4")) {
                            // A zero price means no vehicle type has been picked yet, so the total
                            // is left as it is.
                            if (cheliang_jiage > 0) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);
                            }
                        }
                        if (shujian.equals("5")) {
                            if (cheliang_jiage > 0) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);
                            }
                        }
                        if (shujian.equals("6")) {
                            if (cheliang_jiage > 0) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);
                            }
                        }
                        if (shujian.equals("7")) {
                            if (cheliang_jiage > 0) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);
                            }
                        }
                        if (shujian.equals("8")) {
                            if (cheliang_jiage > 0) {
                                int sun = Integer.parseInt(shujian);
                                zhongjige = cheliang_jiage * sun;
                                fenshu.setText("" + zhongjige);
                            }
                        }
                        setBackgroundAlpha(HLeasedlineActivity.this, 1f);
                        // Same derived value as shujian, kept separately as the field that is
                        // validated and submitted.
                        rent_number = "" + (position + 4);
                        zhuche_shijiandaun_text.setTextColor(getResources().getColor(R.color.lanshe));
                        zhuche_shijiandaun_text.setText(dingzhi_list.get(position).getLinkurl());
                        pw_list.dismiss();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            public Button title;
        }
    }


    /**
     * Four vehicle labels; positions 0 to 3 map to codes "1" to "4" and prices 100 to 400 in the
     * row handler.
     */
    public void list_pop_a() {
        String[] pop_suju = {"轻型客货车", "小型货车", "中型货车", "重型货车"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * Same open-or-close toggle as use_area, but it tags the popup with "2" so rows fill the
     * vehicle type.
     */
    public void type_of_vehicle(View v) {
        dingzhi_list.clear();
        list_pop_a();
        if (!pw_list.isShowing()) {
            DUIBI = "2";
            setBackgroundAlpha(this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            setBackgroundAlpha(this, 1.0f);
            pw_list.dismiss();
        }
    }


    /**
     * Five hour labels; a row's position plus 4 gives the stored hour count, so "4小时" at position
     * 0 becomes "4".
     */
    public void list_pop_shijianduan() {
        String[] pop_suju = {"4小时", "5小时", "6小时", "7小时", "8小时"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * Same toggle pattern, tagging the popup with "3" so rows fill the rental hours.
     */
    public void zhuche_shijiandan(View v) {
        dingzhi_list.clear();
        list_pop_shijianduan();
        if (!pw_list.isShowing()) {
            DUIBI = "3";
            setBackgroundAlpha(this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            setBackgroundAlpha(this, 1.0f);
            pw_list.dismiss();
        }
    }

    /**
     * Closes the list popup and restores full opacity; the selections made so far are kept.
     */
    public void quxiao_pop(View v) {
        setBackgroundAlpha(this, 1.0f);
        pw_list.dismiss();
    }


    /**
     * Sets ren_shu to "1" and assigns a drawable to each of the five icons for this choice; the
     * other four handlers below follow the same pattern for "2" to "5".
     */
    public void yi(View v) {
        ren_shu = "1";

        onePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.yi_lam));
        twoPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        fourPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        fivePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.wu));

    }

    public void er(View v) {
        ren_shu = "2";
        onePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        twoPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.er_lam));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        fourPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        fivePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    public void shan(View v) {
        ren_shu = "3";
        onePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        twoPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        fourPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        fivePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    public void shi(View v) {
        ren_shu = "4";
        onePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        twoPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        fourPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.shi_lam));
        fivePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    public void wu(View v) {
        ren_shu = "5";
        onePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        twoPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan_lam));
        fourPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        fivePersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.wu_lan));
    }

    /**
     * Checks the fields in a fixed order: area, type, hours, pickup, drop-off, start time, budget,
     * then message. The first empty one shows its toast and stops the check, and only when all are
     * filled does the confirmation dialog open.
     */
    public void xiayibu(View v) {
        if (allow_circuit.length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入使用地区", Toast.LENGTH_SHORT).show();
        } else if (vehicle_model_classify.length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入车型种类", Toast.LENGTH_SHORT).show();
        } else if (rent_number.length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入租车时数", Toast.LENGTH_SHORT).show();
        } else if (shangche_text.getText().toString().length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入上车地点", Toast.LENGTH_SHORT).show();
        } else if (xiachedidain_ss.getText().toString().length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入下车地点", Toast.LENGTH_SHORT).show();
        } else if (str.length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入租车时间", Toast.LENGTH_SHORT).show();
        } else if (yusuanchefei.getText().toString().length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入预算费用", Toast.LENGTH_SHORT).show();
        } else if (liuyan.getText().toString().length() <= 0) {
            Toast.makeText(HLeasedlineActivity.this, "请输入留言", Toast.LENGTH_SHORT).show();
        } else {

            showWXLogDialog();

        }
    }

    /**
     * Builds and sends the booking request, and is reached only through the confirmation dialog.
     */
    public void qingqiu() {
        // The second element of this array is sent as userId.
        String[] yoas_s = denglu_cu.jies();

        String regpath = null;
        try {
            // The area, type and hour codes are digit strings and go in unencoded, and item_type
            // is fixed at 1. The free-text fields and the start time are URL-encoded as UTF-8 so
            // spaces, dots and Chinese text survive the query string.
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/items/addItemIndent.do?userId=" + yoas_s[1] + "&item_type=" + 1 + "&allow_circuit=" + allow_circuit + "&vehicle_model_classify=" + vehicle_model_classify + "&rent_number=" + rent_number
                    + "&start_site=" + URLEncoder.encode("" + shangche_text.getText().toString(), "utf-8") + "&end_site=" + URLEncoder.encode("" + xiachedidain_ss.getText().toString(), "utf-8") + "&start_time=" + URLEncoder.encode("" + str, "utf-8") + "&fare=" + URLEncoder.encode(yusuanchefei.getText().toString(), "utf-8") + "&lever_word=" + URLEncoder.encode(liuyan.getText().toString(), "utf-8");
            Log.i("返回值----", regpath + "时间" + str);
            // The request is asynchronous; the callbacks below run when the server answers or the
            // request fails.
            HttpUtil.doPostConsignJson(regpath, "HLeasedlineActivity", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                @Override
                public void onSuccess(JSONObject jsonObj) {
                    Log.i("jsonObj返回值----", jsonObj.toString());

                    try {
                        // Only code "0" counts as success, which closes this screen; any other
                        // code leaves the form open for another try.
                        if (jsonObj.getString("code").equals("0")) {

                            Toast.makeText(HLeasedlineActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            HLeasedlineActivity.this.finish();
                        } else {
                            Toast.makeText(HLeasedlineActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            Log.i("jsonObj返回值----", "失败");
                        }
                    } catch (JSONException e) {
                        // A response without a code field lands here and shows no toast.
                        e.printStackTrace();
                    }
                }

                // Network or server failure: the error is logged, a failure toast is shown, and
                // the form stays open.
                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                    Toast.makeText(HLeasedlineActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a confirm and cancel dialog using a custom layout; the confirm button starts the
     * request.
     */
    private void showWXLogDialog() {
        LayoutInflater inflater = getLayoutInflater();

        final View customDialog = inflater.inflate(R.layout.layout_dialog, null);
        TextView show_text = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        show_text.setText("确认提交订单？");

        final Dialog dialog = new AlertDialog.Builder(HLeasedlineActivity.this).create();
        // The custom layout is installed after show(), so it replaces the content the AlertDialog
        // builds for itself when it is shown.
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        // Outside taps do not close the dialog, so it ends only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);

        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The request is only started here; the dialog closes at once while the response
                // arrives later.
                qingqiu();

                dialog.dismiss();

            }
        });

        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }
}
