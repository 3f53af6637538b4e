package com.bigkoo.pickerview.listener;

/** Stand-in for PickerView 3.x's OnDismissListener (picker dialog): told when the picker closes. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
