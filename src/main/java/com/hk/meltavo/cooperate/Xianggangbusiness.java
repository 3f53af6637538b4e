/*
 * Shows a menu of joining entries for a business area, and routes each tap through a server check
 * of the user's joining status. Each entry stores a category code in the shared field item (two
 * entries also set pandaun), then queryAuditState sends the user id and that code and picks a
 * screen from the returned code. For category "1" with code -1, list_pop refills dingzhi_list and
 * posts message 0x111, whose handler binds a new InsBaseAdp_list to the popup list. Tapping a
 * popup row stores its text in QUYU and opens one of two screens according to pandaun. onCreate
 * builds the popup before any request can be sent.
 */
package com.hk.meltavo.cooperate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Yonhu;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.PersonalData;
import com.hk.meltavo.consignment.activity.ConSellMyDataActivity;
import com.hk.meltavo.cooperate.advertising.CooAdMainActivity;
import com.hk.meltavo.cooperate.consignment.CooConActivity;
import com.hk.meltavo.cooperate.homestay.CooHomeStayActivity;
import com.hk.meltavo.cooperate.mall.CooMallActivity;
import com.hk.meltavo.cooperate.rent.release.Rent_home;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.rentperson.activity.RentSellMyDataActivy;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.util.otherUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 香港业务
 */

public class Xianggangbusiness extends Activity {

    ListView pop_list_a;
    /**
     * Public static, so these values belong to the class rather than to one activity instance and
     * stay set while the process lives.
     */
    public static String multiSelect = "1", image = "1";
    /**
     * QUYU receives the text of the popup row the user taps. Being static, it is still readable by
     * other classes after this activity is left.
     */
    public static String QUYU, subLoc;
    RelativeLayout wodshouchang,//我的售畅
            huoche_jiamong,//货车加盟
            consignment_home,//寄售之家
            zhuren, homestay_supplier_partnerships,//寄存商合作合同
            classified_advertising //分类广告

    ;
    /**
     * Category code sent to the server and switched on in the response. The callback reads this
     * field when the response arrives, so a second tap made before the first reply lands makes
     * both replies use the later code.
     */
    String item;
    PopupWindow pw_list;
    View v_list;//定制的view
    /**
     * A value of "1" sends a popup choice to ExpressfranchiseActivity, and any other value sends
     * it to HuocheJIaMong. Only the two entries that use item "1" assign it.
     */
    String pandaun;//判断售畅点击
    /**
     * Built at field initialisation with this activity. Element 1 of its jies() result is sent as
     * userId in both queries.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    InsBaseAdp_list adapter;
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
    /**
     * Created with the main thread's looper, so setting the adapter in handleMessage runs on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {

                // A fresh adapter wraps the same dingzhi_list object that list_pop has just
                // cleared and refilled, so the popup shows exactly the three options.
                adapter = new InsBaseAdp_list(Xianggangbusiness.this, dingzhi_list);
                pop_list_a.setAdapter(adapter);

            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiang_gang_business_activity);
        // The popup, its ListView and pw_list must exist before info() wires the clicks, because
        // the audit response for item "1" uses them directly.
        pop();

        SysApplication.getInstance().addActivity(this);
        // The translucent status flag used by setTranslucentStatus starts at API 19, which matches
        // its @TargetApi annotation.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        info();

    }

    public void info() {
        zhuren = (RelativeLayout) findViewById(R.id.zhuren);
        consignment_home = (RelativeLayout) findViewById(R.id.consignment_home);
        classified_advertising = (RelativeLayout) findViewById(R.id.classified_advertising);
        huoche_jiamong = (RelativeLayout) findViewById(R.id.huoche_jiamong);
        wodshouchang = (RelativeLayout) findViewById(R.id.wodshouchang);
        homestay_supplier_partnerships = (RelativeLayout) findViewById(R.id.homestay_supplier_partnerships);
        // Every entry shares one listener class, which tells the views apart by id.
        homestay_supplier_partnerships.setOnClickListener(new MyClickListener());
        classified_advertising.setOnClickListener(new MyClickListener());
        wodshouchang.setOnClickListener(new MyClickListener());
        huoche_jiamong.setOnClickListener(new MyClickListener());
        consignment_home.setOnClickListener(new MyClickListener());
        zhuren.setOnClickListener(new MyClickListener());
    }

    /**
     * 把状态栏设置成透明的
     *状态栏透明，半透明已经开放了接口,API 19,我们直接用就好了。下面这段代码就是实现透明状态栏。
     * @param on 贴图所经过的状态栏区域会显示应用内容
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only this single bit is set or cleared, so other window flags are kept. on=true ORs it
        // in, and on=false ANDs with its complement.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited params take effect only once they are written back to the window.
        win.setAttributes(winParams);

    }
    //详情接口调用
    class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the advertising branch uses this intent. The other entries open screens from
            // the server response instead.
            Intent intent = new Intent();
            switch (v.getId()) {
                // Both of the first two entries send item "1". They differ only in pandaun, which
                // takes effect after the user picks a popup row.
                case R.id.wodshouchang://我的售畅
                    item = "1";
                    pandaun = "1";
                    queryAuditState();
                    break;
                case R.id.huoche_jiamong://货车加盟
                    item = "1";
                    pandaun = "2";
                    queryAuditState();
                    break;
                case R.id.consignment_home://寄售之家
                    item = "4";
                    queryAuditState();
                    break;
                case R.id.zhuren://租人
                    item = "7";
                    queryAuditState();
                    break;
                case R.id.homestay_supplier_partnerships://寄存商合作合同
                    item = "6";
                    queryAuditState();
                    break;
                // Classified advertising opens directly, with no audit query.
                case R.id.classified_advertising://分类广告
                    intent.setClass(Xianggangbusiness.this, CooAdMainActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 加盟审核状态查询
     * userId: 用户Id
     * item: 加盟类别
     */

