package com.weigan.loopview;

/** Stand-in for LoopView's OnItemSelectedListener (wheel picker view): told the newly selected index. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
