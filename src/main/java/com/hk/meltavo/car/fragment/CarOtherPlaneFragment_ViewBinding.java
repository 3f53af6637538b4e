/*
 * Binds eight views of a CarOtherPlaneFragment layout: five ImageViews and three RelativeLayouts.
 * Each is stored in an m-prefixed fragment field and its clicks go to target.onViewClicked. unbind
 * clears the fields and listeners, and it works only once.
 */
package com.hk.meltavo.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

/**
 * Keeps the fragment and all eight clickable views, so unbind can detach their listeners.
 */
public class CarOtherPlaneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and relies on that to reject a second call.
   */
  private CarOtherPlaneFragment target;

  private View mShanView;

  private View mShiView;

  private View mWuView;

  private View mErView;

  private View mYiView;

  private View mShijianSView;

  private View mXuanzheXianluView;

  private View mXiayibuView;

  /**
   * Runs on the UI thread. Ids are resolved under source.
   */
  @UiThread
  public CarOtherPlaneFragment_ViewBinding(final CarOtherPlaneFragment target, View source) {
    this.target = target;

    View view;
    // Lookup order here is shan, shi, wu, er, yi, then the three RelativeLayouts. A missing id
    // throws, naming the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.shan, "field 'mShan' and method 'onViewClicked'");
    // Unlike the day-rental binding, these image fields carry the m prefix, for example mShan.
    target.mShan = Utils.castView(view, R.id.shan, "field 'mShan'", ImageView.class);
    mShanView = view;
    // The debouncing listener stops a burst of taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all eight views, so the fragment distinguishes them by view id.
        target.onViewClicked(p0);
      }
    });
    // shi goes into mShi as an ImageView.
    view = Utils.findRequiredView(source, R.id.shi, "field 'mShi' and method 'onViewClicked'");
    target.mShi = Utils.castView(view, R.id.shi, "field 'mShi'", ImageView.class);
    mShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wu goes into mWu.
    view = Utils.findRequiredView(source, R.id.wu, "field 'mWu' and method 'onViewClicked'");
    target.mWu = Utils.castView(view, R.id.wu, "field 'mWu'", ImageView.class);
    mWuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // er goes into mEr.
    view = Utils.findRequiredView(source, R.id.er, "field 'mEr' and method 'onViewClicked'");
    target.mEr = Utils.castView(view, R.id.er, "field 'mEr'", ImageView.class);
    mErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yi goes into mYi, the last of the image views.
    view = Utils.findRequiredView(source, R.id.yi, "field 'mYi' and method 'onViewClicked'");
    target.mYi = Utils.castView(view, R.id.yi, "field 'mYi'", ImageView.class);
    mYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shijian_s is the first of the RelativeLayouts and goes into mShijianS.
    view = Utils.findRequiredView(source, R.id.shijian_s, "field 'mShijianS' and method 'onViewClicked'");
    target.mShijianS = Utils.castView(view, R.id.shijian_s, "field 'mShijianS'", RelativeLayout.class);
    mShijianSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xuanzhe_xianlu goes into mXuanzheXianlu as a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.xuanzhe_xianlu, "field 'mXuanzheXianlu' and method 'onViewClicked'");
    target.mXuanzheXianlu = Utils.castView(view, R.id.xuanzhe_xianlu, "field 'mXuanzheXianlu'", RelativeLayout.class);
    mXuanzheXianluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xiayibu, bound last, goes into mXiayibu.
    view = Utils.findRequiredView(source, R.id.xiayibu, "field 'mXiayibu' and method 'onViewClicked'");
    target.mXiayibu = Utils.castView(view, R.id.xiayibu, "field 'mXiayibu'", RelativeLayout.class);
    mXiayibuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass override must call through to this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarOtherPlaneFragment target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight fragment fields.
    target.mShan = null;
    target.mShi = null;
    target.mWu = null;
    target.mEr = null;
    target.mYi = null;
    target.mShijianS = null;
    target.mXuanzheXianlu = null;
    target.mXiayibu = null;

    // Removing the listeners releases the captured fragment reference held by each view.
    mShanView.setOnClickListener(null);
    mShanView = null;
    mShiView.setOnClickListener(null);
    mShiView = null;
    mWuView.setOnClickListener(null);
    mWuView = null;
    mErView.setOnClickListener(null);
    mErView = null;
    mYiView.setOnClickListener(null);
    mYiView = null;
    mShijianSView.setOnClickListener(null);
    mShijianSView = null;
    mXuanzheXianluView.setOnClickListener(null);
    mXuanzheXianluView = null;
    mXiayibuView.setOnClickListener(null);
    mXiayibuView = null;
  }
}