    public void queryAuditState() {

        // The code assumes the array has at least two elements. Element 1 is the user id.
        final String[] yoas_s = denglu_cu.jies();
        // Parameters are joined into the URL without encoding, and the request body is null. item
        // is always one of the fixed digit strings set in this class.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/queryAuditState" + "?userId=" + yoas_s[1] + "&item=" + item;
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "AD_Register", null,
                new VolleyUnInterfaceJson(Xianggangbusiness.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        try {
                            Log.i("返回值", jsonObj.toString());
                            Intent intent = new Intent();
                            //code =1    服务方没有待认证与已认证
                            // code=2    已认证
                            // code=3    待认证
                            if (jsonObj.getInt("code") == -1) {
                                //判断跳转
                                switch (item) {
                                    // Reached when the code is -1 and item is "1". Example: on the
                                    // first tap the list is cleared, three rows are added, the
                                    // popup is not showing, so the background dims to 0.5 and the
                                    // popup opens at the bottom of the window.
                                    case "1"://货车加盟
                                        // Without this clear, each query would append another
                                        // three rows to the shared list.
                                        dingzhi_list.clear();//清空集合
                                        list_pop();
                                        // If the popup is already visible, this branch closes it
                                        // and restores full opacity instead of opening it again.
                                        if (pw_list.isShowing()) {
                                            AMapUtil.setBackgroundAlpha(Xianggangbusiness.this, 1.0f);//透明度
                                            pw_list.dismiss();
                                        } else {
                                            AMapUtil.setBackgroundAlpha(Xianggangbusiness.this, 0.5f);//透明度
                                            pw_list.showAtLocation(wodshouchang, Gravity.BOTTOM, 0, 0);
                                        }

                                        break;
                                    // Items "2", "3" and "5" are never set by the click listener.
                                    // Only lvyou, insurance_on and cooMall set them.
                                    case "2"://旅游
                                        intent.setClass(Xianggangbusiness.this, travel_jiamong.class);
                                        startActivity(intent);
                                        break;
                                    case "3"://保险
                                        intent.setClass(Xianggangbusiness.this, Insurance.class);
                                        startActivity(intent);
                                        break;
                                    case "4"://
                                        intent.setClass(Xianggangbusiness.this, CooConActivity.class);
                                        startActivity(intent);

                                        break;
                                    case "5"://
                                        intent.setClass(Xianggangbusiness.this, CooMallActivity.class);
                                        startActivity(intent);

                                        break;
                                    case "6"://
                                        intent.setClass(Xianggangbusiness.this, CooHomeStayActivity.class);
                                        startActivity(intent);
                                        break;
                                    case "7"://
                                        intent.setClass(Xianggangbusiness.this, Rent_home.class);
                                        startActivity(intent);
                                        break;
                                    // Items "8", "9" and any unknown value open nothing.
                                    case "8"://
                                        break;
                                    case "9"://
                                        break;
                                    default:
                                        break;
                                }
                            } else if (jsonObj.getInt("code") == 2 || jsonObj.getInt("code") == 1) {//已认证
                                //判断跳转
                                switch (item) {
                                    case "1"://我的售畅
                                        // An explicit intent replaces the empty one created above.
                                        intent = new Intent(Xianggangbusiness.this, PersonalData.class);//跳转到我的信息详情
                                        startActivity(intent);
                                        break;
                                    case "2"://旅游
                                        intent = new Intent(Xianggangbusiness.this, Yonhu.class);//跳转-省略
                                        startActivity(intent);
                                        break;
                                    case "3"://保险
                                        intent = new Intent(Xianggangbusiness.this, Yonhu.class);//跳转-省略
                                        startActivity(intent);
                                        break;
                                    case "4"://寄售之家
                                        //跳转寄售之家详情
                                        intent = new Intent(Xianggangbusiness.this, ConSellMyDataActivity.class);//跳转到我的信息详情
                                        startActivity(intent);
                                        break;
                                    case "5"://
                                        intent = new Intent(Xianggangbusiness.this, Yonhu.class);//跳转-省略
                                        startActivity(intent);
                                        break;
                                    case "6"://
                                        intent = new Intent(Xianggangbusiness.this, Yonhu.class);//跳转-省略
                                        startActivity(intent);
                                        break;
                                    case "7"://租赁
                                        intent = new Intent(Xianggangbusiness.this, RentSellMyDataActivy.class);//跳转-省略
                                        startActivity(intent);
                                        break;
                                    case "8"://
                                        break;
                                    case "9"://
                                        break;
                                    default:
                                        break;
                                }
                                // The toast appears for every item in this branch, including "8"
                                // and "9", where no screen opens.
                                Toast.makeText(Xianggangbusiness.this, "您已经加盟成功", Toast.LENGTH_SHORT).show();
                            } else if (jsonObj.getInt("code") == 3) {//待认证
                                // Code 3 opens JoinIn whatever the item is. Any code other than
                                // -1, 1, 2 or 3 matches no branch, so nothing opens and no message
                                // is shown.
                                intent.setClass(Xianggangbusiness.this, JoinIn.class);//加盟页面
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            // A missing or non-numeric "code" is only printed to the log, and the
                            // user sees no feedback.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Every network failure shows the same generic server-error toast.
                        Toast.makeText(Xianggangbusiness.this, "服务器错误", Toast.LENGTH_SHORT).show();
                        LogUtil.i(error.toString());
                    }
                });

    }

