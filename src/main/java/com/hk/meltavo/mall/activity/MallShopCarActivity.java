/*
 * Shows the user's shopping cart as a list, keeps a running total of the selected items and sends
 * the selection on to order confirmation. initView wires up the list, the item callbacks and the
 * select-all box, then notifyData loads the cart from the server into mShopListInfos, which is the
 * same list the adapter holds. Checking one item adjusts allPrice by that item's amount, and the
 * select-all box rebuilds the total from scratch. A confirmed long press deletes the item on the
 * server before it is removed locally. initView uses the views from findById and the list, adapter
 * and userId from initData, so both must already have run.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.MallShopCarAdapter;
import com.hk.meltavo.mall.model.ShopListInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.dialog.MyDialog;
import com.hk.meltavo.view.refresh.GRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 购物车界面：全选、删除、结算
 */
public class MallShopCarActivity extends BaseHeadActivity {
    private GRecyclerView rvShopCar;
    private MallShopCarAdapter mShopCarAdapter;
    /**
     * Shared with the adapter; the shown code only clears, refills or shrinks this same list in
     * place, so the adapter keeps seeing its contents.
     */
    private ArrayList<ShopListInfo> mShopListInfos;
    private CheckBox cbAll;
    /**
     * Total of the selected items, each counted as getParice times getGobuya_number plus
     * getFreight; item checks and deletions adjust it one item at a time, and the select-all
     * listener rebuilds it.
     */
    private double allPrice = 0;
    private TextView tv_money, tv_balance;
    private MyDialog hintDialog;//提示框
    private Long userId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_car, true);
    }

    @Override
    protected void findById() {
        rvShopCar = findViewById(R.id.rv_shop_car);
        cbAll = findViewById(R.id.cb_all);
        tv_money = findViewById(R.id.tv_money);
        tv_balance = findViewById(R.id.tv_balance);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        mShopListInfos = new ArrayList<>();
        mShopCarAdapter = new MallShopCarAdapter(this, mShopListInfos);
        // Falls back to 0 when no userId is stored; the cast requires the stored value to be a
        // Long.
        userId = (Long) SpUtil.get(this, "userId", 0L);
        allPrice = 0;
    }

    @Override
    protected void initView() {
        // Created once here and reused for every long press.
        hintDialog = new MyDialog(this, "是否确定删除订单？", 1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvShopCar.setLayoutManager(layoutManager);
        rvShopCar.setAdapter(mShopCarAdapter);
        setTitle("购物车");
        showGreen();
        //关闭刷新
        rvShopCar.setLoadingMoreEnabled(false);
        rvShopCar.setPullRefreshEnabled(false);
        mShopCarAdapter.setOnItemClickListener(new MallShopCarAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position) {

            }

            @Override
            public void onLongClick(final int position) {
                //提示是否确定要删除订单
                hintDialog.show();
                // The confirm callback captures the position of this press, so the item deleted is
                // the one that was long-pressed.
                hintDialog.setOnSettingListener(new MyDialog.CommonListener() {
                    @Override
                    public void onConfirm() {
                        hintDialog.dismiss();
                        deleteGoods(position);
                    }
                });

            }

            @Override
            public void onCheck(int position, boolean isCheck) {
                // The new state is recorded first so the scan below counts it.
                mShopListInfos.get(position).setSelected(isCheck);
                boolean isAllSelect = true;
                //判断是否选中状态
                for (int i = 0; i < mShopListInfos.size(); i++) {
                    if (!mShopListInfos.get(i).isSelected()) {
                        isAllSelect = false;
                    }
                }
                // Detaches the select-all listener while the box is synced: otherwise setChecked
                // would fire it, reselect or clear every item and rebuild the total;
                // addCheckListen reattaches it below.
                cbAll.setOnCheckedChangeListener(null);
                if (isAllSelect) {
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
                if (isCheck) {
                    // Adds this item's amount; for example getParice "12.5", getGobuya_number 2
                    // and getFreight "3" add 12.5 × 2 + 3 = 28.0.
                    allPrice = allPrice + Double.valueOf(mShopListInfos.get(position).getParice()) * mShopListInfos.get(position).getGobuya_number() + Double.valueOf(mShopListInfos.get(position).getFreight());
                } else {
                    // Takes the same amount off through sub, which rounds the result to two
                    // decimals.
                    allPrice = sub(allPrice, Double.valueOf(mShopListInfos.get(position).getParice()) * mShopListInfos.get(position).getGobuya_number() + Double.valueOf(mShopListInfos.get(position).getFreight()), 2);
                }
                tv_money.setText("¥ " + allPrice);
                addCheckListen();
            }
        });
        tv_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceOrder();//去结算
            }
        });
        // The select-all listener is attached before the cart is requested, so it is in place once
        // the rows arrive.
        addCheckListen();
        notifyData();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1    被减数
     * @param v2    减数
     * @param scale 小数点后保留几位
     *
     * @return 两个参数的差
     */
    public static Double sub(Double v1, Double v2, int scale) {
        // Building each BigDecimal from toString uses the short decimal form of the double, so
        // sub(10.3, 4.1, 2) gives exactly 6.2 without binary error; the difference is rounded half
        // up to scale places.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 结算订单
     */
    private void balanceOrder() {
        // Collects only the selected items and passes them, together with the current allPrice and
        // userId, to MallOrderConfirmActivity; with nothing selected the list sent is empty.
        int size = mShopListInfos.size();
        ArrayList<ShopListInfo> mShopListInfos1 = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ShopListInfo shopListInfo = mShopListInfos.get(i);
            if (shopListInfo.isSelected()) {
                mShopListInfos1.add(mShopListInfos.get(i));
            }
        }
        Intent intent = new Intent(this, MallOrderConfirmActivity.class);
        intent.putExtra("allPrice", allPrice);
        intent.putExtra("shopListInfo", mShopListInfos1);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * 全选
     */
    private void addCheckListen() {
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every item follows the box. The total is reset and summed only while the box is
                // checked, so unchecking leaves it at 0.
                for (int i = 0; i < mShopListInfos.size(); i++) {
                    mShopListInfos.get(i).setSelected(isChecked);
                }
                allPrice = 0;
                for (int i = 0; isChecked && i < mShopListInfos.size(); i++) {
                    allPrice = allPrice + Double.valueOf(mShopListInfos.get(i).getParice()) * mShopListInfos.get(i).getGobuya_number() + Double.valueOf(mShopListInfos.get(i).getFreight());
                }
                tv_money.setText("¥ " + allPrice);
                // Redraws all rows so their check boxes match the new states.
                mShopCarAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除购物车商品
     */
    private void deleteGoods(final int position) {
        // The server is told first, and the local list changes only in onSuccess; onError and
        // onStateError leave the cart as it was.
        JSONObject jsonObject = new JSONObject();
        try {
            // The request carries the shopping_id of the long-pressed item.
            jsonObject.put("shoppingIds", mShopListInfos.get(position)
                    .getShopping_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/updataShoppingGoods.do", "MALL_SHOPPING_CAR_DEL", jsonObject, new VolleyInterface(
                this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                ShopListInfo removed = mShopListInfos.remove(position);
                // Only a selected item was counted in allPrice, so only then is its amount
                // subtracted and the label updated.
                if (removed.isSelected()) {
                    allPrice = sub(allPrice, Double.valueOf(removed.getParice()) * removed.getGobuya_number() + Double.valueOf(removed.getFreight()), 2);
                    tv_money.setText("¥ " + allPrice);
                }
                // The adapter is notified at position + 1 rather than the list index; for example,
                // deleting index 1 from five items notifies a removal at 2 and then a change to 4
                // - 1 = 3 rows starting at 2.
                mShopCarAdapter.notifyItemRemoved(position + 1);// 刷新被删除的地方
                mShopCarAdapter.notifyItemRangeChanged(position + 1, mShopListInfos
                        .size() - position);// 刷新被删除数据，以及其后面的数据
            }

            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onStateError() {
            }
        });

    }

    /**
     * 添加刷新
     */
    private void notifyData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryShoppingCart.do", "MALL_SHOPPING_CAR_QEURY", jsonObject, new VolleyInterface(
                this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // An empty response leaves the current cart unchanged; otherwise the parsed JSON
                // array replaces the contents in place, so the adapter's reference stays valid.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    ArrayList<ShopListInfo> shopListInfos = gson.fromJson(result, new TypeToken<ArrayList<ShopListInfo>>() {
                    }.getType());
                    mShopListInfos.clear();
                    mShopListInfos.addAll(shopListInfos);
                    mShopCarAdapter.notifyDataSetChanged();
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

}
