/*
 * Fills the confirm-order row holder's fifteen view fields from the row view, and unbind() clears
 * them again. The constructor looks up each view by resource id inside the given row and casts it
 * to the field's type. Butter Knife's lookup throws if a required id is absent, naming the quoted
 * field in the message. unbind() nulls every field so the holder drops its view references, and it
 * may run only once per binding.
 */
package com.hk.meltavo.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class MallConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets this to null, which is how a second unbind() is detected.
   */
  private MallConfirmOrderAdapter.ViewHolder target;

  @UiThread
  public MallConfirmOrderAdapter$ViewHolder_ViewBinding(MallConfirmOrderAdapter.ViewHolder target,
      View source) {
    // Kept so unbind() can later clear the same holder's fields.
    this.target = target;

    // Each id must exist in the inflated row layout and be a view of the stated class. The quoted
    // string only names the field in the error raised otherwise.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mIvChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'mIvChat'", ImageView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsBPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_bPrice, "field 'mTvGoodsBPrice'", TextView.class);
    target.mTvGoodsArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_area, "field 'mTvGoodsArea'", TextView.class);
    target.mTvGoodsAPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_aPrice, "field 'mTvGoodsAPrice'", TextView.class);
    target.mTvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'mTvGoodsAmount'", TextView.class);
    target.mTvFreightType = Utils.findRequiredViewAsType(source, R.id.tv_freight_type, "field 'mTvFreightType'", TextView.class);
    target.mTvFreigh = Utils.findRequiredViewAsType(source, R.id.tv_freigh, "field 'mTvFreigh'", TextView.class);
    target.mTvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_nameTel, "field 'mTvNameTel'", TextView.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'mEtLeaveMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallConfirmOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the holder.
    this.target = null;

    target.mTvStoreName = null;
    target.mIvChat = null;
    target.mTvChat = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvGoodsBPrice = null;
    target.mTvGoodsArea = null;
    target.mTvGoodsAPrice = null;
    target.mTvGoodsAmount = null;
    target.mTvFreightType = null;
    target.mTvFreigh = null;
    target.mTvNameTel = null;
    target.mIvLocation = null;
    target.mTvAddress = null;
    target.mEtLeaveMessage = null;
  }
}
