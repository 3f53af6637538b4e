package com.hk.meltavo.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 界面的基类; 子类用到 getSupportFragmentManager 与 AppCompat 主题
 */
public class BaseActivity extends AppCompatActivity {
}
