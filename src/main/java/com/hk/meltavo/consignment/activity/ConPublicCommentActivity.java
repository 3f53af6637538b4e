/*
 * Collects star ratings and text for one consignment order and posts them as a JSON body to the
 * evaluate endpoint. The type extra picks the form. Type 1 sends the four ratings, the ids and the
 * text as leave_word. Type 2 hides the rating block and sends the text only as
 * leave_word_superaddition along with the order id. On success it opens OrderSelectActivity and
 * closes this screen.
 */
package com.hk.meltavo.consignment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.myself.Mywo.OrderSelectActivity;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄售公共评论界面  type 1是评论，2是追加评论
 */

public class ConPublicCommentActivity extends BaseHeadActivity {
    /**
     * Form mode from the launching intent: 1 for a first comment, 2 for an added comment, and 0
     * when the extra is missing.
     */
    private int type;
    private RatingBar rbCommentDescribe;
    private RatingBar rbCommentCredit;
    private RatingBar rbCommentSafety;
    private RatingBar rbCommentManner;
    private EditText etContent;
    private Button btApply;
    /**
     * Read through SpUtil with 0L as the default; the cast expects a Long back.
     */
    private Long userId;
    /**
     * These ids are passed by the order list; each one is 0 if its extra is missing.
     */
    private int consignmentId;
    private int consignmentJoinId;
    private int consignmentIndentId;
    private LinearLayout llComment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_comment, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        type = getIntent().getIntExtra("type", 0);
        consignmentId = getIntent().getIntExtra("consignmentId", 0);
        consignmentJoinId = getIntent().getIntExtra("consignmentJoinId", 0);
        consignmentIndentId = getIntent().getIntExtra("consignmentIndentId", 0);

        userId = (Long) SpUtil.get(this, "userId", 0L);
    }

    @Override
    protected void findById() {
        rbCommentDescribe = (RatingBar) findViewById(R.id.rb_comment_describe);
        rbCommentCredit = (RatingBar) findViewById(R.id.rb_comment_credit);
        rbCommentSafety = (RatingBar) findViewById(R.id.rb_comment_safety);
        rbCommentManner = (RatingBar) findViewById(R.id.rb_comment_manner);

        etContent = (EditText) findViewById(R.id.et_content);
        btApply = (Button) findViewById(R.id.bt_apply);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
    }

    @Override
    protected void initView() {
        showGreen();
        // Only mode 2 hides the rating block; every other value keeps it visible.
        if (type == 2) {
            llComment.setVisibility(View.GONE);
            setTitle(getString(R.string.text_add_comment));
        } else {
            llComment.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.text_public_comment));
        }

        btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyData();
            }
        });

    }

    private void applyData() {
        // The int cast drops any fraction, so a rating of 3.5 stars is sent as 3.
        int describeNum = (int) rbCommentDescribe.getRating();
        int creditNum = (int) rbCommentCredit.getRating();
        int safetyNum = (int) rbCommentSafety.getRating();
        int mannerNum = (int) rbCommentManner.getRating();
        String content = etContent.getText().toString();

        showDialog();
        mCustomProgressDialog.setContent("提交中..");
        JSONObject jsonObject = new JSONObject();
        try {
            // The order id is sent in both modes; which other fields are sent depends on type.
            jsonObject.put("consignment_indent_id", consignmentIndentId);
            if (type == 1) {
                jsonObject.put("consignment_join_id", consignmentJoinId);
                jsonObject.put("userId", userId);
                jsonObject.put("consignment_id", consignmentId);
                // A first comment sends an empty superaddition field next to its ratings and
                // leave_word.
                jsonObject.put("leave_word_superaddition", "");
                jsonObject.put("evaluate_grade_describe", describeNum);
                jsonObject.put("evaluate_grade_manner", mannerNum);
                jsonObject.put("evaluate_grade_credit", creditNum);
                jsonObject.put("evaluate_grade_safety", safetyNum);
                jsonObject.put("leave_word", content);
            } else {
                jsonObject.put("leave_word_superaddition", content);
            }
        } catch (JSONException e) {
            // The exception is only printed; the request still goes out with whatever fields were
            // added before it.
            e.printStackTrace();
        }

        LogUtil.i(jsonObject.toString());
        // The JSON object is the request body; the URL ends in '?' and carries no query
        // parameters.
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/addEvaluate.do?", "con_add_evaluate", jsonObject, new VolleyInterface(this,
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result.toString());
                dismissDialog();
                showShortToastByString(getString(R.string.toast_comment_success));
                // Success opens the order selection screen and finishes this one, so pressing back
                // does not return to the form that was already submitted.
                Intent intent = new Intent(ConPublicCommentActivity.this, OrderSelectActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                // On failure only the progress dialog is dismissed, and the form keeps its input
                // for another try.
                dismissDialog();
            }

            @Override
            public void onStateError() {
                mCustomProgressDialog.dismiss();
            }
        });
    }
}
