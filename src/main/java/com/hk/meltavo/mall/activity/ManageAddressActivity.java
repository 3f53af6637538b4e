/*
 * Lists the user's saved addresses from the server and lets each row be made the default, edited,
 * deleted or picked and returned to the caller. The adapter reports a row position and a type code
 * from 1 to 4, and that code chooses which of these actions runs. Both add buttons and the edit
 * action open AddAddressActivity with request code 50; a RESULT_OK for that code reloads the list
 * through notifyData. Setting a default and picking an address both copy the row's location plus
 * address, its consignee and its phone into static fields of Home.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.ManageAddressAdapter;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * @Description: 管理地址界面
 */
public class ManageAddressActivity extends BaseHeadActivity implements View.OnClickListener {
    private GRecyclerView rvManageAddress;
    private ManageAddressAdapter mManageAddressAdapter;
    /**
     * Shared with the adapter and only cleared, refilled or shrunk in place.
     */
    private ArrayList<AddressInfo> mAddressInfos;
    private RelativeLayout rlAddHome, rlAddAbroad;
    /**
     * Kept as a String; it becomes "0" when no userId is stored.
     */
    private String userId;
    /**
     * A new dialog is built each time a set-default or delete action is tapped.
     */
    private MyDialog mDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_manage_address, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        userId = String.valueOf(SpUtil.get(this, "userId", 0l));
        mAddressInfos = new ArrayList<>();
        mManageAddressAdapter = new ManageAddressAdapter(this, mAddressInfos);
    }

    @Override
    protected void findById() {
        rvManageAddress = findViewById(R.id.rv_manage_address);
        rlAddHome = findViewById(R.id.rl_add_home);
        rlAddAbroad = findViewById(R.id.rl_add_abroad);
    }

    @Override
    protected void initView() {
        setTitle("管理地址");
        showGreen();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvManageAddress.setLayoutManager(layoutManager);
        rvManageAddress.setAdapter(mManageAddressAdapter);
        //关闭刷新
        rvManageAddress.setPullRefreshEnabled(false);
        rvManageAddress.setLoadingMoreEnabled(false);
        mManageAddressAdapter.setOnItemClickListener(new ManageAddressAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position, int type) {
                // Set default: asks for confirmation before the request goes out.
                if (type == 1) {//设置默认地址
                    mDialog = new MyDialog(ManageAddressActivity.this, "是否设置该地址为默认地址？", 1);
                    mDialog.show();
                    mDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mDialog.dismiss();
                            String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/address/upAddressDefault.do?";
                            // userId is already a String and the other values are converted first,
                            // so MessageFormat inserts them as written rather than formatting
                            // numbers with grouping (12345 would become 12,345). Because url ends
                            // in "?", the result reads
                            // ...upAddressDefault.do?&userId=...&state=...&address_id=....
                            String url1 = MessageFormat.format("{0}&userId={1}&state={2}&address_id={3}", url, userId, String.valueOf(mAddressInfos.get(position).getState()), String.valueOf(mAddressInfos.get(position).getAddress_id()));
                            LogUtil.i(url1.toString());
                            HttpUtil.doGet(url1, "update_address_default", null, new VolleyInterface(
                                    ManageAddressActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                                @Override
                                public void onSuccess(String result) {
                                    showShortToastByString("设置成功");
                                    Gson gson = new Gson();
                                    // On success the chosen address is stored as JSON under
                                    // "Address", and the list is reloaded so the rows match the
                                    // server.
                                    SpUtil.put(ManageAddressActivity.this, "Address", gson.toJson(mAddressInfos.get(position)));
                                    notifyData();
                                    Home.Address = mAddressInfos.get(position).getLocation() + mAddressInfos.get(position).getAddress();
                                    Home.Consignee = mAddressInfos.get(position).getConsignee();
                                    Home.Phone = mAddressInfos.get(position).getPhone();
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    LogUtil.i(error.toString());
                                }

                                @Override
                                public void onStateError() {
                                }
                            });
                        }
                    });
                } else if (type == 2) {//编辑
                    Intent intent = new Intent(ManageAddressActivity.this, AddAddressActivity.class);
                    // Edit passes the row's state and the address itself with isUpdate true;
                    // request code 50 makes a successful return reload the list.
                    intent.putExtra("state", mAddressInfos.get(position).getState());
                    intent.putExtra("isUpdate", true);
                    intent.putExtra("AddressInfo", (Parcelable) mAddressInfos.get(position));
                    startActivityForResult(intent, 50);

                } else if (type == 3) {//删除
                    mDialog = new MyDialog(ManageAddressActivity.this, "是否确认删除该地址？", 1);
                    mDialog.show();
                    mDialog.setOnSettingListener(new MyDialog.CommonListener() {
                        @Override
                        public void onConfirm() {
                            mDialog.dismiss();
                            String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/address/delAddrress.do?";
                            // Deleting needs only the row's address_id.
                            String url1 = MessageFormat.format("{0}&address_id={1}", url, String.valueOf(mAddressInfos.get(position).getAddress_id()));
                            LogUtil.i(url1.toString());
                            HttpUtil.doGet(url1, "delete_address", null, new VolleyInterface(
                                    ManageAddressActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                                @Override
                                public void onSuccess(String result) {
                                    showShortToastByString("删除成功");
                                    // The row is removed locally only after the server reports
                                    // success, and the adapter is notified at position + 1, as in
                                    // the cart screen.
                                    mAddressInfos.remove(position);
                                    mManageAddressAdapter.notifyItemRemoved(position + 1);// 刷新被删除的地方
                                    mManageAddressAdapter.notifyItemRangeChanged(position + 1, mAddressInfos
                                            .size() - position);// 刷新被删除数据，以及其后面的数据
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    LogUtil.i(error.toString());
                                }

                                @Override
                                public void onStateError() {
                                }
                            });
                        }
                    });
                } else if (type == 4) {
                    // Picking a row: when shopping_site_hotboom is "3", the row's location must
                    // contain shopping_site_text; otherwise a toast asks for an address in that
                    // place and the screen stays open.
                    if (HomeFrameActivity.shopping_site_hotboom.equals("3")) {
                        if (mAddressInfos.get(position).getLocation().contains(HomeFrameActivity.shopping_site_text)) {
                            // The pick is written into this activity's own launching intent, which
                            // is handed back with RESULT_OK just before finishing.
                            getIntent().putExtra("AddressInfo", (Parcelable) mAddressInfos.get(position));
                            Home.Address = mAddressInfos.get(position).getLocation() + mAddressInfos.get(position).getAddress();
                            Home.Consignee = mAddressInfos.get(position).getConsignee();
                            Home.Phone = mAddressInfos.get(position).getPhone();
                            Log.i("AddressInfo", mAddressInfos.get(position).toString());
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            Toast.makeText(ManageAddressActivity.this, "请选择" + HomeFrameActivity.shopping_site_text + "地址", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other shopping_site_hotboom value accepts the row without checking
                        // its location.
                        getIntent().putExtra("AddressInfo", (Parcelable) mAddressInfos.get(position));
                        Home.Address = mAddressInfos.get(position).getLocation() + mAddressInfos.get(position).getAddress();
                        Home.Consignee = mAddressInfos.get(position).getConsignee();
                        Home.Phone = mAddressInfos.get(position).getPhone();
                        Log.i("AddressInfo", mAddressInfos.get(position).toString());
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }
            }
        });
        rlAddHome.setOnClickListener(this);
        rlAddAbroad.setOnClickListener(this);
        notifyData();
    }

    //添加刷新
    private void notifyData() {
        final String url = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/address/findAddressByUserId.do?";
        // Because url ends in "?", this gives ...findAddressByUserId.do?&userId=0 when no userId
        // is stored.
        String url1 = MessageFormat.format("{0}&userId={1}", url, userId);
        HttpUtil.doGet(url1, "find_address", null, new VolleyInterface(
                this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // An empty response keeps the current list; otherwise the parsed JSON array
                // replaces the contents in place and all rows are redrawn.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ArrayList<AddressInfo> addressInfos = gson.fromJson(result, new TypeToken<ArrayList<AddressInfo>>() {
                    }.getType());
                    mAddressInfos.clear();
                    mAddressInfos.addAll(addressInfos);
                    mManageAddressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }

            @Override
            public void onStateError() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_home://添加国内地址
                Intent intent = new Intent(this, AddAddressActivity.class);
                // The home button sends state 1 and the abroad button state 2; isUpdate false
                // opens the editor for a new address.
                intent.putExtra("state", 1);
                intent.putExtra("isUpdate", false);
                startActivityForResult(intent, 50);
                break;
            case R.id.rl_add_abroad://添加国外地址
                Intent intent1 = new Intent(this, AddAddressActivity.class);
                intent1.putExtra("state", 2);
                intent1.putExtra("isUpdate", false);
                startActivityForResult(intent1, 50);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 50, which both add and edit use, reloads the
        // list; a cancelled editor leaves it unchanged.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            notifyData();
        }
    }
}
