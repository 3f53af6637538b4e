/*
 * Lists the current user's published classified ads of four kinds: resale property, recruitment,
 * vehicles and buildings. One request fetches them, they are merged into mAdBaseInfos, and they
 * are shown newest first. getData sets the screen state through mViewReplacer (loading, error with
 * tap-to-retry, empty, or the list) and rebuilds the list from each response. Row buttons either
 * withdraw an ad, through a confirm dialog and a per-type GET that removes the row once the server
 * answers code 0, or open the matching editor with request code 50; a RESULT_OK from that editor
 * runs getData again. The numeric type on each AdBaseInfo decides which model class its object is
 * cast to.
 */
package com.hk.meltavo.pagingdvertising;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.advertising.CooAdBuildingActivity;
import com.hk.meltavo.cooperate.advertising.CooAdCarActivity;
import com.hk.meltavo.cooperate.advertising.CooAdJobActivity;
import com.hk.meltavo.cooperate.advertising.CooAdStoreActivity;
import com.hk.meltavo.model.VehicleInfo;
import com.hk.meltavo.pagingdvertising.adapter.AdReleaseAdapter;
import com.hk.meltavo.pagingdvertising.model.AdBaseInfo;
import com.hk.meltavo.pagingdvertising.model.AdReturnInfo;
import com.hk.meltavo.pagingdvertising.model.BuildingInfo;
import com.hk.meltavo.pagingdvertising.model.RecruitInfo;
import com.hk.meltavo.pagingdvertising.model.ResellInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.NetworkUtil;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.view.ViewReplacer;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 文件描述：我发布广告
 */

