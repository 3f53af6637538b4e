/*
 * Mutable checked flag for one row of a multi-select list, kept apart from the row's view.
 */
package com.hk.meltavo.cooperate.advertising;

/**
 * 多选列表一行的勾选状态
 */
public class CheckBoxBean {
    private boolean checked;

    public CheckBoxBean(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
