/*
 * Lists the goods returned by getConsignmentIssueList for one consignment join id, in a
 * pull-to-refresh list. Tapping a row opens ConGoodsDetailActivity for that item. onCreateView
 * reads the id that newInstance stored, shows a loading layout, wires the adapter, the refresh
 * listener and the item click, then calls notifyData. Each pull calls notifyData again. Each reply
 * ends the refresh, then refills the list or shows the error layout.
 */
package com.hk.meltavo.consignment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.consignment.activity.ConGoodsDetailActivity;
import com.hk.meltavo.consignment.adapter.ConGoodsAdapter;
import com.hk.meltavo.consignment.model.ConStoreInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ConSellReleaseFragment extends Fragment {

    private GRecyclerView rvConGoods;

    private ArrayList<ConStoreInfo> mConStoreInfos;
    private ConGoodsAdapter mConGoodsAdapter;
    /**
     * Set from the "id" argument. An instance made with the bare constructor has null arguments,
     * so onCreateView throws when it reads the id.
     */
    private int consignmentJoinId;
    private ViewReplacer mViewReplacer;

    public ConSellReleaseFragment() {
    }

    public static ConSellReleaseFragment newInstance(int id) {
        ConSellReleaseFragment fragment = new ConSellReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_con_sell_release, container, false);
        rvConGoods = (GRecyclerView) view.findViewById(R.id.rv_release);

        mViewReplacer = new ViewReplacer(rvConGoods);
        // The loading layout stays until the first reply replaces or restores it.
        mViewReplacer.replace(R.layout.layout_view_loading);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        consignmentJoinId = getArguments().getInt("id");
        mConStoreInfos = new ArrayList<>();
        mConGoodsAdapter = new ConGoodsAdapter(getActivity(), mConStoreInfos);

        rvConGoods.setLayoutManager(layoutManager);
        rvConGoods.setAdapter(mConGoodsAdapter);
        // With loading more turned off, refresh is the one reload path, and onLoadMore is left
        // empty.
        rvConGoods.setLoadingMoreEnabled(false);
        rvConGoods.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                notifyData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        mConGoodsAdapter.setOnItemClickListener(new ConGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), ConGoodsDetailActivity.class);
                // position indexes mConStoreInfos, the list the adapter was built with, so both
                // extras come from the tapped row.
                intent.putExtra("consignmentId", mConStoreInfos.get(position).getConsignment_id());
                intent.putExtra("consignmentJoinId", mConStoreInfos.get(position).getConsignment_join_id());
                startActivity(intent);
            }
        });

        notifyData();

        return view;
    }

    private void notifyData() {
        String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/getConsignmentIssueList.do?";
        // Example with id 7: the URL ends in getConsignmentIssueList.do?&consignment_join_id=7.
        // The id is passed as a string, so it is formatted without digit grouping.
        String str = MessageFormat.format("{0}&consignment_join_id={1}", url, String.valueOf(consignmentJoinId));
        LogUtil.i(str);
        // Unlike the comment fragment, no onDestroyView here cancels the "con_get_issue" tag.
        HttpUtil.doPostCon(str, "con_get_issue", null, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // A null body ends the refresh and shows the empty view.
                if (result == null) {
                    rvConGoods.refreshComplete();
                    mViewReplacer.replace(R.layout.layout_view_empty);
                } else {
                    // refreshComplete runs on every outcome, so the pull indicator always stops.
                    rvConGoods.refreshComplete();
                    Gson gson = new Gson();
                    ArrayList<ConStoreInfo> conStoreInfos = gson.fromJson(result, new TypeToken<ArrayList<ConStoreInfo>>() {
                    }.getType());
                    // Gson returns null for an empty body, so an empty string is handled like an
                    // empty array.
                    if (conStoreInfos == null) {
                        conStoreInfos = new ArrayList<>();
                    }
                    // With zero items the empty layout shows, and the old rows are still cleared
                    // below, so no stale items stay behind it.
                    if (conStoreInfos.size() == 0) {
                        mViewReplacer.replace(R.layout.layout_view_empty);
                    } else {
                        mViewReplacer.restore();
                    }
                    mConStoreInfos.clear();
                    mConStoreInfos.addAll(conStoreInfos);
                    mConGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                rvConGoods.refreshComplete();
                // A failure keeps the previous rows and shows the error layout.
                mViewReplacer.replace(R.layout.layout_view_error);
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
                rvConGoods.refreshComplete();
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }
}
