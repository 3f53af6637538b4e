/*
 * Shows a screen that only inflates layout_huoche_other_items_activity as its content view, with
 * no other setup, state or input handling.
 */
package com.hk.meltavo.car.activity.Helse;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hk.meltavo.R;

public class Other_items_particular extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_huoche_other_items_activity);
    }
}
