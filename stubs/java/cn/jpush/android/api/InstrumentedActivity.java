package cn.jpush.android.api;

import android.app.Activity;

/** Stand-in for JPush's InstrumentedActivity (push service statistics): a plain Activity. */
public class InstrumentedActivity extends Activity {
}
