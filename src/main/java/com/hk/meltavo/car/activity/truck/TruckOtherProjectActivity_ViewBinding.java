/*
 * Binds the ViewPager and TabLayout fields of TruckOtherProjectActivity to views found by id, and
 * sets them back to null in unbind, which may run only once per binding.
 */
package com.hk.meltavo.car.activity.truck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class TruckOtherProjectActivity_ViewBinding implements Unbinder {
  private TruckOtherProjectActivity target;

  @UiThread
  public TruckOtherProjectActivity_ViewBinding(TruckOtherProjectActivity target) {
    // Searches the activity's whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckOtherProjectActivity_ViewBinding(TruckOtherProjectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.mVpCarOtherProject = Utils.findRequiredViewAsType(source, R.id.vp_car_other_project, "field 'mVpCarOtherProject'", ViewPager.class);
    target.mTalOtherProject = Utils.findRequiredViewAsType(source, R.id.tal_other_project, "field 'mTalOtherProject'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckOtherProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpCarOtherProject = null;
    target.mTalOtherProject = null;
  }
}
