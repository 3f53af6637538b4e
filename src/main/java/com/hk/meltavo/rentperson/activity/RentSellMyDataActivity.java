/*
 * Shows the activity_rent_sell_my_data layout and does nothing more: it binds no views and loads
 * no data.
 */
package com.hk.meltavo.rentperson.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hk.meltavo.R;

public class RentSellMyDataActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_sell_my_data);
    }
}
