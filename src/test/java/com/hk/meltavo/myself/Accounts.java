package com.hk.meltavo.myself;

import android.app.Activity;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Store;

/** What the account tests read of the backend: its state, where the SMS captcha it logs is kept. */
public final class Accounts {

    public static Store store() {
        return Backend.store;
    }

    /** The Me tab, its image loader set up as the home frame does. */
    public static ActivityController<MyActivity> me() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        return Robolectric.buildActivity(MyActivity.class).setup();
    }

    /** The user's row in the backend. */
    public static String user(String userId, String field) {
        return store().find("account_users", "userId", userId).get(field).getAsString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
