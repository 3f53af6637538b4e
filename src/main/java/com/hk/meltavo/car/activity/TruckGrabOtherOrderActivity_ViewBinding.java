/*
 * Butter Knife view binding for TruckGrabOtherOrderActivity. The constructor finds the tab layout
 * and the pager by id and assigns them to the activity's fields. unbind clears both fields and may
 * run only once.
 */
package com.hk.meltavo.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class TruckGrabOtherOrderActivity_ViewBinding implements Unbinder {
	private TruckGrabOtherOrderActivity target;

	@UiThread
	public TruckGrabOtherOrderActivity_ViewBinding(TruckGrabOtherOrderActivity target) {
		// Without a given root, views are searched under the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TruckGrabOtherOrderActivity_ViewBinding(TruckGrabOtherOrderActivity target, View source) {
		this.target = target;

		// These are required lookups, so a missing id or a wrong view type fails here instead of
		// leaving the field null.
		target.mTabCarInfo = Utils.findRequiredViewAsType(source, R.id.tab_car_info, "field 'mTabCarInfo'", TabLayout.class);
		target.mVpCarOtherOrder = Utils.findRequiredViewAsType(source, R.id.vp_car_other_order, "field 'mVpCarOtherOrder'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TruckGrabOtherOrderActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTabCarInfo = null;
		target.mVpCarOtherOrder = null;
	}
}
