/*
 * Collects three separate one-to-five star ratings plus an optional text comment, and submits them
 * as one evaluation request. Each row of five star images has five click handlers. Each handler
 * stores its score as a string in that row's field and redraws the row so the first N stars use
 * the filled drawable and the rest use the empty one. Tapping the submit area runs qingqiu_quxiao.
 * It refuses to send until all three score fields are set, then folds them into one number. It
 * builds a query-string URL from the logged-in user id and the ids held statically by DaiQueRen,
 * posts it, and closes the screen when the server answers with code "0".
 */
package com.hk.meltavo.myself.Mywo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.myself.QuXiaofei.DaiQueRen;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Pingfen extends Activity {
    /**
     * Free text sent as leave_word; it is URL-encoded in UTF-8 before going into the query string,
     * and an empty value is allowed.
     */
    EditText edt_content;
    /**
     * First row of star images, positions 1 to 5; each of the handlers yi through wu repaints all
     * five of these.
     */
    ImageView yi;
    ImageView er;
    ImageView shan;
    ImageView shi;
    ImageView wu;
    /**
     * Second row of star images, repainted by the handlers yi_1 through wu_5.
     */
    ImageView yi_1;
    ImageView er_2;
    ImageView shan_3;
    ImageView shi_4;
    ImageView wu_5;
    /**
     * Third row of star images, repainted by the handlers yi_1_1 through wu_5_5.
     */
    ImageView yi_1_1;
    ImageView er_2_2;
    ImageView shan_3_3;
    ImageView shi_4_4;
    ImageView wu_5_5;
    /**
     * Submit area; its click listener is the only caller of qingqiu_quxiao in this class.
     */
    LinearLayout tijiao;
    /**
     * Score of the first row as a string "1" to "5"; it stays null until a star in that row is
     * tapped, and a null here blocks submission.
     */
    String ren_shu;
    /**
     * Score of the second row, same range and null rule as ren_shu.
     */
    String ren_shu_1;
    /**
     * Score of the third row, same range and null rule as ren_shu.
     */
    String ren_shu_2;
    String panduan;
    /**
     * Created anew on each submission that passes the rating check, so a repeated tap builds a
     * fresh dialog.
     */
    private CustomProgressDialog mCustomProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
        setContentView(R.layout.layout_pingfen);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        edt_content = (EditText) findViewById(R.id.edt_content);
        yi = (ImageView) findViewById(R.id.yi);
        er = (ImageView) findViewById(R.id.er);
        shan = (ImageView) findViewById(R.id.shan);
        shi = (ImageView) findViewById(R.id.shi);
        wu = (ImageView) findViewById(R.id.wu);
        yi_1 = (ImageView) findViewById(R.id.yi_1);
        er_2 = (ImageView) findViewById(R.id.er_2);
        shan_3 = (ImageView) findViewById(R.id.shan_3);
        shi_4 = (ImageView) findViewById(R.id.shi_4);
        wu_5 = (ImageView) findViewById(R.id.wu_5);
        yi_1_1 = (ImageView) findViewById(R.id.yi_1_1);
        er_2_2 = (ImageView) findViewById(R.id.er_2_2);
        shan_3_3 = (ImageView) findViewById(R.id.shan_3_3);
        shi_4_4 = (ImageView) findViewById(R.id.shi_4_4);
        wu_5_5 = (ImageView) findViewById(R.id.wu_5_5);
        tijiao = (LinearLayout) findViewById(R.id.tijiao);
        // The request is sent only from here; the star handlers below just record scores and
        // images.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qingqiu_quxiao();
            }
        });
    }

    /**
     * First-row handlers have the public void name(View) shape the framework requires for a layout
     * android:onClick handler, and nothing in this class calls them. Each sets ren_shu to its
     * position and repaints all five stars, so a later tap with a lower score overwrites both the
     * value and the images; e.g. shi stores "4", fills yi through shi and empties wu.
     */
    public void yi(View view) {
        ren_shu = "1";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void er(View view) {
        ren_shu = "2";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void shan(View view) {
        ren_shu = "3";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void shi(View view) {
        ren_shu = "4";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    /**
     * Highest score: every star in the first row gets the filled drawable.
     */
    public void wu(View view) {
        ren_shu = "5";
        yi.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        wu.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
    }

    /**
     * Second-row handlers follow the same pattern as the first row but write ren_shu_1 and repaint
     * yi_1 through wu_5; e.g. er_2 stores "2" and leaves three empty stars.
     */
    public void yi_1(View view) {
        ren_shu_1 = "1";
        yi_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shan_3.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shi_4.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void er_2(View view) {
        ren_shu_1 = "2";
        yi_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shi_4.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void shan_3(View view) {
        ren_shu_1 = "3";
        yi_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi_4.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void shi_4(View view) {
        ren_shu_1 = "4";
        yi_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi_4.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        wu_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void wu_5(View view) {
        ren_shu_1 = "5";
        yi_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi_4.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        wu_5.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
    }

    /**
     * Third-row handlers follow the same pattern again, writing ren_shu_2 and repainting yi_1_1
     * through wu_5_5.
     */
    public void yi_1_1(View view) {
        ren_shu_2 = "1";
        yi_1_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2_2.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shan_3_3.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shi_4_4.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu_5_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void er_2_2(View view) {
        ren_shu_2 = "2";
        yi_1_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3_3.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        shi_4_4.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu_5_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void shan_3_3(View view) {
        ren_shu_2 = "3";
        yi_1_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3_3.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi_4_4.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
        wu_5_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void shi_4_4(View view) {
        ren_shu_2 = "4";
        yi_1_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3_3.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi_4_4.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        wu_5_5.setImageDrawable(getResources().getDrawable(R.drawable.weipingjia_s));
    }

    public void wu_5_5(View view) {
        ren_shu_2 = "5";
        yi_1_1.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        er_2_2.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shan_3_3.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        shi_4_4.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
        wu_5_5.setImageDrawable(getResources().getDrawable(R.drawable.pingjia_s));
    }

    /**
     * Validates the input, then sends the evaluation asynchronously; the outcome is handled in the
     * callbacks below, not returned to the caller.
     */
    public void qingqiu_quxiao() {
        // All three rows must have been tapped; the comment text is not checked, so it may be
        // empty.
        if (ren_shu == null || ren_shu_1 == null || ren_shu_2 == null) {
            Toast.makeText(this, "请完成评分", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the request and dismissed when a reply with a code arrives,
        // on a network error, or on an encoding failure.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        DENGLI_I denglu_cu = new DENGLI_I(this);
        // Index 1 of the array returned by jies() is what gets sent as userId.
        String yoas_s[] = denglu_cu.jies();
        // average of the three star ratings, offset by 5
        int number = (Integer.parseInt(ren_shu_1) + Integer.parseInt(ren_shu_2) + Integer.parseInt(ren_shu)) / 3 + 5;
        String regpath = null;
        try {
            // Only the comment is URL-encoded; the DaiQueRen ids and number are concatenated as
            // they are, read at the moment of submission. Because the sum is integer-divided,
            // ratings 5, 4 and 4 give 13 / 3 = 4, plus 5 = 9. The lowest possible value is
            // (1+1+1)/3+5 = 6 and the highest is 15/3+5 = 10.
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/evaluate/setEvaluate.do" + "?userId=" + yoas_s[1] + "&expressId=" + DaiQueRen.kuaiche_id + "&lorryId=" + DaiQueRen.huoche_id + "&driverId=" + DaiQueRen.drivereId + "&leave_word=" + URLEncoder.encode(edt_content.getText().toString() + "", "utf-8")
                    + "&number=" + number;
            Log.i("返回值----", regpath);
            // Posts the built URL with tag "Pingfen" and null as the third argument; the anonymous
            // VolleyUnInterfaceJson subclass supplies the success and error handling.
            HttpUtil.doPostConsignJson(regpath, "Pingfen", null, new VolleyUnInterfaceJson(Pingfen.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

                @Override
                public void onSuccess(JSONObject jsonObj) {
                    try {
                        Log.i("jsonObj返回值----", jsonObj.toString());
                        // The server reports success with the string code "0". In that case
                        // finish() closes the screen; any other code keeps the screen open and
                        // shows the server's resultText.
                        if (jsonObj.getString("code").equals("0")) {
                            finish();
                            mCustomProgressDialog.dismiss();
                        } else {
                            mCustomProgressDialog.dismiss();
                            Toast.makeText(Pingfen.this, jsonObj.getString("resultText"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
                @Override
                public void onError(VolleyError error) {
                    // On a network or HTTP failure the error is logged and the dialog dismissed,
                    // and the three score fields keep their values, so tapping submit again
                    // resends the same ratings.
                    LogUtil.i(error.toString());
                    mCustomProgressDialog.dismiss();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            mCustomProgressDialog.dismiss();
        }
    }

    /**
     * Sets or clears only the translucent-status-bar bit, using OR or AND-NOT, so other window
     * flags keep their values. Writing the params back with setAttributes is what applies the
     * change to the window.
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
}
