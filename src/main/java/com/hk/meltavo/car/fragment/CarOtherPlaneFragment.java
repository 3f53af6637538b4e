/*
 * Lets the user book a ride on an airport route: pick one of four fixed routes, a head count from
 * one to five and a pickup time, then send the order to the server and go on to payment.
 * onCreateView inflates the form and calls info, which builds two bottom popups: one holds the
 * PickTimeView and one holds the route list that list_pop fills. Choosing a route sets danjia and
 * choosing a head count sets shuliang; each choice recomputes jiage as danjia times shuliang and
 * shows it after a ￥ sign. xiayibu checks that route, count, price and time are all set, then
 * shows a confirmation dialog whose confirm button calls jichang, which posts the order and opens
 * PaymentActivy on success.
 */
package com.hk.meltavo.car.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.myself.PaymentActivy;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.picktime.PickTimeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the picker's listener so that onSelected gets every change of the time wheels; info
 * registers the listener.
 */
public class CarOtherPlaneFragment extends Fragment implements PickTimeView.onSelectedChangeListener{

    @BindView(R.id.shan)
    ImageView mShan;
    @BindView(R.id.shi)
    ImageView mShi;
    @BindView(R.id.wu)
    ImageView mWu;
    @BindView(R.id.er)
    ImageView mEr;
    @BindView(R.id.yi)
    ImageView mYi;
    @BindView(R.id.shijian_s)
    RelativeLayout mShijianS;
    @BindView(R.id.xuanzhe_xianlu)
    RelativeLayout mXuanzheXianlu;
    @BindView(R.id.xiayibu)
    RelativeLayout mXiayibu;
    PopupWindow pw;
    PopupWindow pw_list;
    PickTimeView pickTime;
    View v;
    View v_list;
    TextView tvSelected;
    LinearLayout pvLayout;
    SimpleDateFormat sdfTime;
    /**
     * This field is static, so every instance of this fragment shares the confirmed pickup time.
     * onCreateView resets it to null so a new view starts with no time, and xiayibu and jichang
     * both treat null as not yet chosen.
     */
    static String str;
    /**
     * Holds the last picker value as text, and the next field holds it in milliseconds; onSelected
     * writes both. The text stays null until the wheels move, and in that case confirming takes
     * the current time.
     */
    String xuanze_str;
    long xuanze_time;
    TextView shijian;
    ListView pop_list_a;
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
    /**
     * Holds "0" before any pick, "1" when the picked time is three or more whole days ahead, and
     * "2" otherwise. Only "1" blocks confirmation.
     */
    String yuyue_time = "0";
    String DUIBI;
    /**
     * Holds the route's one-based position as a string, "1" to "4", set by a route click and sent
     * as the way parameter. Null means no route has been chosen yet.
     */
    String xianlu_duibi;
    /**
     * Starts at 0, so jiage stays 0 until a route is chosen; the jiage != 0 checks in xiayibu and
     * jichang therefore also require a route.
     */
    int danjia;
    InsBaseAdp_list adapter;
    String ren_shu;

    TextView fenshu_s;
    /**
     * Always recomputed as danjia * shuliang. For example, route 2 (120) with three people gives
     * 360, which is shown as ￥360 and sent as car_fare.
     */
    int jiage;
    DENGLI_I denglu_cu;
    ProgressBar pbLarge;
    TextView xianlu;
    int shuliang;
    Unbinder unbinder;


    public static CarOtherPlaneFragment newInstance() {
        CarOtherPlaneFragment ofg = new CarOtherPlaneFragment();
        return ofg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_pass_activity, container,false);
        shijian = (TextView) view.findViewById(R.id.shijian);
        fenshu_s = (TextView) view.findViewById(R.id.fenshu_s);
        pbLarge = (ProgressBar) view.findViewById(R.id.pbLarge);

        xianlu = (TextView) view.findViewById(R.id.xianlu);

        // Clearing both time fields means a recreated view never submits a time that was confirmed
        // on an earlier view.
        str = null;
        xuanze_str = null;
        // info touches only views it inflates itself, plus shijian found above, so it can run
        // before ButterKnife binds the annotated fields.
        info();

