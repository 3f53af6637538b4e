/*
 * Shows the driver and vehicle details for the current order and lets the user dial the driver.
 * onCreate binds the views, sets a status line from Home.ZHUANGTAI, loads a default round avatar,
 * then posts a request built from the stored login data and the static ids in DaiQueRen. On a "0"
 * response code the hidden detail panel is shown and filled: avatar, licence plates and the region
 * they imply, vehicle class labels chosen by whether kuaiche_id is empty, lorry size limits,
 * driver info and rating counts. The driver's number is kept in dianhua for the dial action.
 */
package com.hk.meltavo.myself.QuXiaofei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiangQing_xing extends Activity {
    LinearLayout fanhui, xianshi;
    TextView chepai_shenz, chepai_xiangg, name, nianling, ID, cheliang_pingpai, chenche_rens, chexing, diandanbianhao, dianhuahaoma;
    ImageView image_shiji;
    private ImageLoader loader;
    private DisplayImageOptions options;
    TextView diqu_text, hao, zhong, cha, xianzhi, text_text;
    TextView pingfen;
    String dianhua;
    TextView kuai_huo;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xiangqing_xing);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        text_text = (TextView) findViewById(R.id.text_text);
        xianzhi = (TextView) findViewById(R.id.xianzhi);
        // info() writes into text_text, so text_text must be looked up first.
        info();
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        loader = ImageLoader.getInstance();
        // A corner radius of 1000 rounds any normal-sized avatar into a circle, and RGB_565 stores
        // 2 bytes per pixel instead of 4, with no alpha; the weidenglu drawable covers loading,
        // empty and failed images.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglu).showImageForEmptyUri(R.drawable.weidenglu).showImageOnFail(R.drawable.weidenglu).displayer(new RoundedBitmapDisplayer(1000)).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Shows a fixed remote image until the response supplies the driver's head_image.
        loader.displayImage("http://img0.imgtn.bdimg.com/it/u=511139256,2968373034&fm=27&gp=0.jpg", image_shiji, options);

        // Runs last because the response handler uses loader, options and the views bound in
        // info().
        qingqiu();


    }


    public void info() {
        hao = (TextView) findViewById(R.id.hao);
        zhong = (TextView) findViewById(R.id.zhong);
        cha = (TextView) findViewById(R.id.cha);
        diqu_text = (TextView) findViewById(R.id.diqu_text);
        xianshi = (LinearLayout) findViewById(R.id.xianshi);
        // The detail panel stays hidden until a response with code "0" arrives, so errors and
        // failures leave it hidden.
        xianshi.setVisibility(View.GONE);
        kuai_huo = (TextView) findViewById(R.id.kuai_huo);
        chexing = (TextView) findViewById(R.id.chexing);
        image_shiji = (ImageView) findViewById(R.id.image_shiji);
        chepai_shenz = (TextView) findViewById(R.id.chepai_shenz);
        chepai_xiangg = (TextView) findViewById(R.id.chepai_xiangg);
        name = (TextView) findViewById(R.id.name);
        nianling = (TextView) findViewById(R.id.nianling);
        ID = (TextView) findViewById(R.id.ID);
        cheliang_pingpai = (TextView) findViewById(R.id.cheliang_pingpai);
        chenche_rens = (TextView) findViewById(R.id.chenche_rens);
        diandanbianhao = (TextView) findViewById(R.id.diandanbianhao);
        dianhuahaoma = (TextView) findViewById(R.id.dianhuahaoma);
        pingfen = (TextView) findViewById(R.id.pingfen);

        dianhuahaoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                call(dianhua);
            }
        });

        // Only statuses "2", "3" and "4" change the banner text; any other value keeps the
        // layout's own text.
        if (Home.ZHUANGTAI.equals("2")) {
            text_text.setText("司机正在路上,请耐心等待！");
        }
        if (Home.ZHUANGTAI.equals("3")) {
            text_text.setText("司机正在等待你的评分哦！");
        }
        if (Home.ZHUANGTAI.equals("4")) {
            text_text.setText("你的订单已完成！");
        }
    }

    public void qingqiu() {

        DENGLI_I denglu_cu = new DENGLI_I(this);
        // Only index 1 of the returned array is used, as the userId parameter.
        String[] yoas_s = denglu_cu.jies();

        // Both DaiQueRen ids go into the query; kuaiche_id may be empty, which is what the handler
        // later tests to pick lorry or express labels.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getDriverIndent.do?userId=" + yoas_s[1] + "&expressId=" + DaiQueRen.kuaiche_id + "&lorryId=" + DaiQueRen.huoche_id;
        Log.i("返回值----", regpath);

        HttpUtil.doPostConsignJson(regpath, "XiangQing_xing", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

            public void onSuccess(final JSONObject jsonObj) {
                try {
                    Log.i("jsonObj返回值司机详情----", jsonObj.toString());

                    // Any code other than "0" only shows a toast; the panel stays hidden.
                    if (jsonObj.getString("code").equals("0")) {
                        xianshi.setVisibility(View.VISIBLE);
                        JSONObject array = jsonObj.getJSONObject("datalist");
                        loader.displayImage(array.getString("head_image"), image_shiji, options);


                        String chepai1 = "1";
                        String chepai2 = "1";
                        // A plate counts as missing when the text is "null" or empty; on Android,
                        // getString turns a JSON null into the text "null", so a null field is
                        // caught too.
                        if (array.getString("DR_licence_number").equals("null") || array.getString("DR_licence_number").equals(null) || array.getString("DR_licence_number").equals("")) {
                            chepai1 = "1";
                            chepai_shenz.setVisibility(View.GONE);
                        } else {
                            chepai1 = "2";
                            chepai_shenz.setText(array.getString("DR_licence_number"));
                        }
                        if (array.getString("HK_licence_number").equals("null") || array.getString("HK_licence_number").equals(null) || array.getString("HK_licence_number").equals("")) {
                            chepai2 = "1";
                            chepai_xiangg.setVisibility(View.GONE);
                        } else {
                            chepai2 = "2";
                            chepai_xiangg.setText(array.getString("HK_licence_number"));
                        }

                        // Plates set the region label: both gives "中港两地", only the DR plate gives
                        // "深圳地区", only the HK plate gives "香港地区"; with neither, diqu_text keeps
                        // its layout text.
                        if (chepai1.equals("2") && chepai2.equals("2")) {
                            diqu_text.setText("中港两地");
                        } else {
                            if (chepai1.equals("2")) {
                                diqu_text.setText("深圳地区");
                            }
                            if (chepai2.equals("2")) {
                                diqu_text.setText("香港地区");
                            }
                        }


                        // This status test does not change the outcome, since both branches choose
                        // their labels only by whether kuaiche_id is empty.
                        if (!Home.ZHUANGTAI.equals("2")) {
                            // An empty kuaiche_id selects the lorry labels, shows the size limits
                            // and titles the section as lorry driver info; codes other than 1 to 5
                            // and 10 leave chexing unchanged.
                            if (DaiQueRen.kuaiche_id.length() <= 0) {
                                if (array.getString("vehicle_model_classify").equals("1")) {
                                    chexing.setText("轻型客货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("2")) {
                                    chexing.setText("小型货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("3")) {
                                    chexing.setText("中型货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("4")) {
                                    chexing.setText("重型货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("5")) {
                                    chexing.setText("貨柜车");
                                }
                                if (array.getString("vehicle_model_classify").equals("10")) {
                                    chexing.setText("全部车型");
                                }

                                // Joins three fields as weight in tonnes, length in metres and
                                // volume in cubic metres; the key "lorry_volunme" must match the
                                // server's spelling as written.
                                xianzhi.setText("最大限制：  " +array.getString("lorry_weight")+"吨"+ "  " + array.getString("lorry_length") + "米" + "  " + array.getString("lorry_volunme")+"立方米");
                                xianzhi.setVisibility(View.VISIBLE);
                                kuai_huo.setText("货车司机资料");
                            } else {

                                // A non-empty kuaiche_id selects the passenger-car labels for the
                                // same codes and hides the size limits.
                                if (array.getString("vehicle_model_classify").equals("1")) {
                                    chexing.setText("豪华房车");
                                }
                                if (array.getString("vehicle_model_classify").equals("2")) {
                                    chexing.setText("普通房车");
                                }
                                if (array.getString("vehicle_model_classify").equals("3")) {
                                    chexing.setText("七人商务车");
                                }
                                if (array.getString("vehicle_model_classify").equals("4")) {
                                    chexing.setText("32座旅游车");
                                }
                                if (array.getString("vehicle_model_classify").equals("5")) {
                                    chexing.setText("50座旅游车");
                                }
                                if (array.getString("vehicle_model_classify").equals("10")) {
                                    chexing.setText("全部车型");
                                }
                                xianzhi.setVisibility(View.GONE);
                                kuai_huo.setText("快车司机资料");
                            }
                        } else {

                            // The same lorry mapping as above, applied when the status is "2".
                            if (DaiQueRen.kuaiche_id.length() <= 0) {
                                if (array.getString("vehicle_model_classify").equals("1")) {
                                    chexing.setText("轻型客货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("2")) {
                                    chexing.setText("小型货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("3")) {
                                    chexing.setText("中型货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("4")) {
                                    chexing.setText("重型货车");
                                }
                                if (array.getString("vehicle_model_classify").equals("5")) {
                                    chexing.setText("貨柜车");
                                }
                                if (array.getString("vehicle_model_classify").equals("10")) {
                                    chexing.setText("全部车型");
                                }

                                xianzhi.setText("最大限制：  " +array.getString("lorry_weight")+"吨"+ "  " + array.getString("lorry_length") + "米" + "  " + array.getString("lorry_volunme")+"立方米");
                                xianzhi.setVisibility(View.VISIBLE);
                                kuai_huo.setText("货车司机资料");
                            } else {

                                // The same passenger-car mapping as above, applied when the status
                                // is "2".
                                if (array.getString("vehicle_model_classify").equals("1")) {
                                    chexing.setText("豪华房车");
                                }
                                if (array.getString("vehicle_model_classify").equals("2")) {
                                    chexing.setText("普通房车");
                                }
                                if (array.getString("vehicle_model_classify").equals("3")) {
                                    chexing.setText("七人商务车");
                                }
                                if (array.getString("vehicle_model_classify").equals("4")) {
                                    chexing.setText("32座旅游车");
                                }
                                if (array.getString("vehicle_model_classify").equals("5")) {
                                    chexing.setText("50座旅游车");
                                }
                                if (array.getString("vehicle_model_classify").equals("10")) {
                                    chexing.setText("全部车型");
                                }
                                xianzhi.setVisibility(View.GONE);
                                kuai_huo.setText("快车司机资料");
                            }


                        }


                        name.setText("昵称:" + array.getString("driver_name"));
                        nianling.setText(" " + array.getString("driver_age") + "岁 ");
                        ID.setText("ID:" + array.getString("driverId"));
                        cheliang_pingpai.setText(array.getString("vehicle_brand"));
                        chenche_rens.setText("可乘:" + array.getString("fare_number") + "人");
                        diandanbianhao.setText("订单编号" + array.getString("orderNo"));
                        // Kept for the phone-number click handler; until a successful response it
                        // stays null.
                        dianhua = array.getString("driver_number");
                        // getString renders a JSON array as its text, so an empty array compares
                        // equal to "[]" and all three counts show 0.
                        if (array.getString("count").equals("[]")) {
                            hao.setText("  好评 0  ");
                            zhong.setText("  中评 0  ");
                            cha.setText("  差评 0  ");
                        } else {
                            // Each entry's state picks the view: "1" good, "2" medium, "3" bad.
                            // For example, [{state:"1",number:"5"}] sets the good count to 5 and
                            // leaves the other two with their layout text.
                            JSONArray arrays = array.getJSONArray("count");
                            for (int i = 0; i < arrays.length(); i++) {
                                JSONObject bject = arrays.getJSONObject(i);
                                if (bject.getString("state").equals("1")) {
                                    hao.setText("  好评 " + bject.getString("number") + "  ");
                                }
                                if (bject.getString("state").equals("2")) {
                                    zhong.setText("  中评 " + bject.getString("number") + "  ");
                                }
                                if (bject.getString("state").equals("3")) {
                                    cha.setText("  差评 " + bject.getString("number") + "  ");
                                }
                            }
                        }
                    } else {
                        // The toast is guarded so a failure showing it cannot escape the callback.
                        try {
                            Toast.makeText(XiangQing_xing.this, "服务器开小差去了", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors are only logged; the panel stays hidden and no message is shown.
                LogUtil.i(error.toString());
            }

        });
    }

    /**
     * 调用拨号界面
     */
    private void call(String phone) {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }


}
