/*
 * Truck-booking screen: the user picks a pickup point, a destination, up to two waypoints, a
 * passenger count, a vehicle page in the gallery and a pickup time, and the screen works out a
 * driving distance and fetches a fare. The point pickers hold display text and coordinates.
 * onResume calls xians, which reads the pickers and starts an AMap drive-route search.
 * onDriveRouteSearched then chains further leg searches through the zhuantai state string and sums
 * the leg lengths into distance. Once distance is set, jiage posts it with the gallery index to
 * the price endpoint and shows car_fare. The time popup, onSelected and qureng keep selectedTime
 * within three days, and xiayibu copies the choices into static fields before opening
 * To_be_confirmed.
 */
package com.hk.meltavo.car.activity.truck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.Gaodeditu_sosou;
import com.hk.meltavo.car.activity.To_be_confirmed;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamd;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamr;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.gallery.GalleryViewPager;
import com.hk.meltavo.view.gallery.MyPageradapter;
import com.hk.meltavo.view.gallery.ScalePageTransformer;
import com.hk.meltavo.view.picktime.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the time picker through onSelected and to AMap route searches through the
 * On*RouteSearched callbacks; only the drive callback does any work.
 */
public class TruckHuangkang extends Activity implements PickTimeView.onSelectedChangeListener,
        RouteSearch.OnRouteSearchListener {
    LinearLayout fanhui;
    TextView etTest, yoncheshijian;
    /**
     * Four point stores, one each for pickup, destination, waypoint one and waypoint two. diyic
     * resets a store to a placeholder prompt with null extras. jies returns an array whose [0] is
     * the display text and whose [1] and [2] are latitude and longitude strings, empty when no
     * point is chosen.
     */
    youkedzhanghaohemiam departurePicker = new youkedzhanghaohemiam(this);
    youkedzhanghaohemiams destinationPicker = new youkedzhanghaohemiams(this);
    youkedzhanghaohemiamd youd = new youkedzhanghaohemiamd(this);
    youkedzhanghaohemiamr youds = new youkedzhanghaohemiamr(this);
    /**
     * Its jies()[1] becomes user_id in onCreate.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    /**
     * DUIBI_qidian and DUIBI_didian copy the pickup and destination text, so xiayibu can refuse to
     * proceed while either still shows its placeholder.
     */
    String _value, ids, user_id,
            idss,
            ren_shu,
            DUIBI_didian,
            DUIBI_qidian,
            jiage_luxianguihua,
            code;
    TextView
            dialog_chaoguo,
            dialog_chaoguo_liechang,
            dialog_qibujia,
            dialog_juli,
            shanchedidian, midididianyi, fenshu,
            dialog_xians_jiage, zhongtu_yi_text, zhongtu_er_text;

    private DriveRouteResult mDriveRouteResult;
    public static double Latitude, Longitude;
    /**
     * Static so these values are kept at class level, beyond this instance; xiayibu fills time,
     * shangche, midi_didian, renshu and truck_zhongliang_z just before it starts the next screen.
     */
    public static String allow_circuit,
            midi_didian,
            shangche,
            vehicle_model_classify,
            distance,
            truck_zhongliang_z,
            time,
            renshu,
            car_fare,
            chufdizhi,
            dizhi;

    /**
     * Only drive routing is implemented, so searchRouteResult ignores any other type.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private RouteSearch mRouteSearch;
    LatLonPoint mStartPoint = null;
    LatLonPoint mEndPoint = null;
    LatLng locationLatLng, locationLatLng_zhonv, locationLatLng_zhongdudian, locationLatLng_zhongdudian_er;
    EditText truck_zhongliang;
    RelativeLayout zhongtudian_yi, zhongtudian_er;
    ImageView shan, shi, wu, yi, er;
    SimpleDateFormat sdfTime;
    TextView tvSelected;
    PickTimeView pickTime;
    PopupWindow pw;
    LinearLayout pvLayout;
    ImageView liu, qi;
    /**
     * Route-chain state for onDriveRouteSearched. "2" is a direct trip; "3"/"4" and "5"/"6" are
     * the two legs of a one-waypoint trip; "7"/"8"/"9" are the three legs of a two-waypoint trip.
     */
    String zhuantai = "1";
    /**
     * Running leg totals. zhongzhuan holds the first leg length and zhongzhuan_er holds the sum of
     * the first two legs of a three-leg chain.
     */
    String zhongzhuan = null;
    String zhongzhuan_er = null;
    /**
     * "0" means no time has been picked yet, "1" means the picked time is three or more days out,
     * and "2" means it is within range. "1" blocks the confirm button.
     */
    String yuyue_time = "0";
    /**
     * Waypoint-row state: "1" means no row is shown, "2" means the first row is shown, and "3"
     * means both rows are shown. It is advanced by tianjiazhongtudian and reset by the guanbi_
     * methods.
     */
    String se = "1";
    String panduan = "1";
    View pickTimeView;
    /**
     * Static, so it is shared by every instance of this class; onCreate clears it so a new screen
     * starts with no time.
     */
    static String selectedTime = null;
    private SimpleAdapter mPagerAdapter;
    private GalleryViewPager mViewPager;
    int mapHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        // Clears any time left over from an earlier instance, because the field is static.
        selectedTime = null;
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.truck_huang_activity);
        // denglu_cu must return at least two entries here, or the index 1 read throws.
        String[] yoas_s = denglu_cu.jies();
        // Placeholder fare until the first jiage response overwrites it.
        car_fare = "111";
        user_id = yoas_s[1];
        departurePicker.diyic("请输入上车地点", null, null, null);
        destinationPicker.diyic("请输入目的地点", null, null, null);
        youd.diyic("请输入中途点", null, null, null);
        youds.diyic("请输入中途点", null, null, null);
        etTest = (TextView) findViewById(R.id.etTest);
        // Home.fenbie chooses the region label and allow_circuit: "1" gives allow_circuit "1", and
        // any other value gives "2". initData uses the same test to choose the gallery images.
        if (Home.fenbie.equals("1")) {
            etTest.setText("香港");
            allow_circuit = "1";
        } else {
            etTest.setText("深圳");
            allow_circuit = "2";
        }
        //透明状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        info();
        mViewPager = (GalleryViewPager) findViewById(R.id.viewpager);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Touches anywhere on the root view are forwarded to the gallery, so a swipe outside the
        // pager still changes pages.
        findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return mViewPager.dispatchTouchEvent(ev);
            }
        });
        mPagerAdapter = new SimpleAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        // Must follow setAdapter, because initData fills mPagerAdapter and sets the pager's
        // offscreen limit.
        initData();
    }

    /**
     * Binds the form views and wires the back button, the price-detail link and the time popup. It
     * must run before any method that uses sdfTime, pw or pickTimeView, which is why onCreate
     * calls it first.
     */
    public void info() {
        TextView jiagemiangxi = (TextView) findViewById(R.id.jiagemiangxi);
        jiagemiangxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiagemiangxi_s();
            }
        });

        liu = (ImageView) findViewById(R.id.liu);
        qi = (ImageView) findViewById(R.id.qi);
        truck_zhongliang = (EditText) findViewById(R.id.truck_zhongliang);
        fenshu = (TextView) findViewById(R.id.fenshu);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);//返回
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zhongtu_yi_text = (TextView) findViewById(R.id.zhongtu_yi_text);
        zhongtu_er_text = (TextView) findViewById(R.id.zhongtu_er_text);
        zhongtudian_yi = (RelativeLayout) findViewById(R.id.zhongtudian_yi);
        zhongtudian_er = (RelativeLayout) findViewById(R.id.zhongtudian_er);
        yoncheshijian = (TextView) findViewById(R.id.yoncheshijian);
        // Because selectedTime is static, a value set before this view was bound is shown at once
        // in the highlight colour.
        if (selectedTime != null) {
            yoncheshijian.setText(selectedTime);
            yoncheshijian.setTextColor(this.getResources().getColor(R.color.lanshe));
        }
        midididianyi = (TextView) findViewById(R.id.midididianyi);
        shanchedidian = (TextView) findViewById(R.id.shanchedidian);
        yi = (ImageView) findViewById(R.id.yi);//1
        er = (ImageView) findViewById(R.id.er);//2
        shan = (ImageView) findViewById(R.id.shan);//3
        shi = (ImageView) findViewById(R.id.shi);//4
        wu = (ImageView) findViewById(R.id.wu);
        yi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
        ren_shu = "1";
        pickTimeView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) pickTimeView.findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) pickTimeView.findViewById(R.id.pickTime);
        tvSelected = (TextView) pickTimeView.findViewById(R.id.Main_tvSelected);
        final TextView quxiao = (TextView) pickTimeView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(TruckHuangkang.this, 1.0f);
                pw.dismiss();
            }
        });
        final TextView qureng = (TextView) pickTimeView.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm rule as qureng, for the popup's own confirm button. A "1" flag from
                // onSelected blocks it; a future time is accepted; if no time was picked, the
                // current time is used.
                if (yuyue_time.equals("1")) {
                    Toast.makeText(TruckHuangkang.this, "请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());
                    String strs = sdfTime.format(curDate);
                    if (selectedTime != null) { //是否选择用车时间
                        try {
                            // Both sides are parsed from "MM-dd HH:mm", so both land in the same
                            // default year and only month, day and time are compared.
                            Date beginTime = sdfTime.parse(strs);
                            Date endTime = sdfTime.parse(selectedTime);
                            long diff = endTime.getTime() - beginTime.getTime();
                            if (diff > 0) {
                                yoncheshijian.setText(selectedTime);
                                yoncheshijian.setTextColor(TruckHuangkang.this.getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha(TruckHuangkang.this, 1.0f);
                                pw.dismiss();
                            } else {
                                Toast.makeText(TruckHuangkang.this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AMapUtil.setBackgroundAlpha(TruckHuangkang.this, 1.0f);
                        selectedTime = strs;
                        yoncheshijian.setText(selectedTime);
                        yoncheshijian.setTextColor(TruckHuangkang.this.getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                }
            }
        });
        pickTime.setViewType(2);            //设置显示的日期类型
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");        //设置显示的格式
        Date curDate = new Date(System.currentTimeMillis());
        String nowStr = sdfTime.format(curDate);
        tvSelected.setText(nowStr);
        pickTime.setOnSelectedChangeListener(this);

        // The second construction replaces the first, so the popup is full width with a height
        // that wraps its content.
        pw = new PopupWindow(pickTimeView, 400, 280);
        pw = new PopupWindow(pickTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches disabled, so the popup keeps input until quxiao, qureng
        // or yonche dismisses it. The dismiss listener restores full window alpha on every path.
        pw.setFocusable(true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(false);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(TruckHuangkang.this, 1.0f);
            }
        });
        // mapHeight ends up as the display height in pixels minus 150.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mapHeight = dm.heightPixels;
        mapHeight = mapHeight - 150;
    }

    /**
     * Sets the pickup time to now without opening the picker. It relies on sdfTime having been set
     * in info.
     */
    public void mashang_yongc(View V) {
        Date curDate = new Date(System.currentTimeMillis());
        selectedTime = sdfTime.format(curDate);
        yoncheshijian.setText(selectedTime);
        yoncheshijian.setTextColor(this.getResources().getColor(R.color.lanshe));
    }

    /**
     * Four vehicle images per region; the index of the page shown, plus one, later becomes
     * vehicle_model_classify. Math.min(4, 5) gives 4, so every page stays loaded.
     */
    private void initData() {
        if (Home.fenbie.equals("1")) {
            List<Integer> list = new ArrayList<Integer>();
            list.add(R.drawable.qingxingtwo_s);
            list.add(R.drawable.xiaoxingtwo_s);
            list.add(R.drawable.zhongxingtwo_s);
            list.add(R.drawable.zhongxinghuoch_s);
            mViewPager.setOffscreenPageLimit(Math.min(list.size(), 5));
            mPagerAdapter.addAll(list);
        } else {
            List<Integer> list = new ArrayList<Integer>();
            list.add(R.drawable.qingxingtwo_s);
            list.add(R.drawable.xiaoxing_s);
            list.add(R.drawable.zhongxing_s);
            list.add(R.drawable.zhongxinghuoch_s);
            mViewPager.setOffscreenPageLimit(Math.min(list.size(), 5));
            mPagerAdapter.addAll(list);
        }
    }

    /**
     * Called as the picker moves. It reformats the chosen instant with the current sdfTime and
     * flags it when it is three or more whole days after now.
     */
    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        if (view == pickTime) {
            selectedTime = sdfTime.format(timeMillis);
            tvSelected.setText(selectedTime);
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");        //设置显示的格式
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String strs = sdfTime.format(curDate);
            if (selectedTime != null) { //是否选择用车时间
                try {
                    Date beginTime = sdfTime.parse(strs);
                    Date endTime = sdfTime.parse(selectedTime);
                    long diff_z = endTime.getTime() - beginTime.getTime();
                    // Integer division drops partial days. Example: now 05-01 09:00 and selected
                    // 05-04 10:00 differ by 3 days 1 hour, so diff is 3, the suffix is shown and
                    // yuyue_time becomes "1". A time 2 days 23 hours out gives 2 and is allowed.
                    long diff = diff_z / 86400000;
                    if (diff >= 3) {
                        tvSelected.setText(selectedTime + "(只能预约3天)");
                        yuyue_time = "1";
                    } else {
                        yuyue_time = "2";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Confirm handler for the time picker. It rejects a time flagged by onSelected, accepts a
     * future time after a year-rollover check, and falls back to the current time when nothing was
     * picked.
     */
    public void qureng(View v) {
        if (yuyue_time.equals("1")) {
            Toast.makeText(this, "请重新选择", Toast.LENGTH_SHORT).show();
        } else {
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");        //设置显示的格式
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String strs = sdfTime.format(curDate);
            if (selectedTime != null) { //是否选择用车时间
                try {
                    Date beginTime = sdfTime.parse(strs);
                    Date endTime = sdfTime.parse(selectedTime);
                    long diff = endTime.getTime() - beginTime.getTime();
                    // After a year-free parse, a January date chosen in late December compares as
                    // past. Example: now 12-30 10:00 and selected 01-02 09:00. Adding a year to
                    // the selection gives 2 days 23 hours, which is under 3, so diff takes that
                    // positive value and the time is accepted.
                    if (diff <= 0) { //跨年
                        Calendar nextYear = Calendar.getInstance();
                        nextYear.setTime(endTime);
                        nextYear.add(Calendar.YEAR, 1);
                        long diffNext = nextYear.getTimeInMillis() - beginTime.getTime();
                        if (diffNext / 86400000 < 3) {
                            diff = diffNext;
                        }
                    }
                    if (diff > 0) {
                        yoncheshijian.setText(selectedTime);
                        yoncheshijian.setTextColor(this.getResources().getColor(R.color.lanshe));
                        AMapUtil.setBackgroundAlpha(this, 1.0f);
                        pw.dismiss();
                    } else {
                        Toast.makeText(this, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                AMapUtil.setBackgroundAlpha(this, 1.0f);
                selectedTime = strs;
                yoncheshijian.setText(selectedTime);
                yoncheshijian.setTextColor(this.getResources().getColor(R.color.lanshe));
                pw.dismiss();
            }
        }
    }

    public void quxiao(View v) {
        AMapUtil.setBackgroundAlpha(this, 1.0f);
        pw.dismiss();
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on this window by bit masking, leaving the other
     * flags as they are.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /****
     * 1人
     *
     * @param v
     */
    public void yi(View v) {
        // Each passenger-count handler sets ren_shu, asks for a new fare with jiage, and swaps the
        // four icons so only the chosen one shows its selected image.
        ren_shu = "1";
        jiage();
        yi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
    }

    /*****
     * 2人
     *
     * @param v
     */
    public void er(View v) {
        ren_shu = "2";
        jiage();
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.two_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
    }

    /*****
     * 3人
     *
     * @param v
     */
    public void shan(View v) {
        ren_shu = "3";
        jiage();
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.threen_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
    }

    /*****
     * 4人
     *
     * @param v
     */
    public void shi(View v) {
        ren_shu = "4";
        jiage();
        yi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        er.setImageDrawable(getResources().getDrawable(R.drawable.er));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.four_s));
    }


    /****
     * 用车按钮
     *
     * @param V
     */
    public void yonche(View V) {
        // Acts as a toggle. When the time popup is closed it asks whether to book for now; when
        // the popup is open it closes it and restores window alpha.
        if (!pw.isShowing()) {
            WXLogDialog();//是否立即用车
        } else {
            AMapUtil.setBackgroundAlpha(this, 1.0f);
            pw.dismiss();
        }
    }

    /****
     * 立即用车Dialog
     */
    private void WXLogDialog() {
        final View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        final TextView dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_xians_jiage.setText("是否立即用车?");
        TextView lijiyoanche = (TextView) customDialog.findViewById(R.id.quxiao);
        lijiyoanche.setText("预约");
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Date curDate = new Date(System.currentTimeMillis());
                selectedTime = sdfTime.format(curDate);
                yoncheshijian.setText(selectedTime);
                yoncheshijian.setTextColor(TruckHuangkang.this.getResources().getColor(R.color.lanshe));
                dialog.dismiss();
            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!pw.isShowing()) {
                    AMapUtil.setBackgroundAlpha(TruckHuangkang.this, 0.5f);
                    pw.showAtLocation(pickTimeView, Gravity.BOTTOM, 0, 0);
                } else {
                    AMapUtil.setBackgroundAlpha(TruckHuangkang.this, 1.0f);
                    pw.dismiss();
                }
                dialog.dismiss();
            }
        });
    }


    /****
     * 下一步
     *
     * @param v
     */
    public void xiayibu(View v) {
        // Validates the form and opens To_be_confirmed with key "3". The choices travel through
        // the static fields, not through intent extras.
        String s = mViewPager.getCurrentItem() + "";
        // The gallery index is zero-based, so the first vehicle page is classified as "1".
        vehicle_model_classify = mViewPager.getCurrentItem() + 1 + "";
        // Proceeds only when a time exists, and both pickup and destination hold real text rather
        // than their placeholders.
        if (selectedTime != null && ren_shu != null && DUIBI_didian != null && DUIBI_qidian != null
                && !DUIBI_didian.equals("请输入目的地点") && !DUIBI_qidian.equals("请输入上车地点")) {
            // Every vehicle page after the first is limited to one or two passengers, so a count
            // of 3 or 4 stops here with a toast.
            if (mViewPager.getCurrentItem() > 0) {
                if (ren_shu.equals("3")) {
                    Toast.makeText(this, "该车型无法乘坐3人", Toast.LENGTH_SHORT).show();
                } else if (ren_shu.equals("4")) {
                    Toast.makeText(this, "该车型无法乘坐4人", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TruckHuangkang.this, To_be_confirmed.class);
                    intent.putExtra("key", "3");
                    time = selectedTime;
                    shangche = chufdizhi;
                    midi_didian = dizhi;
                    renshu = ren_shu;
                    truck_zhongliang_z = truck_zhongliang.getText().toString();
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(TruckHuangkang.this, To_be_confirmed.class);
                intent.putExtra("key", "3");
                time = selectedTime;
                shangche = chufdizhi;
                midi_didian = dizhi;
                renshu = ren_shu;
                truck_zhongliang_z = truck_zhongliang.getText().toString();
                // Only the first-page path clears the shared time before leaving.
                selectedTime = null;
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "请补充完成数据", Toast.LENGTH_SHORT).show();
        }
    }

    /****
     * 上车地点
     *
     * @param v
     */
    public void shangchedidian(View v) {
        Intent intent = new Intent();
        intent.setClass(TruckHuangkang.this, Gaodeditu_sosou.class);
        intent.putExtra("key", "1");
        intent.putExtra("tisi", "1");
        startActivity(intent);
    }

    /****
     * 目的地点
     */
    public void mudididian(View v) {
        Intent intent = new Intent();
        intent.setClass(TruckHuangkang.this, Gaodeditu_sosou.class);
        intent.putExtra("key", "2");
        intent.putExtra("tisi", "3");
        startActivity(intent);
    }

    /****
     * 中途点一
     *
     * @param v
     */
    public void zhongtu_dian_yi(View v) {
        Intent intent = new Intent();
        intent.setClass(TruckHuangkang.this, Gaodeditu_sosou.class);
        intent.putExtra("key", "3");
        intent.putExtra("tisi", "2");
        startActivity(intent);
    }

    /****
     * 中途点2
     *
     * @param v
     */
    public void zhongtu_dian_er(View v) {
        Intent intent = new Intent();
        intent.setClass(TruckHuangkang.this, Gaodeditu_sosou.class);
        intent.putExtra("key", "4");
        intent.putExtra("tisi", "2");
        startActivity(intent);
    }

    /******
     * 添加中途点
     *
     * @param v
     */
    public void tianjiazhongtudian(View v) {
        // Reveals waypoint rows one at a time and resets each revealed store to its placeholder.
        // When se is "3" both rows are shown and nothing more happens.
        if (se.equals("1")) {
            youd.diyic("请输入中途点", null, null, null);
            zhongtudian_yi.setVisibility(v.VISIBLE);
            zhongtu_yi_text.setText("请输入中途点");
            se = "2";
        } else if (se.equals("2")) {
            if (panduan.equals("1")) {
                youds.diyic("请输入中途点", null, null, null);
                zhongtudian_er.setVisibility(v.VISIBLE);
                zhongtu_er_text.setText("请输入中途点");
                se = "3";
            } else {
                youds.diyic("请输入中途点", null, null, null);
                zhongtudian_er.setVisibility(v.VISIBLE);
                zhongtu_er_text.setText("请输入中途点");
                se = "3";
            }
        }
    }

    /****
     * 删除中途点一
     *
     * @param v
     */
    public void guanbi_yi(View v) {
        // Hides and clears waypoint one, then resets se to "1" and reruns xians so the distance
        // and fare are recomputed without that stop.
        panduan = "1";
        se = "1";
        youd.diyic("请输入中途点", null, null, null);
        zhongtu_yi_text.setText("请输入中途点");
        zhongtu_yi_text.setTextColor(this.getResources().getColor(R.color.huishe));
        zhongtudian_yi.setVisibility(v.GONE);
        xians();
    }

    /******
     * 删除中途点二
     *
     * @param v
     */
    public void guanbi_er(View v) {
        // Hides and clears waypoint two, then steps se back to "2" so the next add shows this row
        // again, and reruns xians.
        panduan = "2";
        se = "2";
        youds.diyic("请输入中途点", null, null, null);
        zhongtu_er_text.setText("请输入中途点");
        zhongtu_er_text.setTextColor(this.getResources().getColor(R.color.huishe));
        zhongtudian_er.setVisibility(v.GONE);
        xians();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /****
     * 价格明细
     */
    public void jiagemiangxi_s() {
        String qidiana_didia = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/priceDetail.do";
        // Example: gallery page 2, distance "5.5" and fenbie "1" give the query
        // vehicle_model_classify=3&distance=5.5&vehicle_model=2&allow_circuit=1. distance is still
        // null if no route has completed yet.
        String regpath = qidiana_didia + "?vehicle_model_classify=" + (mViewPager.getCurrentItem() + 1) + "&distance=" + distance + "&vehicle_model=2" + "&allow_circuit=" + Home.fenbie;
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "TruckHuangkang_jiage", null, new VolleyUnInterfaceJson(TruckHuangkang.this,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    code = jsonObj.getString("car_fare");
                    TruckHuangkang.car_fare = code;
                    dialog_xians_jiage.setText("￥" + code);
                    dialog_qibujia.setText("￥" + jsonObj.getString("openMoney"));
                    dialog_juli.setText("（总公里" + distance + "公里）");
                    fenshu.setText("￥" + code);
                    // An empty beyond_mileage_point means no over-distance charge, so zeros are
                    // shown for both the charge and the extra kilometres.
                    if (jsonObj.getString("beyond_mileage_point").length() > 0) {
                        dialog_chaoguo_liechang.setText("超过公里数" + jsonObj.getString("beyond_mileage") + "公里");
                        dialog_chaoguo.setText("￥" + jsonObj.getString("beyond_mileage_point"));
                    } else {
                        dialog_chaoguo.setText("￥0");
                        dialog_chaoguo_liechang.setText("超过公里数0公里");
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
        showWXLogDialog();
    }

    /**
     * Same request as jiagemiangxi_s, but only car_fare is used. It is stored in the static field
     * and shown in fenshu. Failures are only logged.
     */
    public void jiage() {
        String qidiana_didia = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/priceDetail.do";
        String regpath = qidiana_didia + "?vehicle_model_classify=" + (mViewPager.getCurrentItem() + 1) + "&distance=" + distance + "&vehicle_model=2" + "&allow_circuit=" + Home.fenbie;
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "TruckHuangkang_jiage", null, new VolleyUnInterfaceJson(TruckHuangkang.this,
                VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值----", jsonObj.toString());
                    code = jsonObj.getString("car_fare");
                    TruckHuangkang.car_fare = code;
                    fenshu.setText("￥" + code);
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
     * Binds the fare-detail views to fields so the asynchronous jiagemiangxi_s response can fill
     * them. The nizai button closes the dialog, and outside touches do not.
     */
    private void showWXLogDialog() {
        final View customDialog = getLayoutInflater().inflate(R.layout.dialog_jiagemingxi, null);
        dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_juli = (TextView) customDialog.findViewById(R.id.dialog_juli);
        dialog_qibujia = (TextView) customDialog.findViewById(R.id.dialog_qibujia);
        dialog_chaoguo = (TextView) customDialog.findViewById(R.id.dialog_chaoguo);
        dialog_chaoguo_liechang = (TextView) customDialog.findViewById(R.id.dialog_chaoguo_liechang);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.nizai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        // A new RouteSearch is built on every resume, before xians, because xians may start a
        // search at once after the user returns from the point-search screen.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        xians();
        super.onResume();
    }

    /*****
     * 上车点，目的地
     */
    public void xians() {
        //上车点
        String[] yoa = departurePicker.jies();
        ids = yoa[0];
        shanchedidian.setText(ids);
        if (!ids.equals("请输入上车地点")) {
            shanchedidian.setTextColor(this.getResources().getColor(R.color.lanshe));
        }
        DUIBI_qidian = yoa[0];
        // Coordinates are parsed only when present; an empty [1] leaves the previous LatLng in
        // place.
        if (yoa[1].length() > 0) {
            Double geoLat = Double.valueOf(yoa[1]);
            Double geoLng = Double.valueOf(yoa[2]);
            locationLatLng = new LatLng(geoLat, geoLng);
        }
        //目的地
        String[] yoas = destinationPicker.jies();
        idss = yoas[0];
        DUIBI_didian = yoas[0];
        midididianyi.setText(idss);
        if (!idss.equals("请输入目的地点")) {
            midididianyi.setTextColor(this.getResources().getColor(R.color.lanshe));
        }
        if (yoas[1].length() > 0) {
            Double geoLat_z = Double.valueOf(yoas[1]);
            Double geoLng_z = Double.valueOf(yoas[2]);
            locationLatLng_zhonv = new LatLng(geoLat_z, geoLng_z);
        }
        //中途点一
        String[] yoas_s = youd.jies();
        String idss_s = yoas_s[0];
        zhongtu_yi_text.setText(idss_s);
        String youmeiyou = "1";//中间点有没有
        // A waypoint counts only when its text is non-empty and is not the placeholder.
        if (idss_s.length() > 0 && !idss_s.equals("请输入中途点")) {
            youmeiyou = "2";
            zhongtu_yi_text.setTextColor(this.getResources().getColor(R.color.lanshe));
        }
        if (yoas_s[1].length() > 0) {
            Double geoLat_z = Double.valueOf(yoas_s[1]);
            Double geoLng_z = Double.valueOf(yoas_s[2]);
            locationLatLng_zhongdudian = new LatLng(geoLat_z, geoLng_z);
        }
        Log.i("中途点1", idss_s);
        //中途点2
        String[] yoas_r = youds.jies();
        String idss_r = yoas_r[0];
        Log.i("中途点2", idss_r);
        zhongtu_er_text.setText(idss_r);
        String youmeiyou_er = "1";//中间点有没有
        if (idss_r.length() > 0 && !idss_r.equals("请输入中途点")) {
            youmeiyou_er = "2";
            zhongtu_er_text.setTextColor(this.getResources().getColor(R.color.lanshe));
        }
        if (yoas_r[1].length() > 0) {
            Double geoLat_z = Double.valueOf(yoas_r[1]);
            Double geoLng_z = Double.valueOf(yoas_r[2]);
            locationLatLng_zhongdudian_er = new LatLng(geoLat_z, geoLng_z);
        }
        // Routing starts only when both pickup and destination are real; otherwise distance keeps
        // its previous value.
        if (!DUIBI_didian.equals("请输入目的地点") && !DUIBI_qidian.equals("请输入上车地点")) {
            if (youmeiyou.equals("2") && youmeiyou_er.equals("2")) {//两个中间点

                if (idss_s.equals("请输入中途点") || idss_r.equals("请输入中途点")) {

                } else {
                    // Two waypoints: the first leg is pickup to waypoint one, in state "7".
                    mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));
                    mEndPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));
                    zhuantai = "7";
                    searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                }
            } else if (!youmeiyou.equals("2") && !youmeiyou_er.equals("2")) {//没中间点

                // No waypoints: a single pickup-to-destination search in state "2" sets distance
                // directly.
                mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));
                mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
                zhuantai = "2";
                searchRouteResult(ROUTE_TYPE_DRIVE, 0);
            } else if (youmeiyou.equals("2") || youmeiyou_er.equals("2")) {//有一个中间点
                // Exactly one waypoint: the first leg goes from pickup to that waypoint. State "5"
                // is used for waypoint one and state "3" for waypoint two.
                if (youmeiyou.equals("2")) {
                    mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));
                    mEndPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));
                    zhuantai = "5";
                    searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                }
                if (youmeiyou_er.equals("2")) {
                    mStartPoint = new LatLonPoint(Double.valueOf(yoa[1]), Double.valueOf(yoa[2]));
                    mEndPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));
                    zhuantai = "3";
                    searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /*****
     * 距离
     *
     * @param routeType
     * @param mode
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null) {
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult arg0, int arg1) {
    }

    /**
     * Runs one step of the leg chain started by xians. Each intermediate state stores the leg
     * length, moves to the next state and queries the next leg; each final state writes distance
     * and refreshes the fare. Only the first returned path is used.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    departurePicker.jies();
                    String[] yoas = destinationPicker.jies();
                    String[] yoas_s = youd.jies();
                    String[] yoas_r = youds.jies();
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    // Later states parse this text with Double.valueOf, so it must be a plain
                    // number; anything else would throw NumberFormatException.
                    jiage_luxianguihua = com.hk.meltavo.car.activity.truck.AMapUtil.getFriendlyLength(dis);
                    if (zhuantai.equals("2")) {
                        distance = jiage_luxianguihua + "";
                        if (ren_shu != null) {
                            jiage();
                        }
                    } else if (zhuantai.equals("3")) {
                        zhongzhuan = jiage_luxianguihua + "";
                        zhuantai = "4";
                        // Second leg of the waypoint-two trip, from waypoint two to the
                        // destination.
                        mStartPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));
                        mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
                        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                    } else if (zhuantai.equals("4")) {
                        // Example: legs of "3.5" and "2.0" give distance "5.5".
                        distance = (Double.valueOf(jiage_luxianguihua) + Double.valueOf(zhongzhuan)) + "";
                        if (ren_shu != null) {
                            jiage();
                        }
                    } else if (zhuantai.equals("5")) {
                        zhongzhuan = jiage_luxianguihua + "";
                        zhuantai = "6";
                        mStartPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));
                        mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
                        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                    } else if (zhuantai.equals("6")) {
                        distance = (Double.valueOf(jiage_luxianguihua) + Double.valueOf(zhongzhuan)) + "";
                        if (ren_shu != null) {
                            jiage();
                        }
                    } else if (zhuantai.equals("7")) {
                        zhongzhuan = jiage_luxianguihua + "";
                        zhuantai = "8";
                        // Second leg of the two-waypoint chain, from waypoint two back to waypoint
                        // one. Its length is added to the first leg in state "8".
                        mStartPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));
                        mEndPoint = new LatLonPoint(Double.valueOf(yoas_s[1]), Double.valueOf(yoas_s[2]));
                        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                    } else if (zhuantai.equals("8")) {
                        // zhongzhuan_er holds the first two legs; state "9" then adds the
                        // waypoint-two-to-destination leg to form the total distance.
                        zhongzhuan_er = (Double.valueOf(jiage_luxianguihua) + Double.valueOf(zhongzhuan)) + "";
                        zhuantai = "9";
                        mStartPoint = new LatLonPoint(Double.valueOf(yoas_r[1]), Double.valueOf(yoas_r[2]));
                        mEndPoint = new LatLonPoint(Double.valueOf(yoas[1]), Double.valueOf(yoas[2]));
                        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                    } else if (zhuantai.equals("9")) {
                        distance = (Double.valueOf(jiage_luxianguihua) + Double.valueOf(zhongzhuan_er)) + "";
                        if (ren_shu != null) {
                            jiage();
                        }
                    }
                    Log.i("距离s", distance + "km");
                } else if (result != null) {
                    result.getPaths();
                }
            }
        }

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult arg0, int arg1) {
    }


    /**
     * Gallery adapter holding drawable resource ids, one page per id. It recycles convertView when
     * given and tags each ImageView with its position.
     */
    public class SimpleAdapter extends MyPageradapter {
        private final List<Integer> mList;

        private final Context mContext;

        public SimpleAdapter(Context context) {
            mList = new ArrayList<Integer>();
            mContext = context;
        }

        /**
         * Appends and then notifies, so the pager's page count, read from getCount, updates at
         * once.
         */
        public void addAll(List<Integer> lists) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(mContext);
            } else {
                imageView = (ImageView) convertView;
            }

            //set position as tag
            imageView.setTag(position);
            imageView.setImageResource(mList.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = mViewPager.getCurrentItem();
                    int index = position;
                }
            });
            return imageView;

        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }

}
