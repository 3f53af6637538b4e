/*
 * Base for screens with a header bar, built through a fixed onCreate order. First the subclass
 * inflates its layout in setContentView(), then ButterKnife binds and the activity registers with
 * SysApplication. initData, findById, the rl_head lookup and initView follow, so initView sees
 * every bound and found view. setContentView(int) goes to the two-argument form, which wires the
 * back button and title when isHead is true. The class also offers header colour switching, short
 * toasts and one lazily made progress dialog. onDestroy unregisters the activity.
 */
package com.hk.meltavo.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hk.meltavo.R;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

public abstract class BaseHeadActivity extends BaseActivity {
    protected View rl_head;
    protected CustomProgressDialog mCustomProgressDialog;
    protected TextView tv_title;
    private boolean isOwnHead;
    protected ImageView iv_back;
    protected ImageView iv_right;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView();
        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        initData(saveInstance);
        findById();
        setStatusHeight();
        initView();
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setContentView();

    protected abstract void initView();

    protected abstract void findById();

    private void setStatusHeight() {
        rl_head = findViewById(R.id.rl_head);
    }

    public void setMargin() {
    }

    @Override
    public void setContentView(int layoutId) {
        setContentView(layoutId, true);
    }

    /**
     * With isHead false, tv_title, iv_back and iv_right are never assigned, so setTitle needs the
     * one-argument form or isHead true.
     */
    protected void setContentView(int layoutId, boolean isHead) {
        super.setContentView(layoutId);
        isOwnHead = isHead;
        if (isHead) {
            initToolView();
        }
    }

    /**
     * The layout must contain iv_back, since a click listener is set on it without a null check.
     */
    protected void initToolView() {
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    /**
     * rl_head is assigned during onCreate, so showGreen and showTransparent work only after that,
     * and only if the layout has rl_head.
     */
    protected void showGreen() {
        rl_head.setBackgroundColor(ContextCompat.getColor(this, R.color.lanshe));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.lanshe));


    }

    protected void showTransparent() {
        rl_head.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.lanshe), 0);
    }

    protected void showShortToastByString(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * One dialog instance is created on first use and reused by both showDialog forms and
     * dismissDialog.
     */
    public void showDialog() {
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this);
        }
        mCustomProgressDialog.show();
    }

    public void showDialog(String content) {
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this);
        }
        mCustomProgressDialog.show();
        // The content is set after show, on the same reused dialog.
        mCustomProgressDialog.setContent(content);
    }

    public void dismissDialog() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance().removeActivity(this);
    }
}
