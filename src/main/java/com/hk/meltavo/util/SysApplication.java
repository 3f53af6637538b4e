/*
 * One process-wide registry of activities: callers add and remove entries, and exit finishes every
 * activity still listed, then empties the list.
 */
package com.hk.meltavo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面, 退出时全部关闭
 */
public class SysApplication {

    private static SysApplication instance;

    /**
     * Holds strong references, so an activity stays reachable until it is removed.
     */
    private final List<Activity> mList = new ArrayList<>();

    private SysApplication() {
    }

    public static synchronized SysApplication getInstance() {
        // getInstance is synchronized, so two threads cannot each create an instance.
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first equal entry, so an activity added twice stays listed once.
        mList.remove(activity);
    }

    /**
     * 关闭所有记录的界面
     */
    public void exit() {
        // Iterates a copy, so a removeActivity call made during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mList)) {
            activity.finish();
        }
        mList.clear();
    }
}
