/*
 * Connects MallOrderConfirmActivity's annotated view fields and its balance click handler to the
 * views in the activity's layout, and detaches them again. The one-argument constructor looks the
 * views up under the window's decor view. unbind reverses every assignment and can run only once.
 */
package com.hk.meltavo.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.meltavo.R;

public class MallOrderConfirmActivity_ViewBinding implements Unbinder {
    private MallOrderConfirmActivity target;

    private View tvBalanceView;

    @UiThread
    public MallOrderConfirmActivity_ViewBinding(MallOrderConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallOrderConfirmActivity_ViewBinding(final MallOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing from the layout or the view has another
        // type, naming the field in the message.
        target.mRvMallConfirmOrder = Utils.findRequiredViewAsType(source, R.id.rv_mall_confirm_order, "field 'mRvMallConfirmOrder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance' and method 'onViewClicked'");
        target.mTvBalance = Utils.castView(view, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        // Kept so unbind can remove the listener after the activity's field has been cleared.
        tvBalanceView = view;
        // The debouncing listener filters out repeated taps that arrive in quick succession, so
        // one tap leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvTextTotal = Utils.findRequiredViewAsType(source, R.id.tv_text_total, "field 'mTvTextTotal'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallOrderConfirmActivity target = this.target;
        // Clearing target before anything else makes a second unbind call throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMallConfirmOrder = null;
        target.mTvBalance = null;
        target.mTvTextTotal = null;
        target.mTvGoodsPrice = null;

        tvBalanceView.setOnClickListener(null);
        tvBalanceView = null;
    }
}
