/*
 * Lists the current user's published hiring entries in a recycler view and lets each entry be
 * taken down or opened in its edit screen. queryParttimetalent_One fetches the list, stores the
 * parsed response in the static rentMyRelease, and copies its data into mSecKillInfos, which the
 * adapter displays. The take-down and edit paths pass the chosen index through the static
 * Home.position. outOfStock reads that index back to pick the endpoint and id, then fetches the
 * list again on success. panduan starts at "1" and switches to "2" after a take-down or edit,
 * after which the fetch callbacks no longer dismiss the progress dialog.
 */
package com.hk.meltavo.rentperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.RentId;
import com.hk.meltavo.cooperate.rent.entity.RentMyRelease;
import com.hk.meltavo.cooperate.rent.release.Masterhome;
import com.hk.meltavo.cooperate.rent.release.PartTimeTalent;
import com.hk.meltavo.cooperate.rent.release.PasserbyDelivery;
import com.hk.meltavo.rentperson.adapter.RentReleaseAdapter;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RentMyReleaseActivity extends BaseHeadActivity {

    private GRecyclerView rv_my_release;
    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled in place, so
     * the adapter only needs notifyDataSetChanged afterwards.
     */
    private ArrayList<RentMyRelease.DataBean> mSecKillInfos;
    private RentReleaseAdapter mGenuineAdapter;
    private MyDialog downDialog;
    private MyDialog updateDialog;
    /**
     * While this is "1", the fetch callbacks dismiss the progress dialog opened in setContentView;
     * a confirmed take-down or edit sets it to "2", and nothing shown here sets it back.
     */
    String panduan = "1";
    RentId rentId = new RentId(this);
    /**
     * Static last parsed response; the edit dialog and outOfStock index its data by adapter
     * position, so they rely on it matching what the list currently shows.
     */
    public static RentMyRelease rentMyRelease;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_my_release,true);

        // The dialog is shown before any request is made; it is dismissed by a fetch callback
        // while panduan is still "1".
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");

    }

    @Override
    protected void initData(Bundle saveInstance) {

        mSecKillInfos = new ArrayList<>();

        // Built over the empty list here; initView attaches it to the recycler view before the
        // first fetch fills the list.
        mGenuineAdapter = new RentReleaseAdapter(this, mSecKillInfos);


    }

    @Override
    protected void findById() {

    }

    @Override
    protected void initView() {
        showGreen();
        rv_my_release = (GRecyclerView) findViewById(R.id.rv_my_release);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setTitle("我的发布");

        rv_my_release.setLayoutManager(layoutManager);

        rv_my_release.setAdapter(mGenuineAdapter);

        queryParttimetalent_One();

        // Neither pull-to-refresh nor load-more sends a request; both only end their indicator, so
        // the list changes only through queryParttimetalent_One.
        rv_my_release.setLoadingListener(new GRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {



                rv_my_release.refreshComplete();

            }

            @Override
            public void onLoadMore() {

                rv_my_release.loadMoreComplete();

            }
        });

        mGenuineAdapter.setOnItemClickListener(new RentReleaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onClick(final int position, final int type) {
                // Type 2 from the adapter means take down; any other type goes to the paid edit
                // path.
                if (type == 2) {
                    downDialog = new MyDialog(RentMyReleaseActivity.this, "是否下架该发布？", 2);
                    downDialog.show();
                    downDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            Log.i("position",position + "");
                            downDialog.dismiss();
                            // outOfStock parses this string back to an int to find the release, so
                            // it must be set first; for example, confirming on the third item
                            // stores "2".
                            Home.position=position +"";
                            outOfStock();
                        }
                    });
                } else {
                    updateDialog = new MyDialog(RentMyReleaseActivity.this, "修改需要付费，是否继续？", 2);
                    updateDialog.show();
                    updateDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            // Setting "2" here means the fetch in onRestart, after returning from
                            // the edit screen, leaves the progress dialog alone.
                            panduan = "2";
                            Intent intent = new Intent();

                            // The release type selects the edit screen: 1 opens PasserbyDelivery,
                            // 2 Masterhome, 3 PartTimeTalent; with any other type no screen
                            // starts, but the dialog still closes.
                            if(rentMyRelease.getData().get(position).getType() == 1){
                                intent.setClass(RentMyReleaseActivity.this, PasserbyDelivery.class);
                                Home.position=position +"";
                                startActivity(intent);
                            }
                            if (rentMyRelease.getData().get(position).getType() == 2) {
                                intent.setClass(RentMyReleaseActivity.this, Masterhome.class);
                                Home.position=position +"";
                                startActivity(intent);
                            }
                            if(rentMyRelease.getData().get(position).getType() == 3){
                                intent.setClass(RentMyReleaseActivity.this, PartTimeTalent.class);
                                Home.position=position +"";
                                startActivity(intent);
                            }

                            updateDialog.dismiss();

                        }
                    });
                }

            }
        });

    }

    public void queryParttimetalent_One() {

        // The id comes from rentId.jies(); each response replaces the whole list rather than
        // appending to it.
        String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectSelfHirepeopleInfo?id=" + rentId.jies();
        Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "AD_YHXD_KUAIC", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {

                try {
                    if (panduan.equals("1")){
                        mCustomProgressDialog.dismiss();
                    }

                    Log.i("(详细（通过id）----", jsonObj.toString());
                    Gson gson = new Gson();

                    rentMyRelease = gson.fromJson(jsonObj.toString(), RentMyRelease.class);

                    // Code "0" means success; for any other code, the response's message field is
                    // shown in a toast.
                    if (rentMyRelease.getCode().equals("0")) {

                        // An absent list and one whose string form is "null" are both treated as
                        // empty: the list is cleared and a no-data toast is shown.
                        if (rentMyRelease.getData() != null && !rentMyRelease.getData().toString().equals("null")) {



                            mSecKillInfos.clear();

                            mSecKillInfos.addAll(rentMyRelease.getData());

                            mGenuineAdapter.notifyDataSetChanged();



                          } else {

                            mSecKillInfos.clear();
                            mGenuineAdapter.notifyDataSetChanged();
                            Toast.makeText(RentMyReleaseActivity.this, "暂时没有数据", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // getString throws JSONException if message is absent; the catch below
                        // only prints the exception.
                        Toast.makeText(RentMyReleaseActivity.this, jsonObj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
                if (panduan.equals("1")){
                    mCustomProgressDialog.dismiss();
                }

            }
        });

    }

    @Override
    protected void onRestart() {
        // Fetches again when the user returns to this screen, for example from an edit screen, so
        // changes show up; Home.position is then set to the string "null".
        queryParttimetalent_One();
        Home.position="null";

        super.onRestart();

    }

    public void outOfStock() {

        // A new dialog replaces the field, so the dismiss calls in this request's callbacks close
        // this one.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");


        // the delete endpoint depends on the release type
        String regpath = null;
        // Besides choosing the path, the type also chooses the parameter name: type 1 sends
        // passerbydeliveryid, while types 2 and 3 send id.
        if(rentMyRelease.getData().get(Integer.parseInt(Home.position)).getType() == 1 ){
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/deleteHirepeopkeAsserby?passerbydeliveryid=" + rentMyRelease.getData().get(Integer.parseInt(Home.position)).getId();
        }
        if(rentMyRelease.getData().get(Integer.parseInt(Home.position)).getType() == 2 ){
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/deleteHirepeopleOvreman?id=" + rentMyRelease.getData().get(Integer.parseInt(Home.position)).getId();
        }
        if(rentMyRelease.getData().get(Integer.parseInt(Home.position)).getType() == 3 ){
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/deleteHirepeopleExpert?id=" + rentMyRelease.getData().get(Integer.parseInt(Home.position)).getId();
        }


        Log.i("返回值----", regpath);

        HttpUtil.doPostConsignJson(regpath, "RentMyReleaseActivity", null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {

            @Override
            public void onSuccess(JSONObject jsonObj) {

                mCustomProgressDialog.dismiss();

                // The dialog was just dismissed, so panduan becomes "2" to keep the fetch below
                // from dismissing it again.
                panduan = "2";
                Toast.makeText(RentMyReleaseActivity.this, "下架成功", Toast.LENGTH_SHORT).show();

                queryParttimetalent_One();
                Log.i("(详细（通过id）----", jsonObj.toString());
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());

                mCustomProgressDialog.dismiss();

            }
        });
    }


}
