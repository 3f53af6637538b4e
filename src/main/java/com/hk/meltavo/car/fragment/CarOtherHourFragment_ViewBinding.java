/*
 * Binds five RelativeLayout views of a CarOtherHourFragment layout, storing each in the fragment
 * and sending its clicks to target.onViewClicked. unbind nulls those fields, detaches the
 * listeners and refuses a second call.
 */
package com.hk.meltavo.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

/**
 * Holds the fragment plus the five clickable views, so their listeners can be removed later.
 */
public class CarOtherHourFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as finished.
   */
  private CarOtherHourFragment target;

  private View mTimeZhucheView;

  private View mUseAreaView;

  private View mTypeOfVehicleView;

  private View mZhucheShijiandanView;

  private View mXiayibuView;

  /**
   * UI-thread only. Every id is looked up under source.
   */
  @UiThread
  public CarOtherHourFragment_ViewBinding(final CarOtherHourFragment target, View source) {
    this.target = target;

    View view;
    // Throws if time_zhuche is absent from source. The message names mTimeZhuche and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.time_zhuche, "field 'mTimeZhuche' and method 'onViewClicked'");
    // The cast to RelativeLayout fails loudly if the layout uses another view type for this id.
    target.mTimeZhuche = Utils.castView(view, R.id.time_zhuche, "field 'mTimeZhuche'", RelativeLayout.class);
    mTimeZhucheView = view;
    // The debounced listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onViewClicked serves all five views, and the clicked view is passed through so
        // the fragment can check its id.
        target.onViewClicked(p0);
      }
    });
    // use_area fills mUseArea.
    view = Utils.findRequiredView(source, R.id.use_area, "field 'mUseArea' and method 'onViewClicked'");
    target.mUseArea = Utils.castView(view, R.id.use_area, "field 'mUseArea'", RelativeLayout.class);
    mUseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // type_of_vehicle fills mTypeOfVehicle.
    view = Utils.findRequiredView(source, R.id.type_of_vehicle, "field 'mTypeOfVehicle' and method 'onViewClicked'");
    target.mTypeOfVehicle = Utils.castView(view, R.id.type_of_vehicle, "field 'mTypeOfVehicle'", RelativeLayout.class);
    mTypeOfVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zhuche_shijiandan fills mZhucheShijiandan.
    view = Utils.findRequiredView(source, R.id.zhuche_shijiandan, "field 'mZhucheShijiandan' and method 'onViewClicked'");
    target.mZhucheShijiandan = Utils.castView(view, R.id.zhuche_shijiandan, "field 'mZhucheShijiandan'", RelativeLayout.class);
    mZhucheShijiandanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xiayibu fills mXiayibu and is the last view bound.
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
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarOtherHourFragment target = this.target;
    // Fails on repeat calls, since target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's five view references.
    target.mTimeZhuche = null;
    target.mUseArea = null;
    target.mTypeOfVehicle = null;
    target.mZhucheShijiandan = null;
    target.mXiayibu = null;

    // Detaches each listener before dropping the view, since the listener captures the fragment.
    mTimeZhucheView.setOnClickListener(null);
    mTimeZhucheView = null;
    mUseAreaView.setOnClickListener(null);
    mUseAreaView = null;
    mTypeOfVehicleView.setOnClickListener(null);
    mTypeOfVehicleView = null;
    mZhucheShijiandanView.setOnClickListener(null);
    mZhucheShijiandanView = null;
    mXiayibuView.setOnClickListener(null);
    mXiayibuView = null;
  }
}
