/*
 * Utility helpers shared by screens: a two-press exit check, an auto-advancing Gallery carousel
 * with indicator dots, seven image setters that swap one highlighted drawable, and a
 * reservation-time popup. The carousel keeps its adapter, timer Runnable and current dot index in
 * static fields, so only the most recent lunbo call drives the timer. The popup is built by
 * time_on, shown or hidden by ss, updated through onSelected when the picker changes, and closed
 * by its confirm button once the picked time is later than now. onSelected and the confirm button
 * share the static formatter, pickMillis and yuyue_time, and write the picked text into
 * Shenzhen_to.str.
 */
package com.hk.meltavo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.meltavo.R;
import com.hk.meltavo.base.Gallery_adapter;
import com.hk.meltavo.car.activity.fastcar.Shenzhen_to;
import com.hk.meltavo.model.carousel;
import com.hk.meltavo.view.picktime.PickTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements the picker listener so onSelected can work on the static popup fields; apart from
 * that method, every member is static.
 */
public class otherUtil implements
        PickTimeView.onSelectedChangeListener {

    // 计算退出时间
    private static long exitTime = 0;

    // 轮播图片计数器
    private static int count;
    /**
     * Replaced on each lunbo call, so it only refers to the adapter of the latest carousel.
     */
    private static Gallery_adapter gallery_adapter;
    /**
     * Index of the dot currently drawn white; it is shared by all carousels and moves only when
     * both the old and the new dot exist.
     */
    private static int current_circle = 0;
    /**
     * Created during class initialisation with the no-argument constructor, so it binds to the
     * Looper of that thread; that thread must have a Looper or construction throws.
     */
    private static Handler handler = new Handler();
    /**
     * Holds the latest carousel timer so a later lunbo call can cancel the earlier one before
     * posting its own.
     */
    private static Runnable timeadv;

    // 点击两次退出程序
    public static void ExitApp(Context context) {
        // exitTime starts at 0, so the first press always shows the toast. For example, a press at
        // t then another at t+1500 exits, while a second press at t+2500 shows the toast again and
        // restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            SysApplication.getInstance().exit();
        }
    }

    // 轮播功能
    public static void lunbo(final Gallery main_gallery,
                             final LinearLayout main_lin, final List<carousel> slideshow_list,
                             Context context, final int dian) {
        // A new adapter is built on every call and replaces the static one.
        gallery_adapter = new Gallery_adapter(context,
                slideshow_list);
        gallery_adapter.notifyDataSetChanged();
        main_gallery.setAdapter(gallery_adapter);
        // Dots are built only when dian is 1; for other values main_lin gets no new children, and
        // the selection listener then finds nothing to recolour.
        if (dian == 1) {
            setCircle(slideshow_list, main_lin, context);
        }
        main_gallery
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int arg2, long arg3) {
                        // 从小点父容器中取出新旧两个小点
                        View v = main_lin.getChildAt(arg2);
                        View cuview = main_lin
                                .getChildAt(current_circle);
                        // Guards against positions that have no dot, for example when dian was not
                        // 1 or the list holds more items than main_lin has children.
                        if (v != null && cuview != null) {
                            ImageView v_img = ((ImageView) v);
                            ImageView cuview_img = (ImageView) cuview;
                            cuview_img
                                    .setBackgroundResource(R.drawable.circle_transparent);
                            v_img
                                    .setBackgroundResource(R.drawable.circle_white);
                            // Updated only after recolouring, so the next selection clears the dot
                            // that is actually white.
                            current_circle = arg2;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        // Cancels the previous carousel's pending tick so two timers never advance galleries at
        // the same time.
        if (timeadv != null) {
            handler.removeCallbacks(timeadv);
        }
        timeadv = new Runnable() {
            @Override
            public void run() {
                // Starts from the gallery's real selection, so a swipe by the user is respected
                // before the next step.
                count = main_gallery.getSelectedItemPosition();

                // Wraps to the first item after the last: with 3 items and position 2, 2+1 >= 3
                // gives 0. With an empty list it also goes to 0.
                if ((count + 1) >= slideshow_list.size()) {
                    count = 0;
                } else {
                    count = count + 1;
                }
                main_gallery.setSelection(count);
                // Reschedules itself each tick: every 3 seconds with dots, or every 3,000,000 ms
                // (50 minutes) without, which in practice keeps the non-dot carousel still.
                if (dian == 1) {
                    handler.postDelayed(this, 3000);
                } else {
                    handler.postDelayed(this, 3000000);
                }

            }
        };
        if (dian == 1) {
            handler.postDelayed(timeadv, 3000);
        }else {
            handler.postDelayed(timeadv, 3000000);
        }
        // Captures this call's Runnable so the attach listener below can tell whether a newer
        // lunbo call has replaced it.
        final Runnable task = timeadv;
        main_gallery.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only the latest timer is restarted when its gallery is attached again; an older
                // gallery's listener skips the post, so it cannot revive a replaced timer.
                if (task == timeadv) {
                    // Removes any pending copy first so reattaching never queues the Runnable
                    // twice.
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, dian == 1 ? 3000 : 3000000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticking while the gallery is off screen, so the Runnable does not keep
                // calling setSelection on a detached view.
                handler.removeCallbacks(task);
            }
        });
        // 图片点击事件
        main_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Item clicks are accepted but do nothing.
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
            }
        });

    }

    // 轮播小圆点
    public static void setCircle(List<carousel> slideshow_list,
                                 LinearLayout main_lin, Context context) {
        // Adds one dot per carousel item; the first starts white to match the initial selection at
        // position 0.
        for (int i = 0; i < slideshow_list.size(); i++) {
            ImageView iv = new ImageView(context);

            if (i == 0) {
                iv.setBackgroundResource(R.drawable.circle_white);
            } else {
                iv.setBackgroundResource(R.drawable.circle_transparent);
            }
            // Added before its layout params are set; the weight of 1.0f spreads the dots evenly
            // across main_lin.
            main_lin.addView(iv);
            // 设置宽度和高度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            // Margins are in pixels, not dp, so the spacing looks different on screens of
            // different density.
            lp.setMargins(5, 10, 5, 10);
            iv.setLayoutParams(lp);
        }
    }

    /**
     * 文字转图片
     */
    public static void image_on_qi(ImageView yi, ImageView er,
                                   ImageView shan, ImageView shi,
                                   ImageView wu, ImageView liu,
                                   ImageView qi, Context context) {
        // The seven image setters differ only in which view gets its _s drawable; here qi gets
        // seven_s and the other six get their plain drawables, so any earlier highlight is
        // cleared.
        yi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.yi));
        er.setImageDrawable(context.getResources().getDrawable(
                R.drawable.er));
        shan.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shan));
        shi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shi));
        wu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.wu));
        liu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.liu));
        qi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.seven_s));

    }


    /**
     * Same pattern, but liu gets six_s.
     */
    public static void image_on_liu(ImageView yi, ImageView er, ImageView shan, ImageView shi,
                                    ImageView wu, ImageView liu, ImageView qi, Context context) {
        yi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.yi));
        er.setImageDrawable(context.getResources().getDrawable(
                R.drawable.er));
        shan.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shan));
        shi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shi));
        wu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.wu));
        liu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.six_s));
        qi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.qi));

    }


    /**
     * Same pattern, but wu gets five_s.
     */
    public static void image_on_wu(ImageView yi, ImageView er, ImageView shan, ImageView shi,
                                   ImageView wu, ImageView liu, ImageView qi, Context context) {
        yi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.yi));
        er.setImageDrawable(context.getResources().getDrawable(
                R.drawable.er));
        shan.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shan));
        shi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shi));
        wu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.five_s));
        liu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.liu));
        qi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.qi));

    }


    /**
     * Same pattern, but shi gets four_s.
     */
    public static void image_on_shi(ImageView yi, ImageView er, ImageView shan, ImageView shi,
                                    ImageView wu, ImageView liu, ImageView qi, Context context) {
        yi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.yi));
        er.setImageDrawable(context.getResources().getDrawable(
                R.drawable.er));
        shan.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shan));
        shi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.four_s));
        wu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.wu));
        liu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.liu));
        qi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.qi));

    }


    /**
     * Same pattern, but shan gets threen_s.
     */
    public static void image_on_shan(ImageView yi, ImageView er, ImageView shan,
                                     ImageView shi, ImageView wu, ImageView liu,
                                     ImageView qi, Context context) {
        yi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.yi));
        er.setImageDrawable(context.getResources().getDrawable(
                R.drawable.er));
        shan.setImageDrawable(context.getResources().getDrawable(
                R.drawable.threen_s));
        shi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shi));
        wu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.wu));
        liu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.liu));
        qi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.qi));

    }


    /**
     * Same pattern, but er gets two_s.
     */
    public static void image_on_er(ImageView yi, ImageView er, ImageView shan, ImageView shi,
                                   ImageView wu, ImageView liu, ImageView qi, Context context) {
        yi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.yi));
        er.setImageDrawable(context.getResources().getDrawable(
                R.drawable.two_s));
        shan.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shan));
        shi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shi));
        wu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.wu));
        liu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.liu));
        qi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.qi));

    }


    /**
     * Same pattern, but yi gets one_s.
     */
    public static void image_on_yi(ImageView yi, ImageView er, ImageView shan, ImageView shi,
                                   ImageView wu, ImageView liu, ImageView qi, Context context) {
        yi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.one_s));
        er.setImageDrawable(context.getResources().getDrawable(
                R.drawable.er));
        shan.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shan));
        shi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.shi));
        wu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.wu));
        liu.setImageDrawable(context.getResources().getDrawable(
                R.drawable.liu));
        qi.setImageDrawable(context.getResources().getDrawable(
                R.drawable.qi));

    }

    /**
     * 预约时间弹出框
     */
    static PickTimeView pickTime;
    /**
     * The popup views below are assigned by time_on and used later by the click listeners,
     * onSelected and ss, so time_on must run first.
     */
    static LinearLayout pvLayout;
    static TextView tvSelected;
    static View popupContent;
    /**
     * Null until time_on runs; ss dereferences it right away.
     */
    public static PopupWindow pw;
    /**
     * Pattern MM-dd HH:mm, with no year; reassigned by time_on, the confirm button and onSelected.
     */
    static SimpleDateFormat sdfTime;
    /**
     * Range flag: "0" before any pick, "1" when the pick is three or more days ahead, and "2"
     * otherwise; confirm refuses only "1".
     */
    static String yuyue_time="0";
    /**
     * Epoch millis of the last picked time; it stays 0 until onSelected runs.
     */
    private static long pickMillis;
    /**
     * Activity of the latest time_on call; its cast to Activity is needed for dimming the
     * background.
     */
    static Context context;

    public static void time_on(Context context_s, final TextView yoncheshijian) {
        // Stored statically so the listeners and ss can reach the Activity after this method
        // returns.
        context = context_s;
        popupContent = LayoutInflater.from(
                context).inflate(R.layout.activity_main, null);
        pvLayout = (LinearLayout) popupContent
                .findViewById(R.id.Main_pvLayout);
        pickTime = (PickTimeView) popupContent.findViewById(R.id.pickTime);
        tvSelected = (TextView) popupContent
                .findViewById(R.id.Main_tvSelected);

        TextView quxiao = (TextView) popupContent.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores full opacity before closing, undoing the 0.5 dim that ss applies.
                AMapUtil.setBackgroundAlpha((Activity) context, 1.f);
                pw.dismiss();
            }
        });

        TextView qureng = (TextView) popupContent.findViewById(R.id.qureng);
        qureng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A pick flagged as too far ahead blocks confirmation until a new time is chosen.
                if (yuyue_time.equals("1")) {
                    Toast.makeText(context, "请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());
                    String strs = sdfTime.format(curDate);
                    // A null value means nothing has been picked yet.
                    if (Shenzhen_to.str != null) {
                        try {
                            Date beginTime = sdfTime.parse(strs);
                            // Both strings parse without a year, so both land in 1970 and a plain
                            // comparison breaks across a year end.
                            Date endTime = sdfTime.parse(Shenzhen_to.str);
                            // When the text came from the picker, both times are re-parsed with
                            // their real years. Example: at Dec-31 23:00 a pick of Jan-01 08:00 is
                            // earlier without years, but about 9 hours later with them, so it is
                            // accepted.
                            if (Shenzhen_to.str.equals(sdfTime.format(pickMillis))) {
                                SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                beginTime = sdfFull.parse(sdfFull.format(curDate));
                                endTime = sdfFull.parse(sdfFull.format(pickMillis));
                            }

                            long diff = endTime.getTime() - beginTime.getTime();
                            // Must be strictly later: a pick in the same minute as now gives 0 and
                            // is refused.
                            if (diff > 0) {
                                yoncheshijian.setText(Shenzhen_to.str);
                                yoncheshijian.setTextColor(context.getResources().getColor(R.color.lanshe));
                                AMapUtil.setBackgroundAlpha((Activity) context, 1.f);
                                pw.dismiss();
                            } else {
                                Toast.makeText(context, "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        AMapUtil.setBackgroundAlpha((Activity) context, 1.f);
                        // With no pick, confirming stores the current minute as the chosen time
                        // and closes the popup.
                        Shenzhen_to.str = strs;
                        yoncheshijian.setText(Shenzhen_to.str);
                        yoncheshijian.setTextColor(context.getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                }

            }
        });

        // Picker view type 2.
        pickTime.setViewType(2);

        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        String str = sdfTime.format(curDate);


        // The label starts at the current time, formatted without a year.
        tvSelected.setText(str);
        // context_s must implement PickTimeView.onSelectedChangeListener, or this cast throws
        // ClassCastException.
        pickTime.setOnSelectedChangeListener((PickTimeView.onSelectedChangeListener) context_s);

        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        pw = new PopupWindow(popupContent, 400, 280);
        // Full width and content height, anchored at the bottom by ss.
        pw = new PopupWindow(popupContent,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        // 不获取焦点
        pw.setFocusable(false);
        // 允许触摸
        pw.setTouchable(true);
        // 点其他地方不会消失
        pw.setOutsideTouchable(false);
        // 设置背景
        pw.setBackgroundDrawable(new BitmapDrawable());
        // 设置触摸监听，拦截外部触摸
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup are consumed, so it stays open until cancel, confirm
                // or ss closes it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Handles only the popup picker; events from other PickTimeView instances are ignored.
        if (view == pickTime) {
            // The picked time is formatted as "MM-dd HH:mm" with no year. The comparison below
            // uses the full year of both the picked and the current time, truncated to the minute.
            Shenzhen_to.str = sdfTime.format(timeMillis);
            pickMillis = timeMillis;
            tvSelected.setText(Shenzhen_to.str);


            // Resets the shared formatter to the same pattern before the range check.
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());
            if (Shenzhen_to.str != null) {
                try {
                    SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Both times go through a full-year format and back, which truncates them to
                    // the minute so seconds do not tilt the result.
                    Date beginTime = sdfFull.parse(sdfFull.format(curDate));
                    Date endTime = sdfFull.parse(sdfFull.format(timeMillis));

                    long diff = endTime.getTime() - beginTime.getTime();
                    // Whole days, rounded toward zero. A pick 3 days and 1 minute ahead gives diff
                    // 259,260,000 ms, so day = 3 and it is flagged. A pick 2 days and 23 hours
                    // ahead gives day = 2 and passes.
                    long day = diff / (1000 * 60 * 60 * 24);
                    if (day >= 3) {
                        tvSelected.setText(Shenzhen_to.str + "(只能预约3天)");
                        yuyue_time = "1";
                    } else {
                        // Past times also give day below 3 and pass here; confirm checks them
                        // against the current time instead.
                        yuyue_time = "2";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 显示或关闭预约时间弹出框
    public static void ss() {
        // Toggles: if the popup is hidden it dims the Activity to 0.5 and shows the popup at the
        // bottom, otherwise it restores opacity and closes it.
        if (!pw.isShowing()) {
            AMapUtil.setBackgroundAlpha((Activity) context, 0.5f);
            pw.showAtLocation(popupContent, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha((Activity) context, 1.f);
            pw.dismiss();
        }
    }

}
