/*
 * Lets the user score a rental order on four rating bars and post the total to the server.
 * initData reads the order id and the hired person's id from the launching Intent, and findById
 * binds the bars and the button. A click on the button runs applyData, which needs both of those
 * hooks to have run. It sums the rounded ratings, sends them with the user id, and closes the
 * screen only when the server answers code "0".
 */
package com.hk.meltavo.rentperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.rentperson.model.RentReturnInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyUnInterface;

import java.util.HashMap;

public class RentPublicCommentActivity extends BaseHeadActivity {
    private RatingBar rbCommentDescribe;
    private RatingBar rbCommentCredit;
    private RatingBar rbCommentSafety;
    private RatingBar rbCommentManner;
    private Button btApply;
    /**
     * Order id from the "Indentid" extra; it is 0 when the extra is absent and is then sent as
     * "0", like hirePeopleId below.
     */
    private int Indentid;
    private int hirePeopleId;
    DENGLI_I denglu_cu = new DENGLI_I(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_public_comment, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        Intent intent = getIntent();
        hirePeopleId = intent.getIntExtra("HirePeopleId", 0);
        Indentid = intent.getIntExtra("Indentid", 0);
    }

    @Override
    protected void findById() {
        rbCommentDescribe = (RatingBar) findViewById(R.id.rb_comment_describe);
        rbCommentCredit = (RatingBar) findViewById(R.id.rb_comment_credit);
        rbCommentSafety = (RatingBar) findViewById(R.id.rb_comment_safety);
        rbCommentManner = (RatingBar) findViewById(R.id.rb_comment_manner);
        btApply = (Button) findViewById(R.id.bt_apply);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("发表评价");
        btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyData();
            }
        });

    }

    private void applyData() {
        String[] suju = denglu_cu.jies();
        // Each float rating is rounded with Math.round, so half stars round up: bars at 4.5, 3, 5
        // and 2.5 give 5 + 3 + 5 + 3 = 16 as allNum.
        int describeRate = Math.round(rbCommentDescribe.getRating());
        int creditRate = Math.round(rbCommentCredit.getRating());
        int safetyRate = Math.round(rbCommentSafety.getRating());
        int mannerRate = Math.round(rbCommentManner.getRating());
        int allNum = describeRate + creditRate + safetyRate + mannerRate;
        showDialog();
        mCustomProgressDialog.setContent("提交中..");
        // Only the total goes to the server, as "number"; the four separate scores are not sent,
        // and commentText is always empty.
        HashMap<String, String> hashMap = new HashMap<>(16);
        // Element 1 of the array from jies() is sent as the user id, so that array needs at least
        // two entries or this line throws.
        hashMap.put("userId", "" + suju[1]);
        hashMap.put("indentid", "" + Indentid);
        hashMap.put("hirepeopleId", "" + hirePeopleId);
        hashMap.put("commentText", "");
        hashMap.put("number", "" + allNum);
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/insertHirepeopleIndentComment?", hashMap);
        HttpUtil.doPostConsign(path, "rent_comment_indent", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                mCustomProgressDialog.dismiss();
                LogUtil.i(result);
                Gson gson = new Gson();
                RentReturnInfo rentReturnInfo = gson.fromJson(result, RentReturnInfo.class);
                // Only code "0" shows the thanks and finishes; any other code leaves the screen
                // open with the dialog closed, so the user can submit again.
                if ("0".equals(rentReturnInfo.getCode())) {
                    showShortToastByString("评价成功，十分感谢您的评价");
                    finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the dialog is closed and nothing else happens; the ratings
                // stay as they were.
                mCustomProgressDialog.dismiss();
            }
        });
    }
}
