/*
 * Shows the user's profile screen and routes each menu tap to another activity, or to
 * SignInActivity when no user id is stored. onCreate wires the views through info(), reads the
 * stored account array from denglu_cu.jies() and paints it with images(). onRestart repaints from
 * that array, and onResume, which runs after both, calls denglu_er to fetch fresh user data from
 * the server, save part of it with SpUtil and pass it to denglu_cu.diyic. The field user_id,
 * reloaded by every images() call, is the signed-in test shared by images() and every click case.
 */
package com.hk.meltavo.myself;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.IDIdentification;
import com.hk.meltavo.myself.Mywo.JiaoMongXingxi;
import com.hk.meltavo.myself.Mywo.QianBao;
import com.hk.meltavo.myself.Mywo.WoDeDINDan;
import com.hk.meltavo.myself.Mywo.Xiugaizhil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.util.otherUtil;
import com.jauker.widget.BadgeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends Activity {
    ImageView imageView1;
    RelativeLayout jiamongxixi;
    private DisplayImageOptions options;
    TextView register_zhuantai;
    TextView yonhu_haoma;
    /**
     * Both helpers receive the activity in a field initializer, before onCreate has run. The
     * String array from denglu_cu.jies() is read by position throughout this class: 1 is the user
     * id, 2 the image path, 3 the display name, 4 is compared with "0", and 6 is the string placed
     * in front of the image path.
     */
    DENGLI_I denglu_cu = new DENGLI_I(this);
    IDIdentification idIdentification = new IDIdentification(this);
    String name;
    String userid;
    String user_id;
    String image_url;
    String head;
    private ImageLoader loader;
    LinearLayout qianbao;
    LinearLayout myxiaofei;
    TextView tishi;
    LinearLayout wodediangdan;
    RelativeLayout xitongshez;
    RelativeLayout wodshouchang;
    TextView weidenglu;
    LinearLayout textView2;
    /**
     * Static, so the value from the last successful denglu_er reply is shared by every instance
     * and readable from other classes; it stays null until such a reply arrives.
     */
    public static String sex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdsdsdsdmain);
        // info() must run before images(), which toggles textView2 and weidenglu found there;
        // register_zhuantai, yonhu_haoma, loader and options must also exist before images() is
        // called at the end.
        info();
        register_zhuantai = (TextView) findViewById(R.id.register_zhuantai);
        yonhu_haoma = (TextView) findViewById(R.id.yonhu_haoma);
        // name, user_id and image_url are reassigned from a fresh jies() read in images(), and the
        // id label is filled again there, so these first values only matter until then.
        String[] yoas_s = denglu_cu.jies();
        name = yoas_s[3];
        user_id = yoas_s[1];
        image_url = yoas_s[2];
        register_zhuantai.setText(getResources().getString(R.string.meltavo_id) + " " + user_id);
        Log.i("user_id", yoas_s[1] + "ss");
        loader = ImageLoader.getInstance();
        // Loading, empty-URI and failure states all show the weidenglu drawable, so a missing
        // avatar always shows that placeholder. RGB_565 uses 2 bytes per pixel instead of the 4 of
        // ARGB_8888 and drops transparency.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglu)//图片加载时显示
                .showImageForEmptyUri(R.drawable.weidenglu)//uri为空
                .showImageOnFail(R.drawable.weidenglu)//加载失败
                .displayer(new RoundedBitmapDisplayer(1000))
                .cacheInMemory(true)//是否在内存中缓存
                .cacheOnDisk(true)//是否在磁盘中缓存
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView1.setOnClickListener(new MyClickListener());
        images();
    }

    /**
     * Finds the menu views and gives each its own MyClickListener. All instances share one switch
     * on the view id, so a new entry needs both a listener here and a case in that switch.
     */
    public void info() {
        weidenglu = (TextView) findViewById(R.id.weidenglu);
        weidenglu.setOnClickListener(new MyClickListener());
        textView2 = (LinearLayout) findViewById(R.id.textView2);
        xitongshez = (RelativeLayout) findViewById(R.id.xitongshez);
        wodshouchang = (RelativeLayout) findViewById(R.id.wodshouchang);
        jiamongxixi = (RelativeLayout) findViewById(R.id.jiamongxixi);
        jiamongxixi.setOnClickListener(new MyClickListener());
        textView2.setOnClickListener(new MyClickListener());
        xitongshez.setOnClickListener(new MyClickListener());
        wodshouchang.setOnClickListener(new MyClickListener());
        qianbao = (LinearLayout) findViewById(R.id.qianbao);
        myxiaofei = (LinearLayout) findViewById(R.id.myxiaofei);
        tishi = (TextView) findViewById(R.id.tishi);
        // The badge on tishi is set to "0" here and nothing in this class changes it afterwards.
        BadgeView badgeView = new BadgeView(this);
        //设置的是显示所在控件
        badgeView.setTargetView(tishi);
        //设置徽章上要显示的内容
        badgeView.setText("0");
        wodediangdan = (LinearLayout) findViewById(R.id.wodediangdan);
        wodediangdan.setOnClickListener(new MyClickListener());
        myxiaofei.setOnClickListener(new MyClickListener());
        qianbao.setOnClickListener(new MyClickListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下KeyEvent.KEYCODE_BACK
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        System.out.println("--------------------------");
        // Returning true consumes the back press, so the default step of finishing just this
        // activity does not run; leaving goes through otherUtil.ExitApp instead.
        otherUtil.ExitApp(this.getApplicationContext());
        return true;
    }

    @Override
    protected void onRestart() {
        // Repaints from the stored array when the user comes back from another activity, so if the
        // array now holds an id (for example after SignInActivity), the header switches layouts
        // without waiting for the network call that onResume starts.
        super.onRestart();
        images();
        Log.i("返回值----", "4");
    }

    /**
     * One listener class serves every clickable view. Each case first requires a non-empty user_id
     * and otherwise opens SignInActivity. user_id is the value from the last onCreate or images()
     * call, not a fresh read, so it can lag behind data saved since then.
     */
    class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.xitongshez:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(MyActivity.this, SetUp.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.jiamongxixi:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        // Re-reads the array at click time instead of using the fields, so a value
                        // saved after the last images() call is seen. Index 4 equal to "0" blocks
                        // the page and shows a toast saying the user is not registered as a
                        // driver.
                        String[] suju = denglu_cu.jies();
                        Log.i("suju[4]", suju[4]);
                        if (!suju[4].equals("0")) {
                            intent.setClass(MyActivity.this, JiaoMongXingxi.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MyActivity.this, "你没注册司机", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.wodshouchang:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(MyActivity.this, MycollectionActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.wodediangdan:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        // Same driver check as the jiamongxixi case, without the log line.
                        String[] suju = denglu_cu.jies();
                        if (!suju[4].equals("0")) {
                            intent.setClass(MyActivity.this, WoDeDINDan.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MyActivity.this, "你没注册司机", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.qianbao:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(MyActivity.this, QianBao.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.myxiaofei:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(MyActivity.this, TotalConsumption.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.textView2:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        // textView2, imageView1 and weidenglu all open Xiugaizhil for a signed-in
                        // user.
                        intent.setClass(MyActivity.this, Xiugaizhil.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.imageView1:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(MyActivity.this, Xiugaizhil.class);
                        startActivity(intent);
                    }
                    break;
                // images() shows weidenglu only when user_id is empty and sets user_id in the same
                // call, so a visible weidenglu normally leads to SignInActivity.
                case R.id.weidenglu:
                    if (user_id.length() <= 0) {
                        intent.setClass(MyActivity.this, SignInActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(MyActivity.this, Xiugaizhil.class);
                        startActivity(intent);
                    }

                    break;
            }
        }
    }

    /**
     * Reloads name, user_id and image_url from denglu_cu.jies() and switches the header between
     * two layouts. Signed-out hides the number, the id label and textView2 and shows weidenglu.
     * Signed-in does the reverse and fills in the texts.
     */
    public void images() {
        String[] yoas_s = denglu_cu.jies();
        name = yoas_s[3];
        user_id = yoas_s[1];
        image_url = yoas_s[2];
        if (user_id.length() <= 0) {
            yonhu_haoma.setText("未登录");
            yonhu_haoma.setVisibility(View.GONE);
            register_zhuantai.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            weidenglu.setVisibility(View.VISIBLE);
            // The stored path is passed without the index 6 prefix. With the options above, an
            // empty or unloadable path shows the weidenglu placeholder.
            loader.displayImage(image_url, imageView1, options);
        } else {
            yonhu_haoma.setVisibility(View.VISIBLE);
            register_zhuantai.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            weidenglu.setVisibility(View.GONE);
            register_zhuantai.setText(getResources().getString(R.string.meltavo_id) + " " +user_id);
            Log.i("头像图片:", yoas_s[6] + image_url);
            // The full address is index 6 followed by the stored path. For example, prefix "img/"
            // and path "a.png" give "img/a.png".
            loader.displayImage(yoas_s[6] + image_url, imageView1, options);
            yonhu_haoma.setText(name);
        }
    }

    /**
     * Asks the server for the user whose id is index 1 of the stored array, sending a null body.
     * The callbacks below handle the JSON reply, and the method itself returns nothing.
     */
    public void denglu_er() {
        String[] suju = denglu_cu.jies();
        // The id is appended to the query string unencoded, so an empty stored id sends userId
        // with no value.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/open/user/getUserInfo.do?userId=" + suju[1];
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "getUserInfo", null, new VolleyUnInterfaceJson(MyActivity.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Log.i("jsonObj返回值----", result.toString());
                    String code = result.getString("code");
                    // imageUrl is read before code is checked, so a reply without it ends in the
                    // JSONException catch even when code is not "0".
                    head = result.getString("imageUrl");
                    // Only code "0" leads to reading datalist; any other code just logs
                    // resultText.
                    if (code.equals("0")) {
                        JSONObject array = result.getJSONObject("datalist");
                        userid = array.getString("userId");
                        sex = array.getString("sex");
                        String head_image = array.getString("head_image");
                        String user_name = array.getString("user_name");
                        String driverId = array.getString("driverId");
                        String insurance_join_id = array.getString("insurance_join_id");
                        Log.i("array返回值----", head + head_image);
                        // userId is saved as a long and consignment_join_id as an int under the key
                        // consignmentJoinId (as log in saves them), so both strings must be numeric
                        // for these parses to succeed.
                        SpUtil.put(MyActivity.this, "userId", Long.parseLong(array.getString("userId")));
                        SpUtil.put(MyActivity.this, "consignmentJoinId", Integer.parseInt(array.getString("consignment_join_id")));
                        // The avatar is repainted from this reply as imageUrl followed by
                        // head_image. The name and id labels keep whatever images() last set.
                        loader.displayImage(head + head_image, imageView1, options);
                        denglu_cu.diyic(user_name, userid, head_image, array.getString("nick_name"), driverId, insurance_join_id, head);
                    } else {
                        Log.i("resultText----", "" + result.getString("resultText"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Failures are only logged; the screen keeps what images() last showed.
                LogUtil.i(error.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate, so the server is queried
        // each time the screen comes to the front.
        this.denglu_er();
        super.onResume();
    }
}
