/*
 * A two-step driver sign-up form. The first step takes personal details and photos of an ID and a
 * driving licence; the second takes vehicle details and photos of plates, dwelling proof and
 * insurance. xiayibu checks each step and at the end calls jiage, which turns the choices into
 * codes, encodes every value into a query string and posts it. Each photo slot sets duibi and then
 * opens the picker: takeSuccess hands the cropped file to Upload_files, which stores the name the
 * server returns in the field that duibi points to. A single bottom popup serves every choice
 * list. The list in use is marked by DUIBI, its entries are held in dingzhi_list, and the handler
 * rebinds them to the popup's list.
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
import com.hk.meltavo.util.FileUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyImageInterface;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.CircleImageView;
import com.hk.meltavo.view.dialog.MyDialog;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快车加盟中
 */
public class ExpressfranchiseActivity extends Activity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Marks which choice list the shared popup holds: "2" gender, "3" cross-border, "4"
     * checkpoint, "5" vehicle category, with "1" for the region list. The adapter's click handler
     * branches on it to decide which field takes the picked text.
     */
    String DUIBI;
    View v_list;
    LinearLayout tianxie_text;
    LinearLayout tupian_tianjia;
    TextView yewuquyu_text;
    TextView xingbie_text;
    TextView kuajing_text;
    TextView guanko_text;
    TextView cheliange_leibei;
    RelativeLayout SZ_license;
    RelativeLayout Hk_license;
    RelativeLayout shifoguojing;
    RelativeLayout guankexuanz;
    RelativeLayout cheliangleibies;
    /**
     * Entries of the popup list, with each one's text in its linkurl field. Every picker clears it
     * and refills it, and the adapter's click handler reads the chosen entry by position.
     */
    List<dingzhi> dingzhi_list = new ArrayList<>();
    PopupWindow pw_list;
    ListView pop_list_a;
    TextView fanhui;
    //基本信息，头像，姓名，年龄，性别，紧急联系人成长人数，车辆品牌，主营区域，所驾车辆类别
    EditText name;
    CircleImageView fongmian_image;
    ImageView qingliangwaimao_image;
    ImageView chexiangwaimao_image;
    ImageView shijishengfenzheng_image;
    EditText nianling;
    EditText chengkerenshu;
    EditText cheliangpingpai;
    TextView xiayibi;
    EditText call;
    TextView siji_xingxi;
    TextView zhengjian_shangchang;
    EditText paizhao;//牌照
    EditText paizhao_guonei;//牌照国内
    ImageView jiashizheng_xianggang;
    ImageView js_guonei_image;
    ImageView paiz_xiangg_im;
    ImageView pz_guon_im;
    ImageView juzhu;
    ImageView baoxiang;
    private ImageLoader loader;
    Bitmap btp;
    private DisplayImageOptions options;
    InsBaseAdp_list listAdapter;
    /**
     * jies() returns the saved login as a string array. Element 0 must be non-empty before
     * anything is uploaded or registered, and it is sent as driver_number; element 1 is sent as
     * userId.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    private static final String IMAGE_FILE_NAME = "head.jpg";
    /**
     * Letter A to J, set by each photo slot before the picker opens.
     */
    String BIAOSI_NAZHUANGTU = "z";
    /**
     * "1" to "10", naming the image slot that the next upload fills. Upload_files copies it into a
     * final local when the request starts, so a reply lands in the slot chosen at that moment.
     */
    String duibi;

    private InvokeParam invokeParam;
    private MyDialog mPhotoDialog;
    SimpleDateFormat sdfTime;
    /**
     * Names the server returns for uploaded images, one per slot. Each stays empty until its
     * upload reports code 0, and xiayibu treats an empty name as a missing photo.
     */
    String headImage = "", interiorImage = "", exteriorImage = "", driverIdentityImage = "", hkDriverLicenceImage = "", mainlandDriverLicenceImage = ""
            , hkDriverTravelImage = "", mainlandDriverTravelImage = "", dwellProofImage = "", insuranceImage = "";
    /**
     * Raw texts picked in the popups, or taken from the previous screen in the region's case.
     * panduan maps them to the codes below.
     */
    String yewuquyu_u = "", xingbie = "", kefokuanjing = "", kezkuanko = "", cheliangleibie = "";
    /**
     * Codes sent to the server: YWQY region, XB gender, KZKK checkpoint, CLLB vehicle category, KJ
     * cross-border. CLLB and KJ get region defaults in info() and are overwritten only when a
     * matching choice exists.
     */
    String YWQY = "", XB = "", KZKK = "", CLLB = "", KJ = "";
    /**
     * Step marker. "下一步" means the personal page is shown. Once step one passes, it becomes "提交",
     * so the next press checks the vehicle page and submits.
     */
    String tijiao = "下一步";
    String imag;
    String regpath = null;
    private HttpUtils httpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.express_eranchise_activity);
        // xUtils client built with a timeout of 10 * 1000 = 10000 ms.
        httpUtils = new HttpUtils(10 * 1000);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        info();
    }

    /**
     * Binds the views, hides every row that depends on the region, then shows the rows for the
     * region already chosen and builds the popup.
     */
    public void info() {
        SZ_license = findViewById(R.id.SZ_license);
        // All region-dependent rows start GONE; the region branches below reveal the ones that
        // apply.
        SZ_license.setVisibility(View.GONE);
        Hk_license = findViewById(R.id.Hk_license);
        Hk_license.setVisibility(View.GONE);
        shifoguojing = findViewById(R.id.shifoguojing);
        shifoguojing.setVisibility(View.GONE);
        guankexuanz = findViewById(R.id.guankexuanz);
        guankexuanz.setVisibility(View.GONE);
        cheliangleibies = findViewById(R.id.cheliangleibies);
        cheliangleibies.setVisibility(View.GONE);
        siji_xingxi = findViewById(R.id.siji_xingxi);
        xiayibi = findViewById(R.id.xiayibi);
        zhengjian_shangchang = findViewById(R.id.zhengjian_shangchang);
        tianxie_text = findViewById(R.id.tianxie_text);
        tupian_tianjia = findViewById(R.id.tupian_tianjia);
        yewuquyu_text = findViewById(R.id.yewuquyu_text);
        xingbie_text = findViewById(R.id.xingbie_text);
        kuajing_text = findViewById(R.id.kuajing_text);
        kuajing_text.setVisibility(View.GONE);
        guanko_text = findViewById(R.id.guanko_text);
        guanko_text.setVisibility(View.GONE);
        cheliange_leibei = findViewById(R.id.cheliange_leibei);
        cheliange_leibei.setVisibility(View.GONE);
        name = findViewById(R.id.name);
        nianling = findViewById(R.id.nianling);
        chengkerenshu = findViewById(R.id.chengcherenshu);
        chengkerenshu.setSelection(chengkerenshu.getText().toString().length());
        cheliangpingpai = findViewById(R.id.cheliange_pingpai);
        paizhao = findViewById(R.id.chepaihao);
        paizhao_guonei = findViewById(R.id.chepai_guonei);
        call = findViewById(R.id.call);
        fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The region comes from a static field filled elsewhere. A value other than the three
        // strings below leaves CLLB and KJ empty, and the vehicle-page check then always fails
        // with "请完整填写数据".
        yewuquyu_u = Xianggangbusiness.QUYU;
        yewuquyu_text.setText(yewuquyu_u);
        yewuquyu_text.setTextColor(getResources().getColor(R.color.lanshe));
        // Hong Kong only: the HK licence section shows and the mainland section hides. The
        // mainland plate text is cleared so no hidden value is submitted. CLLB and KJ default to
        // "1".
        if (yewuquyu_u.equals("香港业务")) {
            CLLB = "1";
            KJ = "1";
            guankexuanz.setVisibility(View.GONE);
            cheliange_leibei.setVisibility(View.VISIBLE);
            cheliangleibies.setVisibility(View.VISIBLE);
            Hk_license.setVisibility(View.VISIBLE);
            SZ_license.setVisibility(View.GONE);
            paizhao_guonei.setText("");
        }
        // Mainland only: the mirror of the Hong Kong case, with the HK plate text cleared and CLLB
        // "2", KJ "1".
        if (yewuquyu_u.equals("国内业务")) {
            CLLB = "2";
            KJ = "1";
            guankexuanz.setVisibility(View.GONE);
            cheliange_leibei.setVisibility(View.VISIBLE);
            cheliangleibies.setVisibility(View.VISIBLE);
            Hk_license.setVisibility(View.GONE);
            SZ_license.setVisibility(View.VISIBLE);
            paizhao.setText("");
        }
        // Both sides: both licence sections show, the checkpoint picker appears and the category
        // row hides, so CLLB stays at the fixed "3" and KJ at "2".
        if (yewuquyu_u.equals("中港两地")) {
            KJ = "2";
            guanko_text.setVisibility(View.VISIBLE);
            guankexuanz.setVisibility(View.VISIBLE);
            cheliangleibies.setVisibility(View.GONE);
            CLLB = "3";
            Hk_license.setVisibility(View.VISIBLE);
            SZ_license.setVisibility(View.VISIBLE);
        }
        // Must run before any picker, because each picker calls pw_list.isShowing().
        pop();

        loader = ImageLoader.getInstance();
        // Display options for universal-image-loader: the loading picture is shown for loading,
        // empty URI and failure, with memory and disk caching and RGB_565 bitmaps.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        fongmian_image = findViewById(R.id.fongmian_image);
        fongmian_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Head photo slot: letter "A" and duibi "1", whose upload fills headImage and
                // fongmian_image.
                BIAOSI_NAZHUANGTU = "A";
                duibi = "1";
                dog();
            }
        });
        qingliangwaimao_image = findViewById(R.id.qingliangwaimao_image);
        chexiangwaimao_image = findViewById(R.id.chexiangwaimao_image);
        shijishengfenzheng_image = findViewById(R.id.shijishengfenzheng_image);
        jiashizheng_xianggang = findViewById(R.id.jiashizheng_xianggang);
        js_guonei_image = findViewById(R.id.js_guonei_image);
        paiz_xiangg_im = findViewById(R.id.paiz_xiangg_im);
        pz_guon_im = findViewById(R.id.pz_guon_im);
        juzhu = findViewById(R.id.juzhu);
        baoxiang = findViewById(R.id.baoxiang);

    }

    /**
     * Builds the one popup that every choice list reuses. Opening a list dims the window to 0.5
     * alpha, and each way of closing it sets the alpha back to 1.
     */
    public void pop() {
        v_list = LayoutInflater.from(ExpressfranchiseActivity.this).inflate(R.layout.pop_list, null);
        pop_list_a = v_list.findViewById(R.id.pop_list);
        pw_list = new PopupWindow(v_list, 400, 280);
        // Full screen width, with the height wrapping the list.
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView quxiao_pop = v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes the 0.5 dimming that was applied when the popup opened.
                AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 1);
                pw_list.dismiss();
            }
        });
        pw_list.setTouchable(true);
        pw_list.setOutsideTouchable(false);
        // A background drawable is set so the popup takes touch events. The interceptor returns
        // true for ACTION_OUTSIDE, so taps outside are consumed and the popup closes only through
        // cancel or a choice.
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        pw_list.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    public void list_pop() {
        // Appends the three region names without clearing the list first, so the caller has to
        // clear it.
        String[] pop_suju = {"香港业务", "国内业务", "中港两地"};
        for (int i = 0; i < pop_suju.length; i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        // Posts 0x111 so the handler builds a new adapter over dingzhi_list and sets it on the
        // popup's list.
        handler.sendEmptyMessage(0x111);
    }

    public void yewuquyu(View view) {
    }

    /**
     * Only appends; the caller clears first.
     */
    public void list_pop_xingbie() {
        String[] pop_suju = {"男", "女"};
        for (int i = 0; i < pop_suju.length; i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    /**
     * Toggle: when the popup is closed, it sets DUIBI "2", dims and shows the popup at the bottom;
     * when it is open, it restores alpha and dismisses. The list is cleared and refilled in both
     * cases.
     */
    public void xingbie(View view) {
        dingzhi_list.clear();
        list_pop_xingbie();
        if (!pw_list.isShowing()) {
            DUIBI = "2";
            AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 0.5f);
            pw_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        } else {
            AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 1);
            pw_list.dismiss();
        }
    }

    public void list_pop_guojng() {
        // The order matters: panduan maps "否" to KJ "1" and "是" to KJ "2".
        String[] pop_suju = {"否", "是"};
        for (int i = 0; i < pop_suju.length; i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    //是否出国境
    public void shifo_guojing(View view) {
        // Clearing comes before the region check, so when the region is empty the list stays empty
        // and only a toast appears.
        dingzhi_list.clear();
        // yewuquyu_u is the region text read in info(), so this toast shows only if that text was
        // empty.
        if (yewuquyu_u.length() <= 0) {
            Toast.makeText(ExpressfranchiseActivity.this, "请选择业务区域", Toast.LENGTH_SHORT).show();
        } else {
            list_pop_guojng();
            if (!pw_list.isShowing()) {
                DUIBI = "3";
                AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 0.5f);
                pw_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            } else {
                AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 1);
                pw_list.dismiss();
            }
        }
    }

    public void list_pop_guanko() {
        // Picked texts map in panduan to KZKK 1 to 5 in this order. The last one is also rewritten
        // to "10" by the adapter, which panduan maps to 5 as well.
        String[] pop_suju = {"皇岗口岸", "深圳湾口岸", "文锦渡", "沙头角", "任何口岸"};
        for (int i = 0; i < pop_suju.length; i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    //可过关口选择
    public void guanke_xuanz(View view) {
        dingzhi_list.clear();
        if (yewuquyu_u.length() <= 0) {
            Toast.makeText(ExpressfranchiseActivity.this, "请先选着业务区域", Toast.LENGTH_SHORT).show();
        } else {
            list_pop_guanko();
            if (!pw_list.isShowing()) {
                DUIBI = "4";
                AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 0.5f);
                pw_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            } else {
                AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 1);
                pw_list.dismiss();
            }
        }
    }

    //所驾车辆类别
    public void list_pop_chel() {
        // Picked texts map in panduan to CLLB 1 to 5 in this order, replacing the region default.
        String[] pop_suju = {"豪华房车", "普通房车", "7人商务", "32座旅游车", "50座旅游车"};
        for (int i = 0; i < pop_suju.length; i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setLinkurl(pop_suju[i]);
            dingzhi_list.add(dingzh);
        }
        handler.sendEmptyMessage(0x111);
    }

    public void cheliangleibie(View view) {
        dingzhi_list.clear();
        list_pop_chel();
        if (!pw_list.isShowing()) {
            DUIBI = "5";
            AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 0.5f);
            pw_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        } else {
            AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 1);
            pw_list.dismiss();
        }
    }

    /**
     * Step one needs name, age, gender, phone, the head photo, the ID photo and at least one
     * driving licence photo. With the HK region, for example, an uploaded HK licence passes even
     * when the mainland one is empty. Step two needs passenger count, brand, region, KJ, CLLB, the
     * dwelling and insurance photos, and at least one plate photo, then calls jiage.
     */
    public void xiayibu(View view) {
        if (tijiao.equals("下一步")) {
            if (name.getText().toString().length() > 0 && nianling.getText().toString().length() > 0 && xingbie.length() > 0
                    && call.getText().toString().length() > 0 && headImage.length() > 0 && driverIdentityImage.length() > 0) {
                if (hkDriverLicenceImage.length() > 0 || mainlandDriverLicenceImage.length() > 0) {
                    // Swaps the tab styles, hides the personal page and shows the vehicle page,
                    // then relabels the button and sets tijiao so the next press takes the second
                    // branch.
                    siji_xingxi.setBackgroundResource(R.drawable.yuanjia_jiamong);
                    siji_xingxi.setTextColor(getResources().getColor(R.color.aixix));
                    zhengjian_shangchang.setBackgroundResource(R.drawable.yuanjia_jiamong_lan);
                    zhengjian_shangchang.setTextColor(getResources().getColor(R.color.baishe));
                    tianxie_text.setVisibility(View.GONE);
                    tupian_tianjia.setVisibility(View.VISIBLE);
                    xiayibi.setText("提交");
                    tijiao = "提交";
                } else {
                    Toast.makeText(ExpressfranchiseActivity.this, "驾驶证必须选择一个进行填写", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ExpressfranchiseActivity.this, "请完整填写数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.i("===B", interiorImage + "");
            if (chengkerenshu.getText().toString().length() > 0 && cheliangpingpai.getText().toString().length() > 0
                    && yewuquyu_u.length() > 0 && KJ.length() > 0 && CLLB.length() > 0
                    && dwellProofImage.length() > 0 && insuranceImage.length() > 0) {
                if (hkDriverTravelImage.length() > 0 || mainlandDriverTravelImage.length() > 0) {
                    jiage();
                } else {
                    Toast.makeText(ExpressfranchiseActivity.this, "牌照必须选择一个进行填写", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ExpressfranchiseActivity.this, "请完整填写数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //填写图片
    public void dog() {
        // Opens the capture/pick dialog; the slot method that calls it must set BIAOSI_NAZHUANGTU
        // and duibi first.
        xuan_image();
    }

    public void qingliangwaimao(View view) {
        BIAOSI_NAZHUANGTU = "B";
        duibi = "2";
        dog();
    }

    public void chexiangwaimao(View view) {
        BIAOSI_NAZHUANGTU = "C";
        duibi = "3";
        dog();
    }

    public void shijishengfenzheng(View view) {
        BIAOSI_NAZHUANGTU = "D";
        duibi = "4";
        dog();
    }

    public void jiashizhen_xianggang_image(View view) {
        // The HK licence slot is refused only for the mainland-only region; HK and both-sides
        // regions may upload it.
        if (yewuquyu_u.equals("国内业务")) {
            Toast.makeText(ExpressfranchiseActivity.this, "您选择的是国内业务,该部分无需上传", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "E";
            duibi = "5";
            dog();
        }
    }

    public void js_gl(View view) {
        // The mainland licence slot is refused only for the HK-only region.
        if (yewuquyu_u.equals("香港业务")) {
            Toast.makeText(ExpressfranchiseActivity.this, "您选择的是香港业务,该部分无需上传", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "F";
            duibi = "6";
            dog();
        }
    }

    public void paiz_xiangg(View view) {
        // The HK plate photo slot, refused only for the mainland-only region.
        if (yewuquyu_u.equals("国内业务")) {
            Toast.makeText(ExpressfranchiseActivity.this, "您选择的是国内业务,该部分无需上传", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "G";
            duibi = "7";
            dog();
        }
    }

    public void pa_gu(View view) {
        // The mainland plate photo slot, refused only for the HK-only region.
        if (yewuquyu_u.equals("香港业务")) {
            Toast.makeText(ExpressfranchiseActivity.this, "您选择的是香港业务,该部分无需上传", Toast.LENGTH_SHORT).show();
        } else {
            BIAOSI_NAZHUANGTU = "H";
            duibi = "8";
            dog();
        }
    }

    public void juzhu_s(View view) {
        BIAOSI_NAZHUANGTU = "I";
        duibi = "9";
        dog();
    }

    public void baoxiang_s(View view) {
        BIAOSI_NAZHUANGTU = "J";
        duibi = "10";
        dog();
    }


    //图片上传
    public void Upload_files(final String path) {
        // Nothing is sent when element 0 of the saved login is empty, and the photo is then
        // dropped silently. The image string is built from the file before that check.
        String[] yoas_s = denglu_cu.jies();
        final String duibis = yoas_s[0];
        imag = BitmapUtil.bitmapToString(path);
        if (duibis.length() > 0) {
            // Timestamp sent as image_name. Three "s" letters pad seconds to three digits, so
            // second 7 formats as "007".
            sdfTime = new SimpleDateFormat("yyyyMMddHHmmsss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前系统时间
            String strs = sdfTime.format(curDate);
            String s = "K" + yoas_s[1] + BIAOSI_NAZHUANGTU;
            Log.i("时间", strs);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("head_image", imag);
            hashMap.put("image_name", strs);
            // Snapshot of the slot index. Another slot tapped before this reply arrives changes
            // the field but not this copy.
            final String duibi = this.duibi;
            HttpUtil.doPost(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/imageUploading.do?", "upFastCar", hashMap,
                    new VolleyImageInterface(this, VolleyImageInterface.mListener, VolleyImageInterface.mErrorListener) {

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.i(result);
                            try {
                                JSONObject objects = new JSONObject(result);
                                int code = objects.getInt("code");
                                // Only code 0 stores a name. Any other code is only logged, so the
                                // slot stays empty and the step check keeps blocking.
                                if (code == 0) {
                                    // The local file is decoded before it is deleted below;
                                    // reversing the order would leave nothing to decode.
                                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                                    if (duibi.equals("1")) {
                                        headImage = objects.getString("image_name");
                                        fongmian_image.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("2")) {
                                        interiorImage = objects.getString("image_name");
                                        qingliangwaimao_image.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("3")) {
                                        exteriorImage = objects.getString("image_name");
                                        chexiangwaimao_image.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("4")) {
                                        driverIdentityImage = objects.getString("image_name");
                                        shijishengfenzheng_image.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("5")) {
                                        hkDriverLicenceImage = objects.getString("image_name");
                                        jiashizheng_xianggang.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("6")) {
                                        mainlandDriverLicenceImage = objects.getString("image_name");
                                        js_guonei_image.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("7")) {
                                        hkDriverTravelImage = objects.getString("image_name");
                                        paiz_xiangg_im.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("8")) {
                                        mainlandDriverTravelImage = objects.getString("image_name");
                                        pz_guon_im.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("9")) {
                                        dwellProofImage = objects.getString("image_name");
                                        juzhu.setImageBitmap(bitmap);
                                    }
                                    if (duibi.equals("10")) {
                                        insuranceImage = objects.getString("image_name");
                                        baoxiang.setImageBitmap(bitmap);
                                    }
                                    // The cropped file is deleted only after a successful upload;
                                    // on failure or a parse error it stays on disk.
                                    FileUtil.deleteFile(path);
                                } else {
                                    LogUtil.i("上传失败,请检查你的网络");
                                }
                            } catch (JSONException e) {
                                // A reply without code or image_name leaves the slot empty, and no
                                // toast is shown.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            Toast.makeText(ExpressfranchiseActivity.this, "上传失败,请检查你的网络", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Turns the picked texts into the codes that jiage sends. An unmatched or empty text leaves
     * the earlier code in place. For the HK region with "7人商务" chosen, CLLB goes from the default
     * "1" to "3". With both sides, the category row is hidden, so cheliangleibie stays "" and CLLB
     * keeps "3".
     */
    public void panduan() {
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

        // XB keeps the gender text itself rather than a number.
        if (xingbie.equals("男")) {
            XB = "男";
        }
        if (xingbie.equals("女")) {
            XB = "女";
        }

        if (kefokuanjing.equals("否")) {
            KJ = "1";
        }
        if (kefokuanjing.equals("是")) {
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
        // "10" is the value the adapter stores when "任何口岸" is picked, so both forms give KZKK "5".
        // With no checkpoint picked, KZKK stays "".
        if (kezkuanko.equals("任何口岸") || kezkuanko.equals("10")) {
            KZKK = "5";
        }

        if (cheliangleibie.equals("豪华房车")) {
            CLLB = "1";
        }
        if (cheliangleibie.equals("普通房车")) {
            CLLB = "2";
        }
        if (cheliangleibie.equals("7人商务")) {
            CLLB = "3";
        }
        if (cheliangleibie.equals("32座旅游车")) {
            CLLB = "4";
        }
        if (cheliangleibie.equals("50座旅游车")) {
            CLLB = "5";
        }
    }

    /**
     * panduan runs first so the codes match the current choices. Every field is then placed in the
     * URL as query parameters, with vehicle_model fixed at 1, and the request is posted with a
     * null body. A success reply carrying driverId is saved into the login record and the screen
     * closes.
     */
    public void jiage() {
        panduan();
        final String[] yoas_s = denglu_cu.jies();
        final String duibis = yoas_s[0];
        if (duibis.length() > 0) {


            try {
                // Each value is URL-encoded as UTF-8, which every Java platform must support, so
                // the catch is not expected to run. If it did, regpath would keep its earlier
                // value.
                regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/driverRegister.do?userId=" + yoas_s[1] + "" +
                        "&HK_driver_licence=" + URLEncoder.encode(hkDriverLicenceImage + "", "utf-8") + "" +
                        "&HK_driver_travel=" + URLEncoder.encode(hkDriverTravelImage + "", "utf-8") + "" +
                        "&driver_identity=" + URLEncoder.encode(driverIdentityImage + "", "utf-8") + "" +
                        "&insurance=" + URLEncoder.encode(insuranceImage + "", "utf-8") + "&DR_licence_number=" + URLEncoder.encode(paizhao_guonei.getText().toString() + "", "utf-8") + "" +
                        "&HK_licence_number=" + URLEncoder.encode(paizhao.getText().toString() + "", "utf-8") + "" +
                        "&driver_name=" + URLEncoder.encode(name.getText().toString() + "", "utf-8") + "" +
                        "&vehicle_model=1" + "&driver_number=" + URLEncoder.encode(yoas_s[0] + "", "utf-8") + "" +
                        "&allow_circuit=" + URLEncoder.encode(YWQY, "utf-8") + "" +
                        "&driver_age=" + URLEncoder.encode(nianling.getText().toString(), "utf-8") + "" +
                        "&vehicle_brand=" + URLEncoder.encode(cheliangpingpai.getText().toString(), "utf-8") + "" +
                        "&fare_number=" + URLEncoder.encode(chengkerenshu.getText().toString(), "utf-8") + "&vehicleId=" + URLEncoder.encode(CLLB, "utf-8") + "&strategicId=" + URLEncoder.encode(KZKK, "utf-8") + "" +
                        "&cross_border=" + URLEncoder.encode(KJ, "utf-8") + "" +
                        "&instancy_number=" + URLEncoder.encode(call.getText().toString(), "utf-8") + "" +
                        "&head_image=" + URLEncoder.encode(headImage, "utf-8") + "" +
                        "&appearance_image=" + URLEncoder.encode(exteriorImage, "utf-8") + "" +
                        "&wthin_image=" + URLEncoder.encode(interiorImage, "utf-8") + "&DR_driver_licence=" + URLEncoder.encode(mainlandDriverLicenceImage, "utf-8") + "" +
                        "&DR_driver_travel=" + URLEncoder.encode(mainlandDriverTravelImage, "utf-8") + "&dwell_prove=" + URLEncoder.encode(dwellProofImage, "utf-8") + "" +
                        "&driver_sex=" + URLEncoder.encode(XB, "utf-8") + "";
                Log.i("返回值----", regpath);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }



            HttpUtil.doPostConsignJson(regpath, "ExpressfranchiseActivity", null,
                    new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                        @Override
                        public void onSuccess(JSONObject jsonObj) {
                            try {
                                Log.i("返回值----", jsonObj.toString());
                                // A reply without driverId throws here. The catch then only prints
                                // the trace, so the screen stays open with no toast.
                                String driverId = jsonObj.getString("driverId");
                                String[] denglu = denglu_cu.jies();
                                // Rewrites the saved login with driverId in slot 4 and keeps slots
                                // 0 to 3, 5 and 6, so jies() must return at least seven elements.
                                denglu_cu.diyic(denglu[0], denglu[1], denglu[2], denglu[3], driverId, denglu[5], denglu[6]);
                                Toast.makeText(ExpressfranchiseActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                            Toast.makeText(ExpressfranchiseActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }


    /**
     * Adapter for the popup list. Each row is a Button showing an entry's text. Tapping it
     * restores the window alpha, applies the choice to the field that DUIBI selects, and dismisses
     * the popup.
     */
    public class InsBaseAdp_list extends BaseAdapter {
        Context context;
        List<dingzhi> list;
        private ImageLoader loader;
        private DisplayImageOptions options;

        public InsBaseAdp_list(Context context, List<dingzhi> list) {
            this.context = context;
            this.list = list;
            // Calls list.size(), so the list passed in must not be null.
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A row view is inflated once and reused afterwards; its Button is kept in the
            // ViewHolder stored as the view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_ab, null);
                viewHolder.title = (Button) convertView.findViewById(R.id.pop_list_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(list.get(position).getLinkurl());
            // A new listener is set on each bind and captures this row's position. It reads
            // dingzhi_list directly, which is the same list the handler passes in as this.list.
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("jsonObj返回值----", position + "");
                    AMapUtil.setBackgroundAlpha(ExpressfranchiseActivity.this, 1);
                    if (DUIBI.equals("1")) {
                        yewuquyu_u = dingzhi_list.get(position).getLinkurl();
                        yewuquyu_text.setText(dingzhi_list.get(position).getLinkurl());
                        yewuquyu_text.setTextColor(getResources().getColor(R.color.lanshe));
                        if (yewuquyu_u.equals("香港业务")) {
                            // The category code is the list position plus one: HK at position 0
                            // gives "1" and mainland at position 1 gives "2", the same defaults
                            // info() sets.
                            CLLB = "" + (position + 1);
                            KJ = "1";
                            guankexuanz.setVisibility(View.GONE);
                            cheliange_leibei.setVisibility(View.VISIBLE);
                            cheliangleibies.setVisibility(View.VISIBLE);
                            Hk_license.setVisibility(View.VISIBLE);
                            SZ_license.setVisibility(View.GONE);
                            paizhao_guonei.setText("");
                        }
                        if (yewuquyu_u.equals("国内业务")) {
                            CLLB = "" + (position + 1);
                            KJ = "1";
                            guankexuanz.setVisibility(View.GONE);
                            cheliange_leibei.setVisibility(View.VISIBLE);
                            cheliangleibies.setVisibility(View.VISIBLE);
                            Hk_license.setVisibility(View.GONE);
                            SZ_license.setVisibility(View.VISIBLE);
                            paizhao.setText("");
                        }
                        if (yewuquyu_u.equals("中港两地")) {
                            KJ = "2";
                            guanko_text.setVisibility(View.VISIBLE);
                            guankexuanz.setVisibility(View.VISIBLE);
                            cheliangleibies.setVisibility(View.GONE);
                            CLLB = "3";
                            Hk_license.setVisibility(View.VISIBLE);
                            SZ_license.setVisibility(View.VISIBLE);
                        }
                    }
                    // Gender is stored as the raw text; panduan copies it unchanged into XB.
                    if (DUIBI.equals("2")) {
                        xingbie = dingzhi_list.get(position).getLinkurl();
                        xingbie_text.setText(dingzhi_list.get(position).getLinkurl());
                        xingbie_text.setTextColor(getResources().getColor(R.color.lanshe));
                    }
                    if (DUIBI.equals("3")) {
                        kefokuanjing = dingzhi_list.get(position).getLinkurl();
                        kuajing_text.setText(dingzhi_list.get(position).getLinkurl());
                        kuajing_text.setTextColor(getResources().getColor(R.color.lanshe));
                    }
                    if (DUIBI.equals("4")) {
                        kezkuanko = dingzhi_list.get(position).getLinkurl();
                        guanko_text.setText(dingzhi_list.get(position).getLinkurl());
                        guanko_text.setTextColor(getResources().getColor(R.color.lanshe));
                        // "任何口岸" is shown as text but stored as "10", which panduan still maps to
                        // KZKK "5".
                        if (dingzhi_list.get(position).getLinkurl().equals("任何口岸")) {
                            kezkuanko = "10";
                        }
                    }
                    if (DUIBI.equals("5")) {
                        cheliangleibie = dingzhi_list.get(position).getLinkurl();
                        cheliange_leibei.setText(dingzhi_list.get(position).getLinkurl());
                        cheliange_leibei.setTextColor(getResources().getColor(R.color.lanshe));
                        Log.i("cheliangleibie====", cheliangleibie);
                    }
                    // Every branch ends here, so any choice closes the popup.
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
     * Created as a field, so it uses the looper of the thread that builds the activity. Message
     * 0x111 swaps in a fresh adapter over dingzhi_list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                listAdapter = new InsBaseAdp_list(ExpressfranchiseActivity.this, dingzhi_list);
                pop_list_a.setAdapter(listAdapter);
            }
        }
    };

    /**
     * Shows the photo dialog. Choice 1 captures with the camera and choice 2 picks from documents,
     * both cropped square (aspect 2:2) with TakePhoto's own cropper; any other choice only closes
     * the dialog. The output file goes under external storage in /JJTong/, named with a timestamp
     * plus head.jpg, where "ssss" pads seconds to four digits (second 7 becomes "0007").
     */
    public void xuan_image() {
        mPhotoDialog = new MyDialog(this, 1);
        mPhotoDialog.show();
        mPhotoDialog.setOnSettingListener(new MyDialog.BottomListener() {
            @Override
            public void onSetting(int which) {
                mPhotoDialog.dismiss();
                sdfTime = new SimpleDateFormat("MMddHHmmssss");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前系统时间
                String strs = sdfTime.format(curDate);
                File file = new File(Environment.getExternalStorageDirectory(), "/JJTong/" + strs + IMAGE_FILE_NAME);
                // The folder is created before the Uri is built so the crop output has somewhere
                // to go.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                if (which == 2) {
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(2).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromDocumentsWithCrop(imageUri, cropOptions);
                } else if (which == 1) {
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(2).setAspectY(2).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //以下代码为，TakePhoto图片视频支持
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to TakePhoto's PermissionManager along with the invokeParam
        // saved by invoke(), so a call that was waiting on permission can go on.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The cropped file's path goes straight to upload; duibi still holds the slot chosen
        // before the dialog opened.
        String path = result.getImage().getPath();
        Upload_files(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Toast.makeText(this, "上传取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asked through the TakePhoto proxy before each photo call. On WAIT the call is saved so
        // onRequestPermissionsResult can hand it back once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, picker and crop results go to TakePhoto, which reports back through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on first use by getTakePhoto() and then reused.
     */
    private TakePhoto takePhoto;

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Bound through TakePhotoInvocationHandler with this activity as the InvokeListener,
            // so photo calls made through it are checked by invoke().
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

}
