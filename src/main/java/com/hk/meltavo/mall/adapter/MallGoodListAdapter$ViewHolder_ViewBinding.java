/*
 * Fills the goods-list row holder's six view fields from the row view by resource id. unbind()
 * nulls them again and throws if called a second time.
 */
package com.hk.meltavo.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class MallGoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check in unbind() relies on this.
   */
  private MallGoodListAdapter.ViewHolder target;

  @UiThread
  public MallGoodListAdapter$ViewHolder_ViewBinding(MallGoodListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvMakeArea = Utils.findRequiredViewAsType(source, R.id.tv_make_area, "field 'mTvMakeArea'", TextView.class);
    target.mTvGoodsArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_area, "field 'mTvGoodsArea'", TextView.class);
    target.mTvGoodsAPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_aPrice, "field 'mTvGoodsAPrice'", TextView.class);
    // The field name goods_click_coun and the id goods_click_count differ; the quoted string names
    // the field.
    target.goods_click_coun = Utils.findRequiredViewAsType(source, R.id.goods_click_count, "field 'goods_click_coun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the exception above.
    this.target = null;

    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvMakeArea = null;
    target.mTvGoodsArea = null;
    target.mTvGoodsAPrice = null;
    target.goods_click_coun = null;
  }
}
