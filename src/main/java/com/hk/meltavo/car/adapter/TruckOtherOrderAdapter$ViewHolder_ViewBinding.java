/*
 * Looks up each view field of TruckOtherOrderAdapter.ViewHolder by its id inside one item view,
 * and later clears those fields again. The constructor fills all 22 fields from the given source
 * view, and unbind sets the same 22 fields back to null. The held target is what links the two
 * calls: unbind works once per binding and throws if it is called again.
 */
package com.hk.meltavo.car.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class TruckOtherOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind nulls it, and that null is how a repeated unbind
   * is detected.
   */
  private TruckOtherOrderAdapter.ViewHolder target;

  @UiThread
  public TruckOtherOrderAdapter$ViewHolder_ViewBinding(TruckOtherOrderAdapter.ViewHolder target,
      View source) {
    // Stored first so that unbind can reach the same holder whose fields are filled below.
    this.target = target;

    // Each lookup is required: if the source has no view with that id, or the view is not of the
    // given class, an exception is thrown, and the quoted field description is used in its
    // message.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'mTvFirstContent'", TextView.class);
    target.mChangkus = Utils.findRequiredViewAsType(source, R.id.changkus, "field 'mChangkus'", LinearLayout.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'mTvCarTime'", TextView.class);
    target.mLlCarType = Utils.findRequiredViewAsType(source, R.id.ll_car_type, "field 'mLlCarType'", LinearLayout.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_second_content, "field 'mTvSecondContent'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'mTvThird'", TextView.class);
    target.mTvThirdContent = Utils.findRequiredViewAsType(source, R.id.tv_third_content, "field 'mTvThirdContent'", TextView.class);
    target.mTvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'mTvKg'", TextView.class);
    target.mTvCbm = Utils.findRequiredViewAsType(source, R.id.tv_cbm, "field 'mTvCbm'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mLlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'mLlGoodsInfo'", LinearLayout.class);
    target.mTvForth = Utils.findRequiredViewAsType(source, R.id.tv_forth, "field 'mTvForth'", TextView.class);
    target.mTvForthContent = Utils.findRequiredViewAsType(source, R.id.tv_forth_content, "field 'mTvForthContent'", TextView.class);
    target.mLlForth = Utils.findRequiredViewAsType(source, R.id.ll_forth, "field 'mLlForth'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvGrabPrice = Utils.findRequiredViewAsType(source, R.id.tv_grab_price, "field 'mTvGrabPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, so a second unbind
    // call finds null and throws instead of running again.
    TruckOtherOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views, so they are not kept
    // alive through the holder; the list matches the constructor one for one.
    target.mTvTime = null;
    target.mTvFirst = null;
    target.mTvFirstContent = null;
    target.mChangkus = null;
    target.mTvCarType = null;
    target.mTvCarTime = null;
    target.mLlCarType = null;
    target.mTvSecond = null;
    target.mTvSecondContent = null;
    target.mTvThird = null;
    target.mTvThirdContent = null;
    target.mTvKg = null;
    target.mTvCbm = null;
    target.mTvAmount = null;
    target.mTvLength = null;
    target.mLlGoodsInfo = null;
    target.mTvForth = null;
    target.mTvForthContent = null;
    target.mLlForth = null;
    target.mTvMoney = null;
    target.mTvOrderNum = null;
    target.mTvGrabPrice = null;
  }
}
