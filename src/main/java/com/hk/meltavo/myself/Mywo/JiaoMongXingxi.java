/*
 * Shows the details of a driver's application. On create it binds the text and image views, shows
 * a progress dialog and sends a getDriverInfo request whose driverId is element 4 of the array
 * returned by DENGLI_I.jies(), then configures the image loader. When the reply carries code "0",
 * onSuccess does four things: it maps numeric codes in the datalist object to Chinese labels,
 * copies plain fields into text views, passes each image URL to Universal Image Loader, and
 * finally reveals the xianshi container. Any other code shows the server's resultText in a toast.
 * A network error is only logged, and the dialog is dismissed on each of these three paths.
 */
package com.hk.meltavo.myself.Mywo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加盟详情界面
 */

public class JiaoMongXingxi extends Activity {
    LinearLayout fanhui;
    /**
     * Ten image views, each filled in onSuccess by passing one URL from the response to
     * loader.displayImage with the same options.
     */
    ImageView fongmian_image, qingliangwaimao_image, chexiangwaimao_image, shijishengfenzheng_image,
            jiashizheng_xianggang, js_guonei_image ,paiz_xiangg_im, pz_guon_im, juzhu, baoxiang ;
    /**
     * Region markers: both are hidden before allow_circuit is read, then shown only for the region
     * or regions that value selects.
     */
    TextView Hk_text, Guonei_text;
    /**
     * Text views written directly in onSuccess, either with raw response fields or with labels
     * chosen from numeric codes.
     */
    TextView jiamong_leixing, jiamong_shijian, jiamom_name, nianling, call, chepaihao, chexing, diqu_text, shifo_kuaij, ruguanko,
            renshu, cheliang_pingpai;
    /**
     * Created and shown anew on each jiedan_s call; dismissed on a success code, on any other code
     * and on a network error.
     */
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Holds the code string of the latest response; "0" is the only value treated as success.
     */
    String code;
    /**
     * Full request URL built in jiedan_s, also written to the log before sending.
     */
    String regpath;
    /**
     * Details container, set VISIBLE only after every field of a "0" response has been read
     * without a JSONException.
     */
    LinearLayout xianshi;
    /**  UIL第三方框架 图片的加载 */
    private ImageLoader loader;
    /**
     * Display settings shared by all ten image loads, built once in onCreate.
     */
    private DisplayImageOptions options;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_jiamongxxiangxi);
        SysApplication.getInstance().addActivity(this);   //Activity 管理
        // info() has to run before any response arrives, because onSuccess writes straight into
        // the views it looks up.
        info();
        // The request is sent here, before loader and options are assigned below; onSuccess needs
        // both of them set by the time it runs.
        jiedan_s();
        /**  UIL第三方框架 图片的加载 */
        loader = ImageLoader.getInstance();
        // Loading, empty-URI and failure states all show the same placeholder, so a missing
        // document photo looks the same as one still downloading. A radius of 0 gives square
        // corners. RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves
        // bitmap memory for these photos but drops alpha.
        options = new DisplayImageOptions.Builder()
                //设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.common_image_loading)
                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading)
                //设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0))//图片的圆角，类型是int
                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                //设置是否考虑JPEG图像EXIF参数（旋转，翻转），设置图片的解码类型
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        // The back area just finishes the activity.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //控件申明
    public void info() {
        // Each lookup searches layout_jiamongxxiangxi. This works only because onCreate calls
        // setContentView first; before that every lookup returns null.
        Hk_text = (TextView) findViewById(R.id.Hk_text);
        Guonei_text = (TextView) findViewById(R.id.Guonei_text);
        xianshi = (LinearLayout) findViewById(R.id.xianshi);
        jiamong_leixing = (TextView) findViewById(R.id.jiamong_leixing);
        jiamong_shijian = (TextView) findViewById(R.id.jiamong_shijian);
        jiamom_name = (TextView) findViewById(R.id.jiamom_name);
        nianling = (TextView) findViewById(R.id.nianling);
        call = (TextView) findViewById(R.id.call);
        chepaihao = (TextView) findViewById(R.id.chepaihao);
        chexing = (TextView) findViewById(R.id.chexing);
        diqu_text = (TextView) findViewById(R.id.diqu_text);
        shifo_kuaij = (TextView) findViewById(R.id.shifo_kuaij);
        ruguanko = (TextView) findViewById(R.id.ruguanko);
        renshu = (TextView) findViewById(R.id.renshu);
        cheliang_pingpai = (TextView) findViewById(R.id.cheliang_pingpai);
        fongmian_image = (ImageView) findViewById(R.id.fongmian_image);
        qingliangwaimao_image = (ImageView) findViewById(R.id.qingliangwaimao_image);
        chexiangwaimao_image = (ImageView) findViewById(R.id.chexiangwaimao_image);
        shijishengfenzheng_image = (ImageView) findViewById(R.id.shijishengfenzheng_image);
        jiashizheng_xianggang = (ImageView) findViewById(R.id.jiashizheng_xianggang);
        js_guonei_image = (ImageView) findViewById(R.id.js_guonei_image);
        paiz_xiangg_im = (ImageView) findViewById(R.id.paiz_xiangg_im);
        pz_guon_im = (ImageView) findViewById(R.id.pz_guon_im);
        juzhu = (ImageView) findViewById(R.id.juzhu);
        baoxiang = (ImageView) findViewById(R.id.baoxiang);
    }
    //获取加盟信息
    public void jiedan_s() {
        // A new dialog is built on every call, and its label is set after show().
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        //连接网络 获取数据
        DENGLI_I denglu_cu = new DENGLI_I(this);
        // Index 4 of the returned array becomes the driverId, so the array must hold at least five
        // elements or this line throws ArrayIndexOutOfBoundsException.
        String[] suju = denglu_cu.jies();
        // The driverId is carried only in this URL's query string.
        regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/user/getDriverInfo.do?&driverId=" + suju[4];
        Log.i("返回值----", regpath);
        // HttpUtil receives the URL, the string "JiaoMongXingxi" and a null third argument; the
        // outcome comes back through the onSuccess and onError overrides below.
        HttpUtil.doPostConsignJson(regpath, "JiaoMongXingxi", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener,
                VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                //解析服务器数据json数据
                Log.i("成功返回值----", jsonObj.toString());
                try {
                    //成功返回 json
                    code = jsonObj.getString("code");
                    // Only code "0" fills the screen; any other value takes the else branch and
                    // toasts resultText.
                    if (code.equals("0")) {
                        mCustomProgressDialog.dismiss();
                        // Each later getString on this object throws JSONException if its key is
                        // absent. That jumps to the catch and skips every later assignment,
                        // including the xianshi reveal.
                        JSONObject bject = jsonObj.getJSONObject("datalist");

                        //加盟车类型
                        String vehicle_model = bject.getString("vehicle_model");
                        // vehicle_model "1" selects the passenger labels, and any other value, not
                        // only "2", selects the freight labels. The vehicleId checks are separate
                        // ifs, so at most one matches, and an id outside 1 to 5 leaves chexing
                        // with its layout text.
                        if (bject.getString("vehicle_model").equals("1")) {
                            jiamong_leixing.setText("快车加盟");
                            //区分 不同种类的车型
                             if (bject.getString("vehicleId").equals("1")) {
                                 chexing.setText("豪华房车");
                            }   if (bject.getString("vehicleId").equals("2")) {
                                chexing.setText("普通房车");
                            }  if (bject.getString("vehicleId").equals("3")) {
                                chexing.setText("7人商务");
                            }  if (bject.getString("vehicleId").equals("4")) {
                                chexing.setText("32座旅游车");
                            }  if (bject.getString("vehicleId").equals("5")) {
                                chexing.setText("50座旅游车");
                            }

                        } else {
                            jiamong_leixing.setText("货车加盟");
                            //区分 车箱类型 货车种类
                            if (bject.getString("vehicleId").equals("1")) {
                                chexing.setText("轻型货车");
                            }  if (bject.getString("vehicleId").equals("2")) {
                                chexing.setText("小型货车");
                            }  if (bject.getString("vehicleId").equals("3")) {
                                chexing.setText("中型货车");
                            }  if (bject.getString("vehicleId").equals("4")) {
                                chexing.setText("重型货车");
                            }  if (bject.getString("vehicleId").equals("5")) {
                                chexing.setText("货柜车");
                            }
                        }
                        // 加盟商 加盟时间
                        String create_time = bject.getString("create_time");
                        // create_time is shown exactly as the server sends it, with no date
                        // formatting.
                        jiamong_shijian.setText(bject.getString("create_time"));
                        // 司机名字
                        String driver_name = bject.getString("driver_name");
                        jiamom_name.setText(bject.getString("driver_name"));
                        //年龄
                        String driver_age = bject.getString("driver_age");
                        // Example: driver_age "35" is displayed as " 35岁 ", with the spaces
                        // padding the label.
                        nianling.setText(" "+bject.getString("driver_age") + "岁 ");
                        //紧急联系电话
                        String instancy_number = bject.getString("instancy_number");
                        call.setText(bject.getString("instancy_number"));
                        //香港牌照号  国内牌照号
                        String HK_licence_number = bject.getString("HK_licence_number");
                        String DR_licence_number = bject.getString("DR_licence_number");
                        // Both plate numbers share one view, Hong Kong plate first, joined by one
                        // space: values A and B display as "A B".
                        chepaihao.setText ( bject.getString("HK_licence_number")+" "+               bject.getString("DR_licence_number"));
                        //到港入口岸
                        String strategic_pass = bject.getString("strategic_pass");
                        //区域
                        String allow_circuit = bject.getString("allow_circuit");
                        //先隐藏  再根据具体区域显示
                        Hk_text.setVisibility(View.GONE);
                        // Hiding both first means a value outside 1 to 3 leaves neither marker
                        // shown and diqu_text unchanged.
                        Guonei_text.setVisibility(View.GONE);
                        if (bject.getString("allow_circuit").equals("1")) {
                            diqu_text.setText(" 香港业务 ");
                            Hk_text.setVisibility(View.VISIBLE);
                        }  if (bject.getString("allow_circuit").equals("2")) {
                            diqu_text.setText(" 深圳业务 ");
                            Guonei_text.setVisibility(View.VISIBLE);
                        }  if (bject.getString("allow_circuit").equals("3")) {
                            // Value "3" covers both regions, so both markers become visible.
                            diqu_text.setText(" 中港两地 ");
                            Guonei_text.setVisibility(View.VISIBLE);
                            Hk_text.setVisibility(View.VISIBLE);
                        }
                        //是否跨境
                        String cross_border = bject.getString("cross_border");

                        // Only "2" counts as cross-border allowed; every other value, "1" or an
                        // empty string included, shows 不可跨境.
                        if (bject.getString("cross_border").equals("2")) {
                            shifo_kuaij.setText(" 可跨境 ");
                        }else {shifo_kuaij.setText(" 不可跨境 ");}
                        bject.getString("strategic_pass");
                        // Values 1 to 5 each pick one port label; any other value leaves ruguanko
                        // with its layout text.
                        if (bject.getString("strategic_pass").equals("1")) {
                            ruguanko.setText("皇岗口岸");
                        } if (bject.getString("strategic_pass").equals("2")) {
                            ruguanko.setText("深圳湾口岸");
                        } if (bject.getString("strategic_pass").equals("3")) {
                            ruguanko.setText("文锦渡");
                        } if (bject.getString("strategic_pass").equals("4")) {
                            ruguanko.setText("沙头角");
                        }  if (bject.getString("strategic_pass").equals("5")) {
                            ruguanko.setText("任何口岸");
                        }
                        //人数
                        String fare_number = bject.getString("fare_number");
                        // Example: fare_number "7" is displayed as " 7人 ".
                        renshu.setText(" "+bject.getString("fare_number")+"人 ");
                        //车辆品牌
                        String vehicle_brand = bject.getString("vehicle_brand");
                        cheliang_pingpai.setText( bject.getString("vehicle_brand"));
                        //车头图像
                        String head_image = bject.getString("head_image");
                        // Each load runs through the loader with the shared options, so an empty
                        // or failing URL shows the common_image_loading placeholder instead of the
                        // photo.
                        loader.displayImage(bject.getString("head_image"),
                                fongmian_image, options);
                        //车辆外貌
                        String appearance_image = bject.getString("appearance_image");
                        loader.displayImage(bject.getString("appearance_image"),
                                qingliangwaimao_image, options);
                        //车厢外貌
                        String wthin_image = bject.getString("wthin_image");
                        loader.displayImage(bject.getString("wthin_image"),
                                chexiangwaimao_image, options);
                        //身份证
                        String driver_identity = bject.getString("driver_identity");
                        loader.displayImage(bject.getString("driver_identity"),
                                shijishengfenzheng_image, options);
                        //香港驾驶证
                        String HK_driver_licence = bject.getString("HK_driver_licence");
                        loader.displayImage(bject.getString("HK_driver_licence"),
                                jiashizheng_xianggang, options);
                        //国内驾驶证
                        String DR_driver_licence = bject.getString("DR_driver_licence");
                        loader.displayImage(bject.getString("DR_driver_licence"),
                                js_guonei_image, options);
                        //香港行驶证
                        String HK_driver_travel = bject.getString("HK_driver_travel");
                        loader.displayImage(bject.getString("HK_driver_travel"),
                                paiz_xiangg_im, options);
                        //国内行驶证
                        String DR_driver_travel = bject.getString("DR_driver_travel");
                        loader.displayImage(bject.getString("DR_driver_travel"),
                                pz_guon_im, options);
                        //居住证明
                        String dwell_prove = bject.getString("dwell_prove");
                        loader.displayImage(bject.getString("dwell_prove"),
                                juzhu, options);
                        //保险照片
                        String insurance = bject.getString("insurance");
                        loader.displayImage(bject.getString("insurance"),
                                baoxiang, options);
                        //显示详情 xianshi
                        xianshi.setVisibility(View.VISIBLE);
                    } else {
                        // A non-zero code still dismisses the dialog and shows the server's
                        // resultText, and the details container stays as the layout set it.
                        mCustomProgressDialog.dismiss();
                        Toast.makeText(JiaoMongXingxi.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Only the stack trace is printed; no message reaches the user.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                // A network failure dismisses the dialog and logs the error without showing
                // anything to the user.
                mCustomProgressDialog.dismiss();
            }
        });
    }

}
