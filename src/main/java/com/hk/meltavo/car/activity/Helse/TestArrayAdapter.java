/*
 * Spinner adapter for plain strings that uses the platform's stock spinner item and dropdown
 * layouts.
 */
package com.hk.meltavo.car.activity.Helse;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 下拉框(项目类型)的文字适配器
 */
public class TestArrayAdapter extends ArrayAdapter<String> {

    public TestArrayAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        // Without this call, the open dropdown would reuse the closed-state item layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
