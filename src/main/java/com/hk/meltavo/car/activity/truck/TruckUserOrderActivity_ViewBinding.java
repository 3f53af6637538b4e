/*
 * Binds the TabLayout and ViewPager fields of TruckUserOrderActivity to views found by id, and
 * sets them back to null in unbind, which throws if the binding was already cleared.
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

public class TruckUserOrderActivity_ViewBinding implements Unbinder {
  private TruckUserOrderActivity target;

  @UiThread
  public TruckUserOrderActivity_ViewBinding(TruckUserOrderActivity target) {
    // Looks up views across the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckUserOrderActivity_ViewBinding(TruckUserOrderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, and the message names the field
    // being bound.
    target.mTabCarInfo = Utils.findRequiredViewAsType(source, R.id.tab_car_info, "field 'mTabCarInfo'", TabLayout.class);
    target.mVpCarOtherOrder = Utils.findRequiredViewAsType(source, R.id.vp_car_other_order, "field 'mVpCarOtherOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckUserOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabCarInfo = null;
    target.mVpCarOtherOrder = null;
  }
}
