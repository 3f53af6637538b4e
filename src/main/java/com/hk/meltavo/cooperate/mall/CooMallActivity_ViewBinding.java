/*
 * Links CooMallActivity's annotated view fields to views found by id under a root view. Clicks on
 * the two image views and the apply text view go to onViewClicked through
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * root. The three clicked views are kept so that unbind can detach their listeners and clear every
 * field, and unbind may run only once.
 */
package com.hk.meltavo.cooperate.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.meltavo.R;
import com.hk.meltavo.util.LastInputEditText;

public class CooMallActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second call to unbind throws.
     */
    private CooMallActivity target;

    /**
     * Held only so that unbind can remove this view's click listener.
     */
    private View view2131296736;
    private View view2131296714;
    private View view2131297408;

    @UiThread
    public CooMallActivity_ViewBinding(CooMallActivity target) {
        // Searches the whole window, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooMallActivity_ViewBinding(final CooMallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and uses the description to name the field
        // and method that need the view.
        view = Utils.findRequiredView(source, R.id.iv_shop, "field 'mIvShop' and method 'onViewClicked'");
        target.mIvShop = Utils.castView(view, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identity, "field 'mIvIdentity' and method 'onViewClicked'");
        target.mIvIdentity = Utils.castView(view, R.id.iv_identity, "field 'mIvIdentity'", ImageView.class);
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four fields have no click handler, so each is found and cast in one step and is
        // not kept for unbind.
        target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", LastInputEditText.class);
        target.mEtBossName = Utils.findRequiredViewAsType(source, R.id.et_boss_name, "field 'mEtBossName'", LastInputEditText.class);
        target.mEtShopAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'mEtShopAddress'", LastInputEditText.class);
        target.mEtShopTel = Utils.findRequiredViewAsType(source, R.id.et_shop_tel, "field 'mEtShopTel'", LastInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onViewClicked'");
        target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
        view2131297408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CooMallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShop = null;
        target.mIvIdentity = null;
        target.mEtShopName = null;
        target.mEtBossName = null;
        target.mEtShopAddress = null;
        target.mEtShopTel = null;
        target.mTvApply = null;

        // Removing the listeners stops later taps from calling onViewClicked on a target whose
        // view fields are now null.
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
        view2131297408.setOnClickListener(null);
        view2131297408 = null;
    }
}