    /**
     * 按回退键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the activity is not just finished.
        // otherUtil.ExitApp is called instead.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                System.out.println("--------------------------");
                otherUtil.ExitApp(getApplicationContext());
                return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 用户租人查询
     */

    public void query() {

        // Same request pattern as queryAuditState, but against the hire-people endpoint and
        // without an item parameter.
        final String[] yoas_s = denglu_cu.jies();
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleJoin" + "?userId=" + yoas_s[1];
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "AD_Register", null,
                new VolleyUnInterfaceJson(Xianggangbusiness.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        try {
                            Intent intent = new Intent();
                            Log.i("jsonObj返回值-s---", jsonObj.toString());//{"data":[],"code":0,"message":"信息查询成功。"} 清空数据后：jsonObj返回值----:{"data":null,"code":0,"message":"信息查询成功。"}
                            // getString turns a numeric code into text, so an int 0 compares equal
                            // to "0".
                            if (jsonObj.getString("code").toString().equals("0")) {
                                //有数据跳转畅卖管理页面
                                if (!jsonObj.getString("data").toString().equals(null) && !jsonObj.getString("data").toString().equals("null")) {

                                    intent.setClass(Xianggangbusiness.this, RentSellMyDataActivy.class);//跳转司机
                                    startActivity(intent);
                                    Log.i("jsonObj返回值----", jsonObj.toString());
                                } else {

                                    //无数据跳转发布页面
                                    intent.setClass(Xianggangbusiness.this, Rent_home.class);//跳转发布
                                    startActivity(intent);
                                    Log.i("jsonObj返回值-s---", jsonObj.toString());
                                }
                            } else {
                                // When the code is not "0", no screen opens and nothing is
                                // displayed.
                                jsonObj.getString("message");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(Xianggangbusiness.this, "服务器错误", Toast.LENGTH_SHORT).show();
                        LogUtil.i(error.toString());
                    }
                });

    }


