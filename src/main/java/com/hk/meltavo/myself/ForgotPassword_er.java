/*
 * Displays the forgot_password_er layout and nothing else: no views are looked up, no listeners
 * are set and no data is loaded.
 */
package com.hk.meltavo.myself;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hk.meltavo.R;

public class ForgotPassword_er extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_er);
    }
}
