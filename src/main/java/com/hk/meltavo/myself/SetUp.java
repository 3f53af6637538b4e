/*
 * Settings screen that wires its views in onCreate: a row opens a language dialog, three image
 * switches flip between an on and an off picture, a logout text clears the stored login data, and
 * a back row closes the screen. Logout passes nulls to each holder object and resets the userId
 * and consignmentJoinId preferences to zero. It then sends an alias request through
 * TagAliasOperatorHelper before finishing. about and feedback open other screens and finish this
 * one, so the feedback screen starts a new SetUp when the user goes back. setTranslucentStatus is
 * a separate helper for the window's status bar flag.
 */
package com.hk.meltavo.myself;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.IDIdentification;
import com.hk.meltavo.base.LanguageSelect;
import com.hk.meltavo.base.RentId;
import com.hk.meltavo.base.Tuisong.TagAliasOperatorHelper;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.view.dialog.MyDialog;

import java.util.Set;

/**
 * 设置界面
 */
public class SetUp extends Activity {

    /**
     * The three switch images and the three state strings below work in pairs; each click handler
     * reads and writes only its own pair.
     */
    ImageView kaiguan_yi;
    ImageView kaiguan_er;
    ImageView kaiguan_shan;
    LinearLayout fanhui;// 返回
    DENGLI_I denglu_cu = new DENGLI_I(this);

    /**
     * State codes: "1" means the kaiqi image is shown, "2" the guanbi image. These values live
     * only in the fields, so every new SetUp starts with all three at "1".
     */
    String yiToggleState = "1";// 开关状态
    String erToggleState = "1";// 开关状态
    String shanToggleState = "1";// 开关状态

    TextView tuichudenglu;//退出登录
    private MyDialog mSexDialog; //语言切换dialog
    RelativeLayout yuyan;// 语言
    RentId rentId = new RentId(this);
    IDIdentification idIdentification = new IDIdentification(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_up_activity);
        SysApplication.getInstance().addActivity(this);   //把当前Activity放进application
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        kaiguan_yi = (ImageView) findViewById(R.id.kaiguan_yi);
        kaiguan_er = (ImageView) findViewById(R.id.kaiguan_er);
        kaiguan_shan = (ImageView) findViewById(R.id.kaiguan_shan);
        yuyan = (RelativeLayout) findViewById(R.id.yuyan);
        yuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap; the 3 is passed to MyDialog as given.
                mSexDialog = new MyDialog(SetUp.this, 3);
                mSexDialog.show();
                mSexDialog.setOnSettingListener(new MyDialog.BottomListener() {
                    @Override
                    public void onSetting(int s) {
                        LanguageSelect anguage = new LanguageSelect(SetUp.this);
                        // The dialog is dismissed first, so it is closed before this Activity
                        // finishes below.
                        mSexDialog.dismiss();
                        // Choice 1 calls shuju(true) and choice 2 shuju(false); any other value
                        // skips the language call but still restarts HomeFrameActivity.
                        if (s == 1) {
                            anguage.shuju(true);
                        } else if (s == 2) {
                            anguage.shuju(false);
                        }
                        // HomeFrameActivity is started afresh and this screen is finished, so the
                        // home screen is rebuilt after the language choice.
                        Intent intent = new Intent();
                        intent.setClass(SetUp.this, HomeFrameActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        kaiguan_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State "1" swaps to the guanbi image and sets "2"; anything else, which here can
                // only be "2", swaps back to kaiqi and "1", so two taps return to the start.
                if (yiToggleState.equals("1")) {
                    kaiguan_yi.setImageDrawable(getResources().getDrawable(R.drawable.guanbi));
                    yiToggleState = "2";
                } else {
                    kaiguan_yi.setImageDrawable(getResources().getDrawable(R.drawable.kaiqi));
                    yiToggleState = "1";
                }
            }
        });
        kaiguan_er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (erToggleState.equals("1")) {
                    kaiguan_er.setImageDrawable(getResources().getDrawable(R.drawable.guanbi));
                    erToggleState = "2";
                } else {
                    kaiguan_er.setImageDrawable(getResources().getDrawable(R.drawable.kaiqi));
                    erToggleState = "1";
                }
            }
        });
        kaiguan_shan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shanToggleState.equals("1")) {
                    kaiguan_shan.setImageDrawable(getResources().getDrawable(R.drawable.guanbi));
                    shanToggleState = "2";
                } else {
                    kaiguan_shan.setImageDrawable(getResources().getDrawable(R.drawable.kaiqi));
                    shanToggleState = "1";
                }
            }
        });
        // 点击退出当前账户
        tuichudenglu = (TextView) findViewById(R.id.tuichudenglu);
        tuichudenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every slot each holder takes gets null: one for rentId, seven for denglu_cu, two
                // for idIdentification, the same argument counts SignInActivity passes on login.
                rentId.diyic(null);
                denglu_cu.diyic(null, null, null, null, null, null, null);
                idIdentification.diyic(null, null);
                // userId is written as a long (0L) and consignmentJoinId as an int, the same types
                // SignInActivity stores under these keys on login.
                SpUtil.put(SetUp.this, "userId", 0L);
                SpUtil.put(SetUp.this, "consignmentJoinId", 0);
                // Sent after the stored data is cleared and before finish; the request uses the
                // application context, not this Activity.
                onTagAliasAction();
                finish();
            }
        });
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * The View parameter gives the signature a layout onClick attribute needs. This screen
     * finishes, so it is not left behind AboutUs.
     */
    public void about(View v) {
        Intent intent = new Intent();
        intent.setClass(SetUp.this, AboutUs.class);
        startActivity(intent);
        finish();
    }
    /**
     * SetUp finishes here, so feedback starts a new SetUp when the user goes back rather than
     * returning to this instance.
     */
    public void feedback(View v) {
        Intent intent = new Intent();
        intent.setClass(SetUp.this, com.hk.meltavo.myself.feedback.class);
        startActivity(intent);
        finish();
    }
    /**
     * 释放别名
     */

    public void onTagAliasAction() {

        // Fixed inputs: a null alias, isAliasAction true and action code 3, so only the alias
        // branch below runs and it stores null.
        Set<String> tags = null;

        String alias = null;

        boolean isAliasAction = true;

        int action = 3;

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();

        tagAliasBean.action = action;

        // sequence is a static counter shared with SignInActivity; it is incremented before
        // handleAction so this request carries a new number.
        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = alias;

        } else {
            tagAliasBean.tags = tags;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

    }

    /**
     * 设置通知栏 top: 操作通知栏
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets only the translucent-status bit and AND with its complement clears only that
        // bit, so every other window flag keeps its value; setAttributes then applies the changed
        // flags to the window.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
