/*
 * Connects each widget field of a MallShopCarAdapter.ViewHolder to its view in an inflated row,
 * and later releases those references. The constructor looks up seven views by id and casts each
 * one to its widget class. unbind clears the same seven fields and can succeed only once for each
 * binding.
 */
package com.hk.meltavo.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class MallShopCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallShopCarAdapter.ViewHolder target;

  @UiThread
  public MallShopCarAdapter$ViewHolder_ViewBinding(MallShopCarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id and of the given class. The quoted field name is
    // used in the message if the lookup fails.
    target.mCbShopName = Utils.findRequiredViewAsType(source, R.id.cb_shop_name, "field 'mCbShopName'", CheckBox.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsBPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_bPrice, "field 'mTvGoodsBPrice'", TextView.class);
    target.mTvGoodsArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_area, "field 'mTvGoodsArea'", TextView.class);
    target.mTvGoodsAPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_aPrice, "field 'mTvGoodsAPrice'", TextView.class);
    target.mTvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'mTvGoodsAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShopCarAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbShopName = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvGoodsBPrice = null;
    target.mTvGoodsArea = null;
    target.mTvGoodsAPrice = null;
    target.mTvGoodsAmount = null;
  }
}
