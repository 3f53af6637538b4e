package com.gpw.takephoto.model;

import android.app.Activity;

/** Stand-in for TakePhoto's TContextWrap (photo library): the Activity a permission is asked from. */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
