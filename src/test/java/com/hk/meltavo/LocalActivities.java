package com.hk.meltavo;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Starts the activities of an ActivityGroup (its tabs) under Robolectric (robolectric.properties names it), whose
 * ActivityThread can't launch them: each is built, created and resumed with its group as parent, and its window
 * handed to the group, as LocalActivityManager does on a device. The current one is paused and resumed with the group;
 * all are stopped with it, and the current one restarts before it resumes again.
 */
@Implements(LocalActivityManager.class)
public class LocalActivities {
    @RealObject
    private LocalActivityManager real;
    private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private ActivityController<? extends Activity> current;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        current = started.get(id);
        if (current == null) {
            try {
                current = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            current.create();
            ReflectionHelpers.setField(current.get(), "mParent", ReflectionHelpers.getField(real, "mParent"));
            current.start().postCreate(null).resume();
            started.put(id, current);
        }
        return current.get().getWindow();
    }

    @Implementation
    protected void dispatchResume() {
        if (current != null && !current.get().isFinishing()) {
            if (stopped.remove(current)) {
                current.restart();
            }
            current.resume();
        }
    }

    @Implementation
    protected void dispatchStop() {
        for (ActivityController<? extends Activity> each : started.values()) {
            if (!each.get().isFinishing() && stopped.add(each)) {
                each.stop();
            }
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        if (current != null) {
            current.pause();
        }
    }
}
