/*
 * Runs a two-step truck-driver sign-up form. The business region read at start-up decides which
 * licence sections show, and it also seeds the vehicle-category and cross-border codes. All option
 * popups share one PopupWindow and one list, and DUIBI records which field a tapped row should
 * set. Each photo is taken through TakePhoto and uploaded at once, and the server's image name is
 * stored in one of A to J, chosen by duibi. The first press of the next button checks page one and
 * reveals the photo page; the second press checks page two and submits everything through jiage.
 */
package com.hk.meltavo.cooperate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.gpw.takephoto.app.TakePhoto;
import com.gpw.takephoto.app.TakePhotoImpl;
import com.gpw.takephoto.model.CropOptions;
import com.gpw.takephoto.model.InvokeParam;
import com.gpw.takephoto.model.TContextWrap;
import com.gpw.takephoto.model.TResult;
import com.gpw.takephoto.permission.InvokeListener;
import com.gpw.takephoto.permission.PermissionManager;
import com.gpw.takephoto.permission.TakePhotoInvocationHandler;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.AMapUtil;
import com.hk.meltavo.util.BitmapUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.CircleImageView;
import com.hk.meltavo.view.dialog.MyDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：货车加盟
 */

public class HuocheJIaMong extends Activity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Region-dependent rows. info hides all of them first, then shows only those the current
     * business region needs.
     */
    RelativeLayout Hk_license, SZ_license, shifoguojing, guankexuanz, cheliangleibies;//香港证件，深圳证件，是否可过境，可走港口岸，车辆类别
    EditText nianling, chengkerenshu, name, cheliangpingpai, paizhao, call, paizhao_guonei, zuida_zaizhong, zuida_changdu, zuida_tiji;//驾驶证姓名，驾驶证年龄，乘车人数，车辆品牌，车牌号,货车牌照号码，手机号，车辆最大载重，车辆最大长度，车辆最大体积
    TextView siji_xingxi, xiayibi, zhengjian_shangchang, yewuquyu_text, xingbie_text, kuajing_text, guanko_text, cheliange_leibei;//司机信息，下一步，证件上场，业务区域，性别，是否可过境，可过港口岸，车辆类别，
    LinearLayout tianxie_text, tupian_tianjia;//填写页面，添加照片页面
    CircleImageView fongmian_image;//封面照片
    TextView fanhui;//返回键
    ImageView qingliangwaimao_image, chexiangwaimao_image, shijishengfenzheng_image, jiashizheng_xianggang, js_guonei_image, paiz_xiangg_im, pz_guon_im, juzhu, baoxiang;//轻量外貌照，车箱外貌照，本人身份证，驾驶证（香港），驾驶证（国内），牌照（香港），牌照（国内），居住证明，保险证明
    ListView pop_list_a;
    PopupWindow pw_list;
    View v_list;
    InsBaseAdp_list adapter;
    Bitmap btp;
    /**
     * Backing list shared by every popup. Each list_pop_* method appends to it, and the openers
     * clear it first. The adapter's click handler reads it by position, so its contents must match
     * what the popup is showing.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
    /**
     * Tells the shared row-click handler which field to fill: "2" is sex, "3" is cross-border, "4"
     * is port and "5" is vehicle category. The handler also has a branch for "1" that re-applies
     * the region.
     */
    String DUIBI = "";//当前弹窗的选择类型

    //拍照相关
    private TakePhoto takePhoto;
    /**
     * Saved by invoke only when the permission check returns WAIT; onRequestPermissionsResult
     * hands it back to PermissionManager so the pending photo call can resume.
     */
    private InvokeParam invokeParam;
    private MyDialog mPhotoDialog;
    //时间戳
    SimpleDateFormat sdfTime;


    /**
     * Every list_pop_* method posts 0x111. The message rebuilds the adapter over dingzhi_list and
     * attaches it to the popup list. Because the message is queued, the adapter is set only after
     * the current click callback has shown the popup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                adapter = new InsBaseAdp_list(HuocheJIaMong.this, dingzhi_list);
                pop_list_a.setAdapter(adapter);
            }
        }
    };

    //上传图片相关
    String imag = "";
    /**
     * jies() returns the stored login array. Element 0 must be non-empty before uploads or
     * submission go ahead, and element 1 is sent as the user id. diyic rewrites the array with
     * slot 4 replaced.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    private ImageLoader loader;
    private DisplayImageOptions options;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huoche_jiamong);
        // Created before info() so that Upload_files always has a client when a photo finishes.
        httpUtils = new HttpUtils(10000);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // info must follow setContentView, because every findViewById in it reads the layout set
        // above.
        info();

    }

    /**
     * Letter of the photo being picked, A to J. Each picker handler sets it together with duibi
     * just before opening the photo dialog.
     */
    String BIAOSI_NAZHUANGTU = "z";//证件标示初始
    /**
     * Server image names for the ten photos. An empty string means not uploaded yet, which is what
     * xiayibu tests with length() > 0; jiage sends each one as a query parameter.
     */
    String A = "", B = "", C = "", D = "", E = "", F = "", G = "", H = "", I = "", J = "";//用户头像；外貌；车箱；本人；驾证（香港）；驾证（国内）；牌照（香港）；牌照（国内）；居住；保险
    String yewuquyu_u = "";//业务区域
    String xingbie = "";//性别
    String kefokuanjing = "";//可否过境
    String kezkuanko = "";//可走口岸
    String cheliangleibie = "";//车辆类别

    /**
     * YWQY, XB, KZKK, CLLB and KJ are the codes that jiage sends; panduan derives most of them
     * from the chosen labels, and CLLB and KJ are also seeded by the region. tijiao tracks the
     * step: "下一步" means page one, and it becomes "提交" once page one passes.
     */
    String YWQY = "", XB = "", KZKK = "", CLLB = "", KJ = "", tijiao = "下一步";


    /**
     * Binds the views, hides the five region rows, then shows only the rows that fit the region.
     * It also builds the popup and wires the avatar and back clicks.
     */
    public void info() {

        Hk_license = (RelativeLayout) findViewById(R.id.Hk_license);//香港车牌证件
        Hk_license.setVisibility(View.GONE);
        SZ_license = (RelativeLayout) findViewById(R.id.SZ_license);//深圳内部证件
        SZ_license.setVisibility(View.GONE);
        shifoguojing = (RelativeLayout) findViewById(R.id.shifoguojing);//是否可过境
        shifoguojing.setVisibility(View.GONE);
        guankexuanz = (RelativeLayout) findViewById(R.id.guankexuanz);//可走港口岸
        guankexuanz.setVisibility(View.GONE);
        cheliangleibies = (RelativeLayout) findViewById(R.id.cheliangleibies);//车辆类别
        cheliangleibies.setVisibility(View.GONE);


        siji_xingxi = (TextView) findViewById(R.id.siji_xingxi);
        xiayibi = (TextView) findViewById(R.id.xiayibi);
        zhengjian_shangchang = (TextView) findViewById(R.id.zhengjian_shangchang);
        tianxie_text = (LinearLayout) findViewById(R.id.tianxie_text);
        tupian_tianjia = (LinearLayout) findViewById(R.id.tupian_tianjia);
        yewuquyu_text = (TextView) findViewById(R.id.yewuquyu_text);
        xingbie_text = (TextView) findViewById(R.id.xingbie_text);
        kuajing_text = (TextView) findViewById(R.id.kuajing_text);
        guanko_text = (TextView) findViewById(R.id.guanko_text);
        cheliange_leibei = (TextView) findViewById(R.id.cheliange_leibei);
        name = (EditText) findViewById(R.id.name);
        nianling = (EditText) findViewById(R.id.nianling);
        chengkerenshu = (EditText) findViewById(R.id.chengcherenshu);
        cheliangpingpai = (EditText) findViewById(R.id.cheliange_pingpai);
        paizhao = (EditText) findViewById(R.id.chepaihao);
        paizhao_guonei = (EditText) findViewById(R.id.chepai_guonei);//国内
        call = (EditText) findViewById(R.id.call);
        zuida_zaizhong = (EditText) findViewById(R.id.zuida_zaizhong);//载重
        zuida_changdu = (EditText) findViewById(R.id.zuida_changdu);//长度
        zuida_tiji = (EditText) findViewById(R.id.zuida_tiji);//体积
        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The region label comes from a static field of Xianggangbusiness. If it matches none of
        // the three labels below, every region row stays hidden and CLLB and KJ stay empty, so the
        // page-two check shows the incomplete-data toast.
        yewuquyu_u = Xianggangbusiness.QUYU;
        yewuquyu_text.setText(yewuquyu_u);
        yewuquyu_text.setTextColor(getResources().getColor(R.color.lanshe));
        // Example: "香港业务" sets CLLB "1" and KJ "1", shows the Hong Kong licence row and the
        // category row, and hides the Shenzhen licence row and the port row.
        if (yewuquyu_u.equals("香港业务")) {
            CLLB = "1";
            KJ = "1";
            guankexuanz.setVisibility(View.GONE);//走口
            cheliange_leibei.setVisibility(View.VISIBLE);//车辆类别
            cheliangleibies.setVisibility(View.VISIBLE);//车辆类别
            Hk_license.setVisibility(View.VISIBLE);
            SZ_license.setVisibility(View.GONE);

        }
        // "国内业务" mirrors the case above, with CLLB "2" and the Shenzhen licence row shown instead
        // of the Hong Kong one.
        if (yewuquyu_u.equals("国内业务")) {
            CLLB = "2";
            KJ = "1";
            guankexuanz.setVisibility(View.GONE);//走口
            cheliange_leibei.setVisibility(View.VISIBLE);//车辆类别
            cheliangleibies.setVisibility(View.VISIBLE);//车辆类别
            Hk_license.setVisibility(View.GONE);
            SZ_license.setVisibility(View.VISIBLE);

        }
        // "中港两地" shows both licence rows and the port row and sets KJ "2" and CLLB "3"; its
        // category popup later offers only 货柜车 and 重型货车.
        if (yewuquyu_u.equals("中港两地")) {
            KJ = "2";
            guanko_text.setVisibility(View.VISIBLE);
            guankexuanz.setVisibility(View.VISIBLE);//走口
            cheliangleibies.setVisibility(View.VISIBLE);//车辆类别
            Hk_license.setVisibility(View.VISIBLE);
            SZ_license.setVisibility(View.VISIBLE);
            CLLB = "3";
        }
        // The shared popup must exist before any row handler calls isShowing or showAtLocation on
        // pw_list.
        pop();
        loader = ImageLoader.getInstance();
        // Placeholder drawable for loading, empty URI and failure; images are cached in memory and
        // on disk, and RGB_565 halves the bytes per pixel compared with ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(0)) // 设置成圆角图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build(); // 构建完成


        //头像
        fongmian_image = (CircleImageView) findViewById(R.id.fongmian_image);//封面头像
        // Setting letter "A" and type "1" before dog() makes a finished upload fill A and show the
        // picture in the round avatar view.
        fongmian_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BIAOSI_NAZHUANGTU = "A";
                duibi = "1";
                dog();
            }
        });

        //图片
        qingliangwaimao_image = (ImageView) findViewById(R.id.qingliangwaimao_image);//轻量外貌
        chexiangwaimao_image = (ImageView) findViewById(R.id.chexiangwaimao_image);//车箱外貌
        shijishengfenzheng_image = (ImageView) findViewById(R.id.shijishengfenzheng_image);
        jiashizheng_xianggang = (ImageView) findViewById(R.id.jiashizheng_xianggang);
        js_guonei_image = (ImageView) findViewById(R.id.js_guonei_image);
        paiz_xiangg_im = (ImageView) findViewById(R.id.paiz_xiangg_im);
        pz_guon_im = (ImageView) findViewById(R.id.pz_guon_im);
        juzhu = (ImageView) findViewById(R.id.juzhu);
        baoxiang = (ImageView) findViewById(R.id.baoxiang);
    }

    /**
     * Inflates the list layout once. The window built last, full width and content height, is the
     * one all handlers show and dismiss.
     */
    public void pop() {
        v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        pop_list_a = (ListView) v_list.findViewById(R.id.pop_list);// 一级
        // 一级PopupWindow
        pw_list = new PopupWindow(v_list, 400, 280);
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);//取消
        // The cancel button restores window alpha to 1 before dismissing; every open path dims it
        // to 0.5, so each close path undoes that.
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 1f);
                pw_list.dismiss();
            }
        });
        // Not focusable, and touches outside it are not allowed to dismiss it, so it closes only
        // through cancel, a row tap or a second tap on the opening row.
        pw_list.setFocusable(false);// 设置PopupWindow不可获得焦点
        pw_list.setTouchable(true);// 设置PopupWindow可触摸
        pw_list.setOutsideTouchable(false);// 设置非PopupWindow区域不可触摸

        pw_list.setBackgroundDrawable(new BitmapDrawable());
        // Consumes ACTION_OUTSIDE so an outside touch neither reaches the popup nor closes it; all
        // other events pass through to the list.
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }


    /*
     * 业务区域
     * 1：香港业务
     * 2：国内业务
     * 3：中港两地
     */
    public void list_pop() {
        // Appends without clearing. Rows 0, 1 and 2 line up with the codes 1, 2 and 3 listed
        // above, the same mapping panduan applies by label.
        String[] pop_suju = {"香港业务", "国内业务", "中港两地"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    public void yewuquyu(View v) {
    }

    /*
     *性别
     * 男 / 女
     */
    public void list_pop_xingbie() {
        // Labels are stored as they are; panduan copies them into XB only when they equal one of
        // these two strings.
        String[] pop_suju = {"男", "女"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * Clears and refills the list on every tap, then toggles: a closed popup gets DUIBI "2", a
     * dimmed background and is shown at the bottom; an open one is undimmed and dismissed.
     */
    public void xingbie(View v) {
        dingzhi_list.clear();
        list_pop_xingbie();
        if (!pw_list.isShowing()) {
            // DUIBI is assigned only when opening, so the row handler knows which field the
            // visible list belongs to.
            DUIBI = "2";
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 1f);
            pw_list.dismiss();
        }
    }

    /*
     *是否可过境
     * 1：是
     * 2：否
     */
    public void list_pop_guojng() {
        // panduan turns "是" into KJ "1" and "否" into KJ "2".
        String[] pop_suju = {"是", "否"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);

        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * Same toggle as xingbie, tagged "3" for the cross-border choice.
     */
    public void shifo_guojing(View v) {
        dingzhi_list.clear();
        list_pop_guojng();
        if (!pw_list.isShowing()) {
            DUIBI = "3";
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 1f);
            pw_list.dismiss();
        }
    }

    /*
     * 关口选择
     * 1：皇岗口岸
     * 2：深圳湾口岸
     * 3：文锦渡
     * 4：沙头角
     * 5：任何口岸
     */
    public void list_pop_guanko() {
        // The order matches codes 1 to 5. The row handler stores the last label as "10", which
        // panduan also maps to "5".
        String[] pop_suju = {"皇岗口岸", "深圳湾口岸", "文锦渡", "沙头角", "任何口岸"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * Same toggle, tagged "4" for the port choice.
     */
    public void guanke_xuanz(View v) {
        dingzhi_list.clear();
        list_pop_guanko();
        if (!pw_list.isShowing()) {
            DUIBI = "4";
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 1f);
            pw_list.dismiss();
        }
    }

    /*
     * 车辆类别
     * 1 轻型客货车
     * 2 小型货车
     * 3 中型客货车
     * 4 重型货车
     * 5 货柜车
     */
    public void list_pop_chel() {
        // Four labels that panduan maps to codes 1 to 4; 货柜车, code 5, appears only in the
        // cross-border list below.
        String[] pop_suju = {"轻型客货车", "小型货车", "中型客货车", "重型货车"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    public void list_pop_chelang() {
        // panduan maps by label, not by row, so 货柜车 becomes 5 and 重型货车 becomes 4 even though they
        // sit at rows 0 and 1.
        String[] pop_suju = {"货柜车", "重型货车"};
        for (int a = 0; a < pop_suju.length; a++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[a]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * The current region decides which category list the popup offers; the toggle itself follows
     * the other openers and uses tag "5".
     */
    public void cheliangleibie(View v) {
        dingzhi_list.clear();
        if (yewuquyu_u.equals("中港两地")) {
            list_pop_chelang();
        } else {
            list_pop_chel();
        }
        if (!pw_list.isShowing()) {
            DUIBI = "5";
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 0.5f);
            pw_list.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 1f);
            pw_list.dismiss();
        }
    }

    /**
     * Layout-bound counterpart of the cancel listener set in pop, with the same alpha reset before
     * dismissing.
     */
    public void quxiao_pop(View v) {
        AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 1f);
        pw_list.dismiss();
    }

    //下一步
    public void xiayibu(View v) {
        // Logs the raw inputs and codes before validation to show which one is empty.
        Log.i("有那个是空的", name.getText().toString()+
                "v1"+nianling.getText().toString() +
                "v2"+chengkerenshu.getText().toString()+
                "v3"+cheliangpingpai.getText().toString()+
                "v4"+paizhao.getText().toString()+
                "v5"+paizhao_guonei.getText().toString()+
                "v6"+call.getText().toString()+
                "v7"+yewuquyu_u+
                "v8"+xingbie+
                "v9"+KJ+
                "v10"+CLLB);

        // Page-one branch, taken until the first successful check changes tijiao.
        if (tijiao.equals("下一步")) {
            // Page one needs name, age, phone, the avatar upload A, the ID-card upload D and a
            // chosen sex.
            if (name.getText().toString().length() > 0 &&
                    nianling.getText().toString().length() > 0 &&
                    call.getText().toString().length() > 0 &&
                    A.length() > 0 &&
                    D.length() > 0 &&
                    xingbie.length() > 0) {
                // At least one licence photo is required: either the Hong Kong one in E or the
                // mainland one in F.
                if (E.length() > 0 ||
                        F.length() > 0) {
                    // Swaps the step indicators' styles, hides the text page, shows the photo page
                    // and relabels the button. Setting tijiao to "提交" sends the next press to the
                    // page-two branch.
                    siji_xingxi.setBackgroundResource(R.drawable.yuanjia_jiamong);//样式
                    siji_xingxi.setTextColor(getResources().getColor(R.color.aixix));
                    zhengjian_shangchang.setBackgroundResource(R.drawable.yuanjia_jiamong_lan);//样式
                    zhengjian_shangchang.setTextColor(getResources().getColor(R.color.baishe));
                    tianxie_text.setVisibility(View.GONE);
                    tupian_tianjia.setVisibility(View.VISIBLE);
                    xiayibi.setText("提交");
                    tijiao = "提交";

                } else {
                    Toast.makeText(this, "驾驶证必须选择一个进行填写", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请完整填写数据", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.i("===B",B+"");
            // Page two needs the residence and insurance photos, load, length, volume, region,
            // passenger count, brand, and the KJ and CLLB codes. Because the region seeds KJ and
            // CLLB, those two pass even if their popups were never used.
            if (I.length() > 0 &&
                    J.length() > 0 &&
                    zuida_zaizhong.getText().toString().length() > 0 && zuida_changdu.getText().toString().length() > 0 && zuida_tiji.getText().toString().length() > 0 &&
                    yewuquyu_u.length() > 0 &&
                    chengkerenshu.getText().toString().length() > 0 &&
                    cheliangpingpai.getText().toString().length() > 0 &&
                    KJ.length() > 0 &&
                    CLLB.length() > 0) {
                // One vehicle-plate photo is required, either G or H, before the registration
                // request is sent.
                if (G.length() > 0 || H.length() > 0) {
                    jiage();
                } else {
                    Toast.makeText(this, "牌照必须选择一个进行填写", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请完整填写数据", Toast.LENGTH_SHORT).show();
            }
        }


    }

    public void fanhui(View v) {
        finish();
    }

    //头像相关开始
    String duibi;//当前选择的图片类型

    /**
     * Every picker handler sets its letter and type before this call, so the dialog opened here
     * always has a target slot.
     */
    public void dog() {
        xuan_image();
    }

    //轻量外貌照
    public void qingliangwaimao(View v) {
        BIAOSI_NAZHUANGTU = "B";
        duibi = "2";
        dog();
    }

    //车箱外貌照
    public void chexiangwaimao(View v) {
        BIAOSI_NAZHUANGTU = "C";
        duibi = "3";
        dog();
    }

    //本人身份证
    public void shijishengfenzheng(View v) {
        BIAOSI_NAZHUANGTU = "D";
        duibi = "4";
        dog();
    }

    //驾驶证（香港）
    public void jiashizhen_xianggang_image(View v) {
        // A Hong Kong licence is refused for the mainland-only region; the toast replaces the
        // dialog, and BIAOSI_NAZHUANGTU and duibi keep their earlier values.
        if (yewuquyu_u.equals("国内业务")) {
            Toast.makeText(this, "您选择的是国内业务，该类型照片不需要填写", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "E";
            duibi = "5";
            dog();
        }
    }

    //驾驶证（国内）
    public void js_gl(View v) {
        // A mainland licence is refused for the Hong Kong-only region.
        if (yewuquyu_u.equals("香港业务")) {
            Toast.makeText(this, "您选择的是香港业务，该类型照片不需要填写", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "F";
            duibi = "6";
            dog();
        }
    }

    //牌照（香港）
    public void paiz_xiangg(View v) {
        // A Hong Kong plate is refused for the mainland-only region.
        if (yewuquyu_u.equals("国内业务")) {
            Toast.makeText(this, "您选择的是国内业务，该类型照片不需要填写", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "G";
            duibi = "7";
            dog();
        }
    }

    //牌照（国内）
    public void pa_gu(View v) {
        // A mainland plate is refused for the Hong Kong-only region.
        if (yewuquyu_u.equals("香港业务")) {
            Toast.makeText(this, "您选择的是香港业务，该类型照片不需要填写", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "H";
            duibi = "8";
            dog();
        }
    }

    //居住证明
    public void juzhu_s(View v) {
        BIAOSI_NAZHUANGTU = "I";
        duibi = "9";
        dog();
    }

    //保险证明
    public void baoxiang_s(View v) {
        BIAOSI_NAZHUANGTU = "J";
        duibi = "10";
        dog();
    }

    private HttpUtils httpUtils;

    //上传图片
    public void Upload_files(final String path) {
        // Uploads only when login element 0 is non-empty; otherwise the method returns without any
        // request or message.
        String[] yoas_s = denglu_cu.jies();
        final String duibis = yoas_s[0];
        if (duibis.length() > 0) {

            sdfTime = new SimpleDateFormat("yyyyMMddHHmmsss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String strTime = sdfTime.format(curDate);
            String s1 = "K" + yoas_s[1] + BIAOSI_NAZHUANGTU;

            String regpath = null;
            try {
                // Builds the upload endpoint with num=2. Encoding in UTF-8 cannot fail, but the
                // checked exception still has to be caught.
                regpath = com.hk.meltavo.util.Uris.UPLOAD_HOST + "/app/file/xcxUploadImage?num=" + URLEncoder.encode("2", "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // Freezes the photo type at upload start, so a different picker tapped while this
            // request is running cannot redirect its result into the wrong slot.
            final String duibi = this.duibi;//发起上传时的图片类型
            RequestParams params = new RequestParams();
            // Sends the cropped file as the multipart body field "file" by POST.
            params.addBodyParameter("file", new File(path));
            httpUtils.send(HttpRequest.HttpMethod.POST, regpath, params, new RequestCallBack<String>() {

                @Override
                public void onFailure(HttpException e, String msg) {
                    Log.i("MainActivity", e.getExceptionCode() + "=====" + msg);
                    Toast.makeText(HuocheJIaMong.this, "上传失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.i("MainActivity", "====upload_error=====" + responseInfo.result);
                    try {
                        String code = responseInfo.result.toString();
                        JSONObject objects = new JSONObject(code);
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // Ten independent checks on the frozen type; for example, "7" writes G and
                        // shows the picture in paiz_xiangg_im.
                        if (duibi.equals("1")) {
                            A = objects.getString("image_name");
                            fongmian_image.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("2")) {
                            B = objects.getString("image_name");
                            qingliangwaimao_image.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("3")) {
                            C = objects.getString("image_name");
                            chexiangwaimao_image.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("4")) {
                            D = objects.getString("image_name");
                            shijishengfenzheng_image.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("5")) {
                            E = objects.getString("image_name");
                            jiashizheng_xianggang.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("6")) {
                            F = objects.getString("image_name");
                            js_guonei_image.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("7")) {
                            G = objects.getString("image_name");
                            paiz_xiangg_im.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("8")) {
                            H = objects.getString("image_name");
                            pz_guon_im.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("9")) {
                            I = objects.getString("image_name");
                            juzhu.setImageBitmap(bitmap);
                        }
                        if (duibi.equals("10")) {
                            J = objects.getString("image_name");
                            baoxiang.setImageBitmap(bitmap);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }
    //头像相关结束


    public void panduan() {
        // Converts the chosen labels into the codes jiage sends. A field whose label matches
        // nothing keeps its earlier code; for example, with no cross-border choice KJ keeps the
        // value the region seeded.
        Log.i("返回值----", yewuquyu_u);

        if (yewuquyu_u.equals("香港业务")) {
            YWQY = "1";
        }
        if (yewuquyu_u.equals("国内业务")) {
            YWQY = "2";
        }
        if (yewuquyu_u.equals("中港两地")) {
            YWQY = "3";
        }
        // XB is set only for the two known labels, so it stays empty until a sex is chosen.
        if (xingbie.equals("男")) {
            XB = "男";
        }
        if (xingbie.equals("女")) {
            XB = "女";
        }
        // KJ is overridden only by an explicit cross-border choice, so the popup answer wins over
        // the region seed.
        if (kefokuanjing.equals("是")) {
            KJ = "1";
        }
        if (kefokuanjing.equals("否")) {
            KJ = "2";
        }
        if (kezkuanko.equals("皇岗口岸")) {
            KZKK = "1";
        }
        if (kezkuanko.equals("深圳湾口岸")) {
            KZKK = "2";
        }
        if (kezkuanko.equals("文锦渡")) {
            KZKK = "3";
        }
        if (kezkuanko.equals("沙头角")) {
            KZKK = "4";
        }
        // "10" is what the row handler stores for 任何口岸, so both forms give KZKK "5".
        if (kezkuanko.equals("任何口岸") || kezkuanko.equals("10")) {
            KZKK = "5";
        }
        // CLLB changes only when a category label was chosen. Example: region "中港两地" seeds "3",
        // and picking 货柜车 turns it into "5".
        if (cheliangleibie.equals("轻型客货车")) {
            CLLB = "1";
        }
        if (cheliangleibie.equals("小型货车")) {
            CLLB = "2";
        }
        if (cheliangleibie.equals("中型客货车")) {
            CLLB = "3";
        }
        if (cheliangleibie.equals("重型货车")) {
            CLLB = "4";
        }
        if (cheliangleibie.equals("货柜车")) {
            CLLB = "5";
        }
    }

    /**
     * Holds the full registration URL that jiage builds and posts.
     */
    String regpath = null;

    //请求
    public void jiage() {
        // panduan has to run first so that YWQY, XB, KZKK, CLLB and KJ reflect the latest choices
        // before they go into the URL.
        panduan();

        String[] yoas_s = denglu_cu.jies();
        final String duibis = yoas_s[0];
        // Same login gate as Upload_files; with an empty element 0 nothing is sent.
        if (duibis.length() > 0) {

            try {
                // Every value travels in the query string and is UTF-8 encoded; vehicle_model is
                // fixed at "2", driver_number is login element 0 and instancy_number comes from
                // the phone field. The eleven uploaded image names and the three truck
                // measurements are appended as well.
                regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/driverRegister.do?userId=" + yoas_s[1] + "" +
                        "&HK_driver_licence=" + URLEncoder.encode(E + "", "utf-8") +
                        "&HK_driver_travel=" + URLEncoder.encode(G + "", "utf-8") +
                        "&driver_identity=" + URLEncoder.encode(D + "", "utf-8") +
                        "&insurance=" + URLEncoder.encode(J + "", "utf-8") +

                        "&DR_licence_number=" + URLEncoder.encode(paizhao_guonei.getText().toString() + "", "utf-8") +
                        "&HK_licence_number=" + URLEncoder.encode(paizhao.getText().toString() + "", "utf-8") +
                        "&driver_name=" + URLEncoder.encode(name.getText().toString() + "", "utf-8") +
                        "&vehicle_model=" + "2" +
                        "&driver_number=" + URLEncoder.encode(yoas_s[0] + "", "utf-8") +
                        "&allow_circuit=" + URLEncoder.encode(YWQY + "", "utf-8") +
                        "&driver_age=" + URLEncoder.encode(nianling.getText().toString() + "", "utf-8") +
                        "&vehicle_brand=" + URLEncoder.encode(cheliangpingpai.getText().toString() + "", "utf-8") +
                        "&fare_number=" + URLEncoder.encode(chengkerenshu.getText().toString() + "", "utf-8") +
                        "&vehicleId=" + URLEncoder.encode(CLLB + "", "utf-8") +
                        "&strategicId=" + URLEncoder.encode(KZKK + "", "utf-8") +
                        "&cross_border=" + URLEncoder.encode(KJ + "", "utf-8") +
                        "&instancy_number=" + URLEncoder.encode(call.getText().toString() + "", "utf-8") +
                        "&head_image=" + URLEncoder.encode(A + "", "utf-8") +
                        "&appearance_image=" + URLEncoder.encode(C + "", "utf-8") +
                        "&wthin_image=" + URLEncoder.encode(B + "", "utf-8") +
                        "&DR_driver_licence=" + URLEncoder.encode(F + "", "utf-8") +
                        "&DR_driver_travel=" + URLEncoder.encode(H + "", "utf-8") +
                        "&dwell_prove=" + URLEncoder.encode(I + "", "utf-8") +
                        "&driver_sex=" + URLEncoder.encode(XB + "", "utf-8") +
                        "&lorry_weight=" + URLEncoder.encode(zuida_zaizhong.getText().toString() + "", "utf-8") +
                        "&lorry_length=" + URLEncoder.encode(zuida_changdu.getText().toString() + "", "utf-8") +
                        "&lorry_volume=" + URLEncoder.encode(zuida_tiji.getText().toString() + "", "utf-8");

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // Posts the URL through HttpUtil.doPostConsignJson with the tag "HuocheJIaMong" and a
            // null third argument; the result arrives in the callbacks below.
            HttpUtil.doPostConsignJson(regpath, "HuocheJIaMong", null, new VolleyUnInterfaceJson((Context) HuocheJIaMong.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    try {
                        Log.i("返回值----", jsonObj.toString());
                        // On success reads driverId and rewrites the stored login array with slot
                        // 4 replaced, then confirms and closes the screen. If driverId is missing,
                        // the exception is swallowed and the activity stays open with no message.
                        String driverId = jsonObj.getString("driverId");
                        String[] denglu = denglu_cu.jies();
                        denglu_cu.diyic(denglu[0], denglu[1], denglu[2], denglu[3], driverId, denglu[5], denglu[6]);
                        Toast.makeText(HuocheJIaMong.this, "提交成功", Toast.LENGTH_SHORT).show();//成功返回
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Logs the error and shows a failure toast; the form keeps its data so the
                    // driver can press submit again.
                    LogUtil.i(error.toString());
                    Toast.makeText(HuocheJIaMong.this, "提交失败", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }

    //选择照片
    public void xuan_image() {

        // Dialog mode 1 shows the photo choices. The listener receives 2 for the gallery and 1 for
        // the camera; any other type only closes the dialog.
        mPhotoDialog = new MyDialog(this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int type) {

                mPhotoDialog.dismiss();
                // Example: 07 seconds on 15 March at 14:25 gives "031514250007head.jpg" under
                // JJTong on external storage, because "ssss" pads seconds to four digits. Missing
                // parent folders are created first.
                sdfTime = new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String strTime = sdfTime.format(curDate);
                File file = new File(Environment.getExternalStorageDirectory(),
                        "/JJTong/" + strTime + HuocheJIaMong.IMAGE_FILE_NAME);
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();//创建父文件夹
                Uri imageUri = Uri.fromFile(file);
                if (type == 2) {
                    // 从相册选择
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);
                } else if (type == 1) {
                    // 拍照
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                }

            }
        });
    }

    private static final String IMAGE_FILE_NAME = "head.jpg";//图片名

    //回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the library resolve the permission outcome and, with the saved invokeParam, resume
        // or abandon the pending photo call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Path of the cropped image. imag keeps its string form from BitmapUtil, and the same path
        // is handed to Upload_files.
        String path = result.getImage().getPath();
        imag = BitmapUtil.bitmapToString(path);

        Upload_files(path);

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the same text as an upload failure; no slot or preview changes.
        Toast.makeText(HuocheJIaMong.this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(HuocheJIaMong.this, "上传取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the requested TakePhoto method needs. On WAIT the parameter is
        // kept so onRequestPermissionsResult can continue the call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera, gallery and crop results to TakePhoto; without this, takeSuccess,
        // takeFail and takeCancel would never fire.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the TakePhoto instance lazily, bound through TakePhotoInvocationHandler to this
     * activity as its InvokeListener, and then reuses it so that the start of a pick and its
     * result go to the same object.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    //用于显示小面板的listview适配器
    public class InsBaseAdp_list extends BaseAdapter {

        List<dingzhi> list;
        Context context;
        private ImageLoader loader;
        private DisplayImageOptions options;

        /**
         * Stores the given list reference; the handler passes dingzhi_list itself, so later clears
         * and refills change what getCount and getView read.
         */
        public InsBaseAdp_list(Context context, List<dingzhi> list) {
            this.context = context;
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
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is offered and caches its Button in the
            // tag so reused rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row shows the label stored with setLinkurl.
            viewHolder.title.setText(list.get(position).getLinkurl());

            // Restores full window alpha, fills the field chosen by DUIBI from the tapped label,
            // then closes the popup.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AMapUtil.setBackgroundAlpha(HuocheJIaMong.this, 1f);
                    // A region change clears both plate fields and the port text, then re-applies
                    // the region's row visibility and codes, matching what info does at start-up.
                    if (DUIBI.equals("1")) {
                        paizhao_guonei.setText("");
                        paizhao.setText("");
                        guanko_text.setText("");
                        yewuquyu_u = dingzhi_list.get(position).getLinkurl();

                        yewuquyu_text.setText(dingzhi_list.get(position).getLinkurl());
                        yewuquyu_text.setTextColor(getResources().getColor(R.color.lanshe));

                        if (yewuquyu_u.equals("香港业务")) {
                            // Example: tapping row 0, "香港业务", gives CLLB "1", and row 1, "国内业务",
                            // gives "2", because the code is position plus one.
                            CLLB = position + 1 + "";
                            KJ = "1";
                            guankexuanz.setVisibility(View.GONE);//走口
                            cheliange_leibei.setVisibility(View.VISIBLE);//车辆类别
                            cheliangleibies.setVisibility(View.VISIBLE);//车辆类别
                            Hk_license.setVisibility(View.VISIBLE);
                            SZ_license.setVisibility(View.GONE);

                        }
                        if (yewuquyu_u.equals("国内业务")) {
                            CLLB = position + 1 + "";
                            KJ = "1";
                            guankexuanz.setVisibility(View.GONE);//走口
                            cheliange_leibei.setVisibility(View.VISIBLE);//车辆类别
                            cheliangleibies.setVisibility(View.VISIBLE);//车辆类别
                            Hk_license.setVisibility(View.GONE);
                            SZ_license.setVisibility(View.VISIBLE);

                        }
                        if (yewuquyu_u.equals("中港两地")) {
                            KJ = "2";
                            guanko_text.setVisibility(View.VISIBLE);
                            guankexuanz.setVisibility(View.VISIBLE);//走口
                            cheliangleibies.setVisibility(View.VISIBLE);//车辆类别
                            Hk_license.setVisibility(View.VISIBLE);
                            SZ_license.setVisibility(View.VISIBLE);
                            CLLB = "3";
                        }
                    }

                    if (DUIBI.equals("2")) {
                        xingbie = dingzhi_list.get(position).getLinkurl();
                        xingbie_text.setText(dingzhi_list.get(position).getLinkurl());
                        xingbie_text.setTextColor(getResources().getColor(R.color.lanshe));
                    }

                    if (DUIBI.equals("3")) {
                        // Stores the raw label, and panduan later turns it into KJ "1" or "2".
                        kefokuanjing = dingzhi_list.get(position).getLinkurl();
                        kuajing_text.setText(dingzhi_list.get(position).getLinkurl());
                        kuajing_text.setTextColor(getResources().getColor(R.color.lanshe));
                    }
                    if (DUIBI.equals("4")) {
                        kezkuanko = dingzhi_list.get(position).getLinkurl();
                        guanko_text.setText(dingzhi_list.get(position).getLinkurl());
                        guanko_text.setTextColor(getResources().getColor(R.color.lanshe));
                        // 任何口岸 is stored as "10" instead of its label, which panduan accepts
                        // alongside the label and maps to KZKK "5".
                        if (dingzhi_list.get(position).getLinkurl().equals("任何口岸")) {
                            kezkuanko = "10";
                        }
                    }
                    if (DUIBI.equals("5")) {
                        // Keeps the category label, which panduan converts to a CLLB code when
                        // jiage runs.
                        cheliangleibie = dingzhi_list.get(position).getLinkurl();
                        cheliange_leibei.setText(dingzhi_list.get(position).getLinkurl());
                        cheliange_leibei.setTextColor(getResources().getColor(R.color.lanshe));
                        Log.i("cheliangleibie====", cheliangleibie);
                    }

                    // Closes the popup after every tap, whichever branch ran, without changing
                    // DUIBI.
                    pw_list.dismiss();


                }
            });

            return convertView;
        }


        /**
         * Holds the row's Button so that a recycled row can be relabelled and re-bound without
         * another lookup.
         */
        class ViewHolder {
            public Button title;
        }
    }

}
