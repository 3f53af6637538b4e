/*
 * Binds the goods-detail activity's views to its fields and routes taps on nine of them to one
 * handler in the activity. The constructor looks up each view by resource id under a root view,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * its own reference and attaches a debouncing listener that calls target.onViewClicked. unbind
 * undoes both steps and may run only once per binding, after which the target's view fields are
 * null.
 */
package com.hk.meltavo.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.meltavo.R;
import com.hk.meltavo.view.ObservableScrollView;
import com.youth.banner.Banner;

/**
 * The binding object is the only owner of the listener wiring, so it must stay reachable until
 * unbind runs if the listeners are to be removed.
 */
public class MallGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private MallGoodsDetailActivity target;

  /**
   * Clickable views are held here as well as on the target because unbind clears the target's
   * fields first and still needs these references afterwards to remove the listeners.
   */
  private View mLlGoodsServerView;

  private View mRlGoodsParameterView;

  private View mRlGoodsSpecView;

  private View mTvAllCommentView;

  private View mIvBackView;

  private View mIvShopCarView;

  private View mIvCollectReportView;

  private View mTvAddShoppingCarView;

  private View mTvBuyView;

  @UiThread
  public MallGoodsDetailActivity_ViewBinding(MallGoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodsDetailActivity_ViewBinding(final MallGoodsDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, cast, storage and
    // listener setup.
    View view;
    target.mBannerMail = Utils.findRequiredViewAsType(source, R.id.banner_mail, "field 'mBannerMail'", Banner.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsAPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_aPrice, "field 'mTvGoodsAPrice'", TextView.class);
    target.mTvGoodsBPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_bPrice, "field 'mTvGoodsBPrice'", TextView.class);
    target.mTvMarkArea = Utils.findRequiredViewAsType(source, R.id.tv_mark_area, "field 'mTvMarkArea'", TextView.class);
    target.mTvDeliveryArea = Utils.findRequiredViewAsType(source, R.id.tv_delivery_area, "field 'mTvDeliveryArea'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'mTvLookNum'", TextView.class);
    // Clickable views are found as a plain View first and then cast, because the same uncast View
    // is kept in mLlGoodsServerView for unbind while the cast one goes to the target field.
    view = Utils.findRequiredView(source, R.id.ll_goods_server, "field 'mLlGoodsServer' and method 'onViewClicked'");
    target.mLlGoodsServer = Utils.castView(view, R.id.ll_goods_server, "field 'mLlGoodsServer'", LinearLayout.class);
    mLlGoodsServerView = view;
    // The debouncing listener swallows taps that arrive while a previous tap is still being
    // handled, so a quick double tap triggers doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the tapped view, so onViewClicked has to
        // branch on p0's id; adding a clickable view here without a matching branch makes it
        // silently do nothing.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_parameter, "field 'mRlGoodsParameter' and method 'onViewClicked'");
    target.mRlGoodsParameter = Utils.castView(view, R.id.rl_goods_parameter, "field 'mRlGoodsParameter'", RelativeLayout.class);
    mRlGoodsParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_spec, "field 'mRlGoodsSpec' and method 'onViewClicked'");
    target.mRlGoodsSpec = Utils.castView(view, R.id.rl_goods_spec, "field 'mRlGoodsSpec'", RelativeLayout.class);
    mRlGoodsSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three comment-rating TextViews are display-only and get no listener.
    target.mTvCommentGood = Utils.findRequiredViewAsType(source, R.id.tv_comment_good, "field 'mTvCommentGood'", TextView.class);
    target.mTvCommentMedium = Utils.findRequiredViewAsType(source, R.id.tv_comment_medium, "field 'mTvCommentMedium'", TextView.class);
    target.mTvCommentBad = Utils.findRequiredViewAsType(source, R.id.tv_comment_bad, "field 'mTvCommentBad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'mTvAllComment' and method 'onViewClicked'");
    target.mTvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'mTvAllComment'", TextView.class);
    mTvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlImageDetail = Utils.findRequiredViewAsType(source, R.id.ll_image_detail, "field 'mLlImageDetail'", LinearLayout.class);
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'mTvShopScore'", TextView.class);
    target.mTvShopScore1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_score1, "field 'mTvShopScore1'", TextView.class);
    target.mTvShopScore2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_score2, "field 'mTvShopScore2'", TextView.class);
    target.mTvShopScore3 = Utils.findRequiredViewAsType(source, R.id.tv_shop_score3, "field 'mTvShopScore3'", TextView.class);
    // Bound as the project's ObservableScrollView type, so the view with this id in the layout
    // must be that class or the cast fails.
    target.mScrollMail = Utils.findRequiredViewAsType(source, R.id.scroll_mail, "field 'mScrollMail'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar' and method 'onViewClicked'");
    target.mIvShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    mIvShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cart count TextView sits between two clickable images but is bound plainly, without a
    // click handler.
    target.mTvShoppingNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'mTvShoppingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collectReport, "field 'mIvCollectReport' and method 'onViewClicked'");
    target.mIvCollectReport = Utils.castView(view, R.id.iv_collectReport, "field 'mIvCollectReport'", ImageView.class);
    mIvCollectReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shopping_car, "field 'mTvAddShoppingCar' and method 'onViewClicked'");
    target.mTvAddShoppingCar = Utils.castView(view, R.id.tv_add_shopping_car, "field 'mTvAddShoppingCar'", TextView.class);
    mTvAddShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    mTvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; once the constructor returns, every target field set above is non-null.
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared immediately while the local is
    // still used to null the target's view fields.
    MallGoodsDetailActivity target = this.target;
    // A second unbind call reaches here with a null target and throws, so the caller must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means that if a later step throws, a retry still fails at the check
    // above rather than running the teardown again.
    this.target = null;

    // Nulling the fields lets the activity outlive its views without holding them; any code in the
    // activity that touches these fields after unbind sees null.
    target.mBannerMail = null;
    target.mTvGoodsName = null;
    target.mTvGoodsAPrice = null;
    target.mTvGoodsBPrice = null;
    target.mTvMarkArea = null;
    target.mTvDeliveryArea = null;
    target.mTvLookNum = null;
    target.mLlGoodsServer = null;
    target.mRlGoodsParameter = null;
    target.mRlGoodsSpec = null;
    target.mTvCommentGood = null;
    target.mTvCommentMedium = null;
    target.mTvCommentBad = null;
    target.mTvAllComment = null;
    target.mLlImageDetail = null;
    target.mCivHead = null;
    target.mTvShopName = null;
    target.mTvShopScore = null;
    target.mTvShopScore1 = null;
    target.mTvShopScore2 = null;
    target.mTvShopScore3 = null;
    target.mScrollMail = null;
    target.mIvBack = null;
    target.mIvShopCar = null;
    target.mTvShoppingNum = null;
    target.mIvCollectReport = null;
    target.mRlHead = null;
    target.mTvAddShoppingCar = null;
    target.mTvBuy = null;
    target.mTvSpec = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from the view; removing it before dropping the reference breaks that link.
    mLlGoodsServerView.setOnClickListener(null);
    mLlGoodsServerView = null;
    mRlGoodsParameterView.setOnClickListener(null);
    mRlGoodsParameterView = null;
    mRlGoodsSpecView.setOnClickListener(null);
    mRlGoodsSpecView = null;
    mTvAllCommentView.setOnClickListener(null);
    mTvAllCommentView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvShopCarView.setOnClickListener(null);
    mIvShopCarView = null;
    mIvCollectReportView.setOnClickListener(null);
    mIvCollectReportView = null;
    mTvAddShoppingCarView.setOnClickListener(null);
    mTvAddShoppingCarView = null;
    mTvBuyView.setOnClickListener(null);
    mTvBuyView = null;
  }
}
