/*
 * Fills the ten view fields of MallHotGoodsAdapter.ViewHolder from an inflated row and clears them
 * again. The constructor looks up each view by id in source and writes it straight into the
 * holder's package-visible fields. unbind nulls the same fields and can succeed only once per
 * binding.
 */
package com.hk.meltavo.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class MallHotGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that is being filled. unbind sets this to null, and that null is how a second unbind
   * call is detected.
   */
  private MallHotGoodsAdapter.ViewHolder target;

  @UiThread
  public MallHotGoodsAdapter$ViewHolder_ViewBinding(MallHotGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the given field text, when the
    // id is absent from source or the view is not of the requested class. A layout missing any of
    // these ten ids therefore fails at bind time rather than later.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIvFirst'", ImageView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mIvThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIvThird'", ImageView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'mTvThird'", TextView.class);
    target.mLlGoods1 = Utils.findRequiredViewAsType(source, R.id.ll_goods1, "field 'mLlGoods1'", LinearLayout.class);
    target.mLlGoods2 = Utils.findRequiredViewAsType(source, R.id.ll_goods2, "field 'mLlGoods2'", LinearLayout.class);
    target.mLlGoods3 = Utils.findRequiredViewAsType(source, R.id.ll_goods3, "field 'mLlGoods3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHotGoodsAdapter.ViewHolder target = this.target;
    // A second call fails here instead of running over a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the views.
    target.mTvType = null;
    target.mIvFirst = null;
    target.mTvFirst = null;
    target.mIvSecond = null;
    target.mTvSecond = null;
    target.mIvThird = null;
    target.mTvThird = null;
    target.mLlGoods1 = null;
    target.mLlGoods2 = null;
    target.mLlGoods3 = null;
  }
}
