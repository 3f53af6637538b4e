/*
 * Holds only a selection flag, false until setSelect is called.
 */
package com.hk.meltavo.model;

public class SecKillInfo {
    private boolean isSelect;//是否选中

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
