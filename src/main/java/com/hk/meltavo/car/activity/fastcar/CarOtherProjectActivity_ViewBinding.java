/*
 * Binds the ViewPager and TabLayout of CarOtherProjectActivity from a root view into the
 * activity's fields, then sets both back to null on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.hk.meltavo.car.activity.fastcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class CarOtherProjectActivity_ViewBinding implements Unbinder {
  private CarOtherProjectActivity target;

  @UiThread
  public CarOtherProjectActivity_ViewBinding(CarOtherProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOtherProjectActivity_ViewBinding(CarOtherProjectActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and the quoted field name goes
    // into that error.
    target.mVpCarOtherProject = Utils.findRequiredViewAsType(source, R.id.vp_car_other_project, "field 'mVpCarOtherProject'", ViewPager.class);
    target.mTalOtherProject = Utils.findRequiredViewAsType(source, R.id.tal_other_project, "field 'mTalOtherProject'", TabLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CarOtherProjectActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpCarOtherProject = null;
    target.mTalOtherProject = null;
  }
}
