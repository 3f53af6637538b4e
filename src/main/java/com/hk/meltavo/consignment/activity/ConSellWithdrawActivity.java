/*
 * Displays the consignment withdrawal layout; onCreate only inflates it and adds no other
 * behaviour.
 */
package com.hk.meltavo.consignment.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hk.meltavo.R;

public class ConSellWithdrawActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_con_sell_withdraw);
    }
}
