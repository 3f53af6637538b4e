/*
 * Shows the reviews for one consignment join id, filtered by four radio-button tabs. onCreateView
 * reads the id that newInstance stored, builds the list and shows a loading layout. It then sends
 * two POST requests: notifyNum's reply puts a count after each tab label, and notifyData's reply
 * fills the list. A tab click stores its filter code in evaluateComment before calling notifyData
 * again, so the request carries the new code. Both requests are tagged, and onDestroyView cancels
 * them by those tags.
 */
package com.hk.meltavo.consignment.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.Tuisong.ExampleApplication;
import com.hk.meltavo.consignment.adapter.ConCommentAdapter;
import com.hk.meltavo.consignment.model.ConCommentInfo;
import com.hk.meltavo.consignment.model.ConCommentNum;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ConSellCommentFragment extends Fragment implements View.OnClickListener {

    private RecyclerView rv_comment;
    private RadioButton rb_all;
    private RadioButton rb_good;
    private RadioButton rb_medium;
    private RadioButton rb_bad;

    private ConCommentAdapter mConCommentAdapter;
    private ArrayList<ConCommentInfo> mConCommentInfos;

    /**
     * Read from the "id" argument in onCreateView and sent as consignment_join_id in both
     * requests.
     */
    private int consignmentJoinId;
    /**
     * Filter code sent as evaluate_comment, as onClick sets it: 4 for all, 3 good, 2 medium, 1
     * bad.
     */
    private int evaluateComment;
    /**
     * Wraps rv_comment; it starts on the loading layout and is switched by each list reply.
     */
    private ViewReplacer mViewReplacer;

    public ConSellCommentFragment() {
        // Required empty public constructor
    }

    /**
     * newInstance is the only place that sets the "id" argument. With the bare constructor,
     * getArguments() returns null, and onCreateView throws when it reads the id.
     */
    public static ConSellCommentFragment newInstance(int id) {
        ConSellCommentFragment fragment = new ConSellCommentFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Set on every view creation, so a view rebuilt from the back stack asks for all reviews
        // again even if another tab was chosen before.
        evaluateComment = 4;

        consignmentJoinId = getArguments().getInt("id");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_con_sell_comment, container, false);

        rb_all = (RadioButton) view.findViewById(R.id.rb_all);
        rb_good = (RadioButton) view.findViewById(R.id.rb_good);
        rb_medium = (RadioButton) view.findViewById(R.id.rb_medium);
        rb_bad = (RadioButton) view.findViewById(R.id.rb_bad);
        rv_comment = (RecyclerView) view.findViewById(R.id.rv_comment);

        mViewReplacer = new ViewReplacer(rv_comment);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_comment.setLayoutManager(layoutManager);

        // The adapter is built with this list, and notifyData refills it in place rather than
        // assigning a new one.
        mConCommentInfos = new ArrayList<>();
        mConCommentAdapter = new ConCommentAdapter(getActivity(), mConCommentInfos);
        rv_comment.setAdapter(mConCommentAdapter);

        mViewReplacer.replace(R.layout.layout_view_loading);

        rb_good.setOnClickListener(this);
        rb_all.setOnClickListener(this);
        rb_medium.setOnClickListener(this);
        rb_bad.setOnClickListener(this);

        // The two requests go out together and do not depend on each other: one reply writes the
        // tab labels, the other writes the list.
        notifyNum();
        notifyData();
        return view;
    }

    private void notifyData() {
        // Example with id 7 on the all tab: the URL ends in
        // queryEvaluateAll.do?&consignment_join_id=7&evaluate_comment=4. evaluateComment stays
        // within 1 to 4, so it never gets a grouping separator.
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/queryEvaluateAll.do?";
        // The id goes in as a string: MessageFormat would write 12345 as "12,345".
        String str = MessageFormat.format("{0}&consignment_join_id={1}&evaluate_comment={2}", url, String.valueOf(consignmentJoinId), evaluateComment);
        LogUtil.i(str);
        // The tag "con_query_eva" is the one onDestroyView cancels.
        HttpUtil.doPostCon(str, "con_query_eva", null, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // A null or empty body shows the empty layout and leaves the earlier rows in the
                // list.
                if (TextUtils.isEmpty(result)) {
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    Gson gson = new Gson();
                    ArrayList<ConCommentInfo> conCommentInfos = gson.fromJson(result, new TypeToken<ArrayList<ConCommentInfo>>() {
                    }.getType());
                    // Any parsed reply brings the list back, even one that holds no reviews.
                    mViewReplacer.restore();
                    mConCommentInfos.clear();
                    mConCommentInfos.addAll(conCommentInfos);
                    mConCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure and a state error both show the error layout, and the list
                // keeps its old rows.
                mViewReplacer.replace(R.layout.layout_view_error);
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    private void notifyNum() {
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/queryEvaluateNumber.do?";
        // Same URL shape as notifyData but with no filter, so the counts cover every grade
        // whichever tab is selected.
        String str = MessageFormat.format("{0}&consignment_join_id={1}", url, String.valueOf(consignmentJoinId));
        LogUtil.i(str);
        HttpUtil.doPostCon(str, "con_query_eva_num", null, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A body that is null or empty makes fromJson return null, and leaves the tab
                // labels unchanged, as a failed count does.
                ConCommentNum conCommentNum = gson.fromJson(result, ConCommentNum.class);
                if (conCommentNum == null) {
                    return;
                }
                // Each label is its string resource followed directly by the count, with no
                // separator. The medium tab takes its number from getCentre.
                rb_all.setText(getString(R.string.text_all) + conCommentNum.getAll());
                rb_good.setText(getString(R.string.text_good) + conCommentNum.getGood());
                rb_medium.setText(getString(R.string.text_medium) + conCommentNum.getCentre());
                rb_bad.setText(getString(R.string.text_bad) + conCommentNum.getBad());
            }

            @Override
            public void onError(VolleyError error) {
                // A failed count request only logs, so the labels keep the text they already had.
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the view is gone finds no tabs or list to fill.
        ExampleApplication.getHttpQueues().cancelAll("con_query_eva_num");
        ExampleApplication.getHttpQueues().cancelAll("con_query_eva");
    }

    @Override
    public void onClick(View v) {
        // Each tab sets its code and reloads only the list; the counts are not requested again.
        switch (v.getId()) {
            case R.id.rb_all:
                evaluateComment = 4;
                notifyData();
                break;
            case R.id.rb_bad:
                evaluateComment = 1;
                notifyData();
                break;
            case R.id.rb_good:
                evaluateComment = 3;
                notifyData();
                break;
            case R.id.rb_medium:
                evaluateComment = 2;
                notifyData();
                break;
        }
    }
}