public class AdMyReleaseActivity extends BaseHeadActivity {
    /**
     * Handed to the adapter when it is constructed and afterwards only changed in place (clear,
     * add, remove, sort), never reassigned.
     */
    private List<AdBaseInfo> mAdBaseInfos;
    private AdReleaseAdapter mAdReleaseAdapter;
    private ViewReplacer mViewReplacer;
    private GRecyclerView rv_my_release;
    private String userId;
    /**
     * Image value from the last successful list response; empty until then, and forwarded
     * unchanged to whichever editor screen is opened.
     */
    private String imageUrl;
    private MyDialog downDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ad_my_release,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Read once here and appended as the userid query parameter to both the list request and
        // the withdraw requests.
        userId = new DENGLI_I(this).getUserId();
        imageUrl ="";
        mAdBaseInfos = new ArrayList<>();
    }

    @Override
    protected void findById() {
        rv_my_release = findViewById(R.id.rv_my_release);
        // The replacer swaps the recycler view for the loading, error or empty layout; restore()
        // brings the list back.
        mViewReplacer = new ViewReplacer(rv_my_release);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.my_release));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_release.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the list reloads only through getData: the first load, a tap
        // on the offline error view, or an editor result.
        rv_my_release.setPullRefreshEnabled(false);
        mAdReleaseAdapter = new AdReleaseAdapter(this,mAdBaseInfos);
        mAdReleaseAdapter.setOnItemClickListener(new AdReleaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            // type 1 is the withdraw button and any other value is treated as edit; position is an
            // index into mAdBaseInfos.
            @Override
            public void onClick(int position, int type) {
                //撤销
                if (type == 1) {
                    downDialog = new MyDialog(AdMyReleaseActivity.this,AdMyReleaseActivity.this.getString(R.string.dialog_down_goods),2);
                    downDialog.show();
                    downDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            // The item is looked up by position when the user confirms, not when
                            // the dialog opens.
                            AdBaseInfo baseInfo = mAdBaseInfos.get(position);
                            String downPath = null;
                            //房产
                            if(baseInfo.getType() == 1){
                                ResellInfo resellInfo = (ResellInfo) baseInfo.getObject();
                                downPath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/upResellBystate.do?userid=" + userId + "&resellId=" + resellInfo.getResellId();
                            }
                            //招聘
                            else if(baseInfo.getType() == 2){
                                RecruitInfo recruitInfo = (RecruitInfo) baseInfo.getObject();
                                downPath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/upRecruitBystate.do?userid=" + userId + "&recruitid=" + recruitInfo.getRecruitid();
                            }
                            //车
                            else if(baseInfo.getType() == 3){
                                VehicleInfo vehicleInfo = (VehicleInfo) baseInfo.getObject();
                                downPath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/upVehicleBystate.do?userid=" + userId + "&recruitId=" + vehicleInfo.getRecruitId();
                            }
                            //建筑
                            else if(baseInfo.getType() == 4){
                                BuildingInfo buildingInfo = (BuildingInfo) baseInfo.getObject();
                                downPath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/upBuildinglBystate.do?userid=" + userId + "&resellId=" + buildingInfo.getResellId();
                            }
                            LogUtil.i(downPath);
                            // The dialog is dismissed right after this request is queued, before
                            // any response; onError does nothing, so on failure the row simply
                            // stays.
                            HttpUtil.doGetUn(downPath, "DOWN_INFO", new VolleyUnInterface(AdMyReleaseActivity.this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.i(result);
                                    AdReturnInfo downInfo = new Gson().fromJson(result, AdReturnInfo.class);
                                    // A null parse or any non-zero code leaves the list and
                                    // adapter untouched.
                                    if (downInfo == null || downInfo.getCode() != 0) {
                                        return;
                                    }
                                    mAdBaseInfos.remove(position);
                                    // Adapter positions are notified one higher than the list
                                    // index. Example: removing index 2 from five rows leaves four,
                                    // so notifyItemRemoved(3) and then notifyItemRangeChanged(3,
                                    // 2) rebind the two rows that moved up.
                                    mAdReleaseAdapter.notifyItemRemoved(position+1);
                                    mAdReleaseAdapter.notifyItemRangeChanged(position+1,mAdBaseInfos.size()-position);
                                }

                                @Override
                                public void onError(VolleyError error) {

                                }
                            });
                            downDialog.dismiss();
                        }
                    });
                }
                //编辑
                else{
                    // Edit path: each type opens its own editor with isUpdate true, the model
                    // under an extra named after its class, and imageUrl; request code 50 is what
                    // onActivityResult checks.
                    AdBaseInfo baseInfo = mAdBaseInfos.get(position);
                    //房产
                    if(baseInfo.getType() == 1){
                        ResellInfo resellInfo = (ResellInfo) baseInfo.getObject();
                        Intent intent = new Intent(AdMyReleaseActivity.this,CooAdStoreActivity.class);
                        intent.putExtra("isUpdate",true);
                        intent.putExtra("ResellInfo",resellInfo);
                        intent.putExtra("imageUrl",imageUrl);
                        startActivityForResult(intent,50);
                    }
                    //招聘
                    else if(baseInfo.getType() == 2){
                        RecruitInfo recruitInfo = (RecruitInfo) baseInfo.getObject();
                        Intent intent = new Intent(AdMyReleaseActivity.this,CooAdJobActivity.class);
                        intent.putExtra("isUpdate",true);
                        intent.putExtra("RecruitInfo",recruitInfo);
                        intent.putExtra("imageUrl",imageUrl);
                        startActivityForResult(intent,50);
                    }
                    //车
                    else if(baseInfo.getType() == 3){
                        VehicleInfo vehicleInfo = (VehicleInfo) baseInfo.getObject();
                        Intent intent = new Intent(AdMyReleaseActivity.this,CooAdCarActivity.class);
                        intent.putExtra("isUpdate",true);
                        intent.putExtra("VehicleInfo",vehicleInfo);
                        intent.putExtra("imageUrl",imageUrl);
                        startActivityForResult(intent,50);
                    }
                    //建筑
                    else if(baseInfo.getType() == 4){
                        BuildingInfo buildingInfo = (BuildingInfo) baseInfo.getObject();
                        Intent intent = new Intent(AdMyReleaseActivity.this,CooAdBuildingActivity.class);
                        intent.putExtra("isUpdate",true);
                        intent.putExtra("BuildingInfo",buildingInfo);
                        intent.putExtra("imageUrl",imageUrl);
                        startActivityForResult(intent,50);
                    }
                }
            }
        });
        rv_my_release.setAdapter(mAdReleaseAdapter);
        // The first load starts only after the adapter is attached, so the response always has an
        // adapter to notify.
        getData();
    }
    /**
     * Shows the loading layout, or the error layout when offline (a tap on it retries), then
     * requests all ads for userId; a successful response fully replaces mAdBaseInfos.
     */
    private  void getData(){
        mViewReplacer.replace(R.layout.layout_view_loading);
        if (!NetworkUtil.isConnected(this)) {
            mViewReplacer.replace(R.layout.layout_view_error);
            mViewReplacer.getCurrentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            return;
        }

        // userid travels in the query string; the body argument passed is null.
        String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/advertisement/findAdvertisement?userid=" + userId;
        LogUtil.i(path);
        HttpUtil.doPostConsign(path, "AD_INFO", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("result"+result);
                Gson gson = new Gson();
                AdReturnInfo adReturnInfo = gson.fromJson(result, AdReturnInfo.class);
                // Any code other than 0 shows the error layout, and no retry listener is attached
                // on this path.
                if(adReturnInfo.getCode() ==0){
                    // The list view is restored before it is refilled and notified.
                    mViewReplacer.restore();
                    imageUrl = adReturnInfo.getImageUrl();
                    List<ResellInfo> resellList = adReturnInfo.getResellList();
                    List<RecruitInfo> recruitList = adReturnInfo.getRecruitList();
                    List<VehicleInfo> vehicleList = adReturnInfo.getVehicleList();
                    List<BuildingInfo> buildingList = adReturnInfo.getBuildingList();
                    int resellSize = resellList.size();
                    int recruitSize = recruitList.size();
                    int vehicleSize = vehicleList.size();
                    int buildingSize = buildingList.size();
                    // Clearing first keeps a reload, for example after an edit, from duplicating
                    // rows.
                    mAdBaseInfos.clear();
                    //房产
                    for (int i = 0; i < resellSize; i++) {
                        AdBaseInfo adBaseInfo = new AdBaseInfo();
                        adBaseInfo.setType(1);
                        adBaseInfo.setTime(resellList.get(i).getReleasetime());
                        adBaseInfo.setObject(resellList.get(i));
                        mAdBaseInfos.add(adBaseInfo);
                    }
                    //招聘
                    for (int i = 0; i < recruitSize; i++) {
                        AdBaseInfo adBaseInfo = new AdBaseInfo();
                        adBaseInfo.setType(2);
                        adBaseInfo.setTime(recruitList.get(i).getReleasetime());
                        adBaseInfo.setObject(recruitList.get(i));
                        mAdBaseInfos.add(adBaseInfo);
                    }
                    //车
                    for (int i = 0; i < vehicleSize; i++) {
                        AdBaseInfo adBaseInfo = new AdBaseInfo();
                        adBaseInfo.setType(3);
                        adBaseInfo.setTime(vehicleList.get(i).getReleasetime());
                        adBaseInfo.setObject(vehicleList.get(i));
                        mAdBaseInfos.add(adBaseInfo);
                    }
                    //建筑
                    for (int i = 0; i < buildingSize; i++) {
                        AdBaseInfo adBaseInfo = new AdBaseInfo();
                        adBaseInfo.setType(4);
                        adBaseInfo.setTime(buildingList.get(i).getReleasetime());
                        adBaseInfo.setObject(buildingList.get(i));
                        mAdBaseInfos.add(adBaseInfo);
                    }
                    LogUtil.i(adReturnInfo.toString());

                    // Sorts newest first: the pair whose t1 has the later releasetime returns -1,
                    // so that row comes earlier. Times must match yyyy-MM-dd HH:mm:ss; if either
                    // fails to parse, the pair compares as equal. Collections.sort is stable, so
                    // rows with equal times keep their append order of resale, recruitment,
                    // vehicle, building.
                    Collections.sort(mAdBaseInfos, new Comparator<AdBaseInfo>() {
                        @Override
                        public int compare(AdBaseInfo t1, AdBaseInfo t2) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date date1 = format.parse(t1.getTime());
                                Date date2 = format.parse(t2.getTime());
                                if (date1.getTime() > date2.getTime()) {
                                    return -1;
                                } else if (date1.getTime() < date2.getTime()) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return 0;
                        }
                    });
                    // An empty result shows the empty layout instead of notifying the adapter.
                    if (mAdBaseInfos.size() == 0) {
                        mViewReplacer.replace(R.layout.layout_view_empty);
                    } else {
                        mAdReleaseAdapter.notifyDataSetChanged();
                    }
                }else {
                    mViewReplacer.replace(R.layout.layout_view_error);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network or Volley failures show the error layout; unlike the offline case, no
                // retry click is attached.
                mViewReplacer.replace(R.layout.layout_view_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from an editor launched with code 50 reloads the list.
        if(requestCode == 50 && resultCode == RESULT_OK){
            getData();
        }
    }
}