    //旅游加盟
    public void lvyou(View v) {

        // Set before the query because queryAuditState reads the field rather than taking a
        // parameter.
        item = "2";
        queryAuditState();

    }

    //保险
    public void insurance_on(View v) {

        // Category "3" leads to Insurance when the code is -1, and to Yonhu when the code is 1 or
        // 2.
        item = "3";
        queryAuditState();

    }

    //跳转寄售超市
    public void cooMall(View view) {
        // Category "5" leads to CooMallActivity when the code is -1.
        item = "5";
        queryAuditState();

    }


    /**
     * 定制
     */

    public void pop() {
        // Inflated with no parent, so the layout's root size attributes are not applied. The
        // PopupWindow constructor below sets the size.
        v_list = LayoutInflater.from(this).inflate(
                R.layout.pop_list, null);

        //定制控件
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);

        //实例化定制
        pw_list = new PopupWindow(v_list, 400, 280);
        // This is the window that is kept: it spans the full width and wraps its content in
        // height.
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //流程取消事件
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        // Cancel restores full background opacity before dismissing, undoing the 0.5 dim applied
        // when the popup opened.
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMapUtil.setBackgroundAlpha(Xianggangbusiness.this, 1.0f);//透明度
                pw_list.dismiss();
            }
        });
        // Focusable, touchable and outside-touchable are set together with a background drawable
        // so the popup can receive touches that land outside it.
        pw_list.setFocusable(true);
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(true);

        pw_list.setBackgroundDrawable(new BitmapDrawable());
        // 为PopupWindow设置触摸拦截事件
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_OUTSIDE consumes outside touches, so tapping outside
                // does not dismiss the popup. The cancel row or an option row must be used.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 填充弹窗选项数据
     */
    public void list_pop() {

        // Three fixed options. setLinkurl stores each label, and getLinkurl later reads it back as
        // the button text and as QUYU.
        String[] pop_suju = {"香港业务", "国内业务", "中港两地"};
        for (int i = 0; i < pop_suju.length; i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        // The adapter is rebound when the handler processes 0x111, after this method returns.
        handler.sendEmptyMessage(0x111);
    }

    public class InsBaseAdp_list extends BaseAdapter {
        Context context;
        List<dingzhi> list;

        //构造方法
        public InsBaseAdp_list(Context context,
                               List<dingzhi> list) {
            super();
            this.context = context;
            this.list = list;
            // Logs the list size at the moment the adapter is built.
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
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row layout is inflated only when there is no recycled view. Otherwise the holder
            // saved in the tag is reused.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The text is set on every bind because a recycled button still carries the previous
            // row's label.
            viewHolder.title.setText(list.get(position).getLinkurl());//text
            // A new listener is attached on each bind and captures this position, so a recycled
            // button acts on the row it now shows.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // QUYU is stored before the next screen starts.
                    QUYU = list.get(position).getLinkurl();
                    AMapUtil.setBackgroundAlpha(Xianggangbusiness.this, 1.0f);//设置屏幕透明度
                    pw_list.dismiss();//pop关闭
                    Intent intent = new Intent();
                    // pandaun decides the destination: "1" opens ExpressfranchiseActivity, and
                    // anything else opens HuocheJIaMong.
                    if (pandaun.equals("1")) {
                        intent.setClass(Xianggangbusiness.this, ExpressfranchiseActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(Xianggangbusiness.this, HuocheJIaMong.class);
                        startActivity(intent);
                    }

                }
            });
            return convertView;
        }

        class ViewHolder {
            public Button title;
        }
    }

}