        // Binding must come before mYi is used below, because the bound ImageViews are null until
        // then. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        // 一个人
        mYi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
        ren_shu = "1";
        shuliang = 1;
        // danjia is still 0 here, so the form first shows ￥0 until a route is picked.
        jiage = danjia * shuliang;
        fenshu_s.setText("￥" + jiage);
        return view;
    }

    /**
     * Builds the form's helpers once per view: the denglu_cu helper, the time popup with its
     * cancel and confirm handlers, and the route popup with its cancel handler. The popups are
     * created here but not shown; shijian_s and xuanzhe_xianlu toggle them.
     */
    public void info(){


        denglu_cu = new DENGLI_I(getActivity());

        v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main,null);
        pvLayout = (LinearLayout) v.findViewById(R.id.Main_pvLayout);
        //时间选择器
        pickTime = (PickTimeView) v.findViewById(R.id.pickTime);
        tvSelected = (TextView) v.findViewById(R.id.Main_tvSelected);
        TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Showing the popup dimmed the activity to 0.5, so cancelling restores full
                // opacity.
                AMapUtil.setBackgroundAlpha(getActivity(),1.0f);
                pw.dismiss();
            }
        });
        TextView qureng = (TextView) v.findViewById(R.id.qureng);
        qureng.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirmation is refused while the wheels point three or more days ahead, as
                // flagged by onSelected.
                if(yuyue_time.equals("1")) {
                    Toast.makeText(getActivity(), "请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    sdfTime = new SimpleDateFormat("MM-dd HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());
                    String strs = sdfTime.format(curDate);
                    // If the wheels never moved, xuanze_str is null and the current time,
                    // formatted as MM-dd HH:mm, becomes the pickup time. Otherwise the picked time
                    // must be strictly later than now. For example, picking 10:00 at 10:05 gives a
                    // negative difference, so the toast asks for a new time and the popup stays
                    // open.
                    if(xuanze_str != null) {
                        if(xuanze_time - curDate.getTime() > 0){
                            str = xuanze_str;
                            shijian.setText(str);
                            shijian.setTextColor(getResources().getColor(R.color.lanshe));
                            AMapUtil.setBackgroundAlpha(getActivity(),1.0f);
                            pw.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AMapUtil.setBackgroundAlpha(getActivity(),1.0f);
                        str = strs;
                        shijian.setText(str);
                        shijian.setTextColor(getResources().getColor(R.color.lanshe));
                        pw.dismiss();
                    }
                }
            }
        });
        pickTime.setViewType(2);
        sdfTime = new SimpleDateFormat("MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // This local str shadows the static field, so only the popup label is set here and the
        // confirmed time stays null.
        String str = sdfTime.format(curDate);
        tvSelected.setText(str);

        pickTime.setOnSelectedChangeListener(this);

        // Full width and content height; shijian_s shows it at the bottom of the fragment's view.
        pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pw.setBackgroundDrawable(new ColorDrawable(0));

        // Outside touches do not close the popup, and focus lets it receive key events.
        pw.setOutsideTouchable(false);

        pw.setFocusable(true);


        // Restores full opacity on every dismissal, including ones that bypass the popup's own
        // buttons, so the activity is not left dimmed.
        pw.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(),1.0f);
            }
        });

        v_list = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list,null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);

        pw_list = new PopupWindow(v_list, 400, 280);
        // The route popup in use is this full-width, content-height one, because it replaces the
        // one built on the line above.
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(getActivity(),1.0f);
                pw_list.dismiss();
            }
        });

        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);

        pw_list.setBackgroundDrawable(new BitmapDrawable());
        pw_list.setFocusable(true);
        pw_list.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                AMapUtil.setBackgroundAlpha(getActivity(),1.0f);
            }
        });
    }


    //用来给List赋数据
    public void list_pop() {

        // Adds four fixed routes to dingzhi_list, storing each label through setLinkurl. Their
        // order sets the route numbers 1 to 4 that the row click uses for pricing and for the way
        // parameter.
        String[] pop_suju = {"香港机场>深圳湾口岸>海月地铁站", "香港机场>皇岗口岸>福田口岸地铁站", "海月地铁站>深圳湾口岸>香港机场", "福田口岸地铁站>皇岗口岸>香港机场"};

        for (int a = 0 ; a<pop_suju.length;a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }

        // Creates a new adapter on each call, wrapping the same dingzhi_list that the row click
        // reads back.
        adapter = new InsBaseAdp_list(dingzhi_list);

        pop_list_a.setAdapter(adapter);
    }

    /**
     * Shows a confirmation dialog built from layout_dialog. Its confirm button runs jichang and
     * then closes the dialog; its cancel button only closes it.
     */
    private void showWXLogDialog() {
        final View customDialog = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_xians_jiage.setText("确认提交订单？");

        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        // The content is set after show, so the AlertDialog's own layout, which is installed when
        // the dialog is shown, does not replace it.
        dialog.getWindow().setContentView(customDialog);
        // Touches outside do not close the dialog, so it closes only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                jichang();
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

    public void xuanzhe_xianlu() {
        // Clearing before refilling stops each opening from adding four more copies of the routes.
        // Note that the list is rebuilt even when this call only closes the popup.
        dingzhi_list.clear();
        list_pop();
        if(!pw_list.isShowing()) {
            DUIBI = "1";
            AMapUtil.setBackgroundAlpha(getActivity(), 0.5f);
            pw_list.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            pw_list.dismiss();
        }
    }

    /**
     * Shows each route label as a button. Clicking a button prices that route, fills the xianlu
     * label and closes the route popup.
     */
    public class InsBaseAdp_list extends BaseAdapter {

        private ImageLoader loader;
        private DisplayImageOptions options;
        List<dingzhi> list;

        public InsBaseAdp_list(List<dingzhi> list) {
            this.list = list;
            Log.i("info", "list有没有数据" + list.size());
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused through ViewHolder. The click listener is set on every bind, not
            // only when a row is inflated, so a reused row reports its current position rather
            // than the one it was built for.
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(list.get(position).getLinkurl());
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                    // The one-based position picks the price: "1" gives 100, "2" gives 120, "3"
                    // gives 110 and "4" gives 105. For example, the second row with shuliang 2
                    // gives danjia 120 and jiage 240, shown as ￥240.
                    xianlu_duibi = "" + (position + 1);
                    if(xianlu_duibi.equals("1")) {
                        danjia = 100;
                        // onCreateView sets shuliang to 1, and after that it only takes values
                        // from 1 to 5, so this guard always passes once the view exists.
                        if(shuliang != 0) {
                            jiage = danjia * shuliang;
                        }
                        fenshu_s.setText("￥" + jiage);
                    }
                    if(xianlu_duibi.equals("2")) {
                        danjia = 120;
                        if(shuliang != 0) {
                            jiage = danjia * shuliang;
                        }
                        fenshu_s.setText("￥" + jiage);
                    }
                    if(xianlu_duibi.equals("3")) {
                        danjia = 110;
                        if(shuliang != 0) {
                            jiage = danjia * shuliang;
                        }
                        fenshu_s.setText("￥" + jiage);
                    }
                    if(xianlu_duibi.equals("4")) {
                        danjia = 105;
                        if(shuliang != 0) {
                            jiage = danjia * shuliang;
                        }
                        fenshu_s.setText("￥" + jiage);
                    }
                    // Reads the label from dingzhi_list, the same list this adapter shows, so the
                    // text matches the clicked row.
                    xianlu.setText(dingzhi_list.get(position ).getLinkurl());
                    xianlu.setTextColor(getResources().getColor(R.color.lanshe));
                    AMapUtil.setBackgroundAlpha(getActivity(), 1.0f);
                    pw_list.dismiss();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public Button title;
        }
    }

    /**
     * Each head-count method sets ren_shu as text and shuliang as a number to the same count,
     * reprices with the current danjia, and swaps the images so that only the chosen count's icon
     * uses its selected drawable.
     */
    public void yi() {
        shuliang = 1;
        jiage = danjia * shuliang;
        fenshu_s.setText("￥" + jiage);
        // 一个人
        mYi.setImageDrawable(getResources().getDrawable(R.drawable.one_s));
        ren_shu = "1";
        mEr.setImageDrawable(getResources().getDrawable(R.drawable.er));
        mShan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        mShi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        mWu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }

    //两个人
    public void er() {

        // Same pattern as yi for two people; with route 3 (110) this shows ￥220.
        ren_shu = "2";
        shuliang = 2;
        jiage = danjia * shuliang;
        fenshu_s.setText("￥" + jiage);
        mYi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        mEr.setImageDrawable(getResources().getDrawable(R.drawable.two_s));
        mShan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        mShi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        mWu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }


    //三个人
    public void shan() {
        // Same pattern for three people; with route 4 (105) this gives 315.
        ren_shu = "3";
        shuliang = 3;
        jiage = danjia * shuliang;
        fenshu_s.setText("￥" + jiage);
        mYi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        mEr.setImageDrawable(getResources().getDrawable(R.drawable.er));
        mShan.setImageDrawable(getResources().getDrawable(R.drawable.threen_s));
        mShi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        mWu.setImageDrawable(getResources().getDrawable(R.drawable.wu));
    }


    //四个人
    public void shi() {

        // Same pattern for four people; with route 1 (100) this gives 400.
        ren_shu = "4";
        shuliang = 4;
        jiage = danjia * shuliang;
        fenshu_s.setText("￥" + jiage);
        mYi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        mEr.setImageDrawable(getResources().getDrawable(R.drawable.er));
        mShan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        mShi.setImageDrawable(getResources().getDrawable(R.drawable.four_s));
        mWu.setImageDrawable(getResources().getDrawable(R.drawable.wu));

    }

    public void wu() {

        // Same pattern for five people; with route 2 (120) this gives 600.
        ren_shu = "5";
        shuliang = 5;
        jiage = danjia * shuliang;
        fenshu_s.setText("￥" + jiage);
        mYi.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        mEr.setImageDrawable(getResources().getDrawable(R.drawable.er));
        mShan.setImageDrawable(getResources().getDrawable(R.drawable.shan));
        mShi.setImageDrawable(getResources().getDrawable(R.drawable.shi));
        mWu.setImageDrawable(getResources().getDrawable(R.drawable.five_s));
    }

    public void xiayibu() {
        // With shuliang at 1 or more, jiage != 0 means a route has been picked. ren_shu is set
        // from view creation on, and str is set only by confirming a time.
        if(xianlu_duibi != null && ren_shu != null && jiage != 0 && str != null) {
            showWXLogDialog();
        } else {
            Toast.makeText(getActivity(), "请完整填写数据", Toast.LENGTH_SHORT).show();
        }
    }

    public void jichang() {
        // jichang repeats the form check because it may be reached directly, not only through the
        // dialog.
        if(xianlu_duibi != null && ren_shu != null && jiage != 0 && str != null) {
            // Elements 1, 3 and 0 of this array are sent as userId, linkman and linkman_number.
            String[] yoas_s = denglu_cu.jies();
            try {
                //riding_number_people 为人数
                // car_fare 价格
                //way 路线的id数字
                String regpath =com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setRidingIndent.do?" +
                        "userId="+yoas_s[1]+"&project=5&allow_circuit=3&vehicle_model_classify=3&" +
                        "way="+xianlu_duibi+"&riding_number_people="+ren_shu
                        +"&car_fare="+jiage+"&indent_time="+URLEncoder.encode(""+str, "utf-8")+
                        "&linkman="+URLEncoder.encode(""+yoas_s[3], "utf-8")+
                        "&linkman_number="+URLEncoder.encode(""+yoas_s[0], "utf-8");

                Log.i("返回值----",regpath);
                // The reply may arrive after the fragment has left its activity, which is why
                // getActivity is checked before the toasts and before payment starts.
                HttpUtil.doPostConsignJson(regpath,
                        "AD_YHXD_KUAIC",null,
                        new VolleyUnInterfaceJson(getActivity(),
                                VolleyUnInterfaceJson.mListener,VolleyUnInterfaceJson.mErrorListener) {
                            @Override
                            public void onSuccess(JSONObject jsonObj) {
                                Log.i("jsonObj返回值----",jsonObj.toString());
                                try {

                                    // Only code "0" is handled as success. The returned expressId
                                    // is stored in the static HomeFrameActivity.shiji_id before
                                    // the activity check, so it is kept even if the fragment has
                                    // detached.
                                    if(jsonObj.getString("code").equals("0")) {
                                        //提交订单后获得id
                                        HomeFrameActivity.shiji_id = jsonObj.getString("expressId");
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        intent.setClass(CarOtherPlaneFragment.this.getActivity(), PaymentActivy.class);
                                        // The payment screen receives payItem "1" and the fare as
                                        // the string form of jiage.
                                        intent.putExtra("payItem", "1");
                                        intent.putExtra("money", jiage + "");
                                        CarOtherPlaneFragment.this.startActivity(intent);


                                        // pbLarge is hidden only on the success path, after
                                        // payment has started.
                                        pbLarge.setVisibility(View.GONE);
                                    } else {
                                        Log.i("jsonObj返回值----","失败");
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(),"订单提交失败，请重试",Toast.LENGTH_SHORT).show();
                                        }

                                    }


                                } catch (JSONException e) {
                                    // A reply with no code, or a success reply with no expressId,
                                    // ends up here and is only printed; no toast is shown.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                LogUtil.i(error.toString());
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(),"订单提交失败，请重试",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {

            Toast.makeText(getActivity(), "请完整填写数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // sdfTime is assigned in info before this listener is registered, so it is set whenever
        // this runs.
        if(view == pickTime) {

            xuanze_str = sdfTime.format(timeMillis);
            xuanze_time = timeMillis;
            tvSelected.setText(xuanze_str);
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            if(xuanze_str != null) {
                // Integer division drops partial days: a time 2 days and 23 hours ahead gives 2
                // and is allowed, while exactly 3 days gives 3 and is flagged. Past times give
                // zero or less and pass this check, and confirmation then rejects them.
                if((xuanze_time - curDate.getTime())/(24*60*60*1000)>=3) {
                    tvSelected.setText("" + xuanze_str + "(只能预约3天)");
                    yuyue_time = "1";
                } else {
                    yuyue_time = "2";
                }
            }
        }
    }
    /**
     * Runs the same checks as the time popup's confirm button but does not restore opacity or
     * recolor shijian itself. The popup's dismiss listener still undims the activity when pw
     * closes.
     */
    public void qureng() {
        if(yuyue_time.equals("1")) {
            Toast.makeText(getActivity(), "请重新选择", Toast.LENGTH_SHORT).show();
        } else {
            sdfTime = new SimpleDateFormat("MM-dd HH:mm");
            Date curDate = new Date(System.currentTimeMillis());
            String strs = sdfTime.format(curDate);
            if(xuanze_str != null) {
                if (xuanze_time - curDate.getTime() > 0) {
                    str = xuanze_str;
                    shijian.setText(str);
                    pw.dismiss();
                } else {
                    Toast.makeText(getActivity(), "人不可能活在过去，请重新选择上车时间", Toast.LENGTH_SHORT).show();
                }
            } else {
                str = strs;
                shijian.setText(str);
                pw.dismiss();
            }
        }
    }

    public void shijian_s() {

        // Toggles the time popup: dims and shows it when hidden, and undims and closes it when
        // showing.
        if(!pw.isShowing()) {
            AMapUtil.setBackgroundAlpha(getActivity(),0.5f);
            pw.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(getActivity(),1.0f);
            pw.dismiss();
        }
    }

    /**
     * Sends every bound click to its handler; each listed id maps to exactly one method.
     */
    @OnClick({R.id.er, R.id.shijian_s, R.id.yi, R.id.shi, R.id.xiayibu, R.id.wu, R.id.shan, R.id.xuanzhe_xianlu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.er:
                er();
                break;
            case R.id.shijian_s:
                shijian_s();
                break;
            case R.id.yi:
                yi();
                break;
            case R.id.shi:
                shi();
                break;
            case R.id.xiayibu:
                xiayibu();
                break;
            case R.id.wu:
                wu();
                break;
            case R.id.shan:
                shan();
                break;
            case R.id.xuanzhe_xianlu:
                xuanzhe_xianlu();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound views must not be used
        // after this.
        unbinder.unbind();
    }
}
