package com.hk.meltavo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run under Robolectric (robolectric.properties names it): Robolectric's
 * ShadowTabHost replaces addTab and never builds the tab bar nor starts a tab's activity, which the screens
 * built on TabHost (HomeFrameActivity and the other ActivityGroups) rely on.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
