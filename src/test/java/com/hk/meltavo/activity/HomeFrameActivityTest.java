/*
 * Checks that the launcher leads to the home frame and that its three tabs show the chosen tab's
 * icon and colour.
 */
package com.hk.meltavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;

import org.junit.Test;

public class HomeFrameActivityTest extends AppTest {

    /** A1: the launcher opens the home frame after its wait; the chosen tab takes the selected icon and colour. */
    @Test
    public void startShowsThreeTabsThatFollowTheChoice() {
        launch();
        Intent next = nextStarted();
        assertEquals(HomeFrameActivity.class.getName(), next.getComponent().getClassName());
        HomeFrameActivity home = start(next);
        TabHost tabs = (TabHost) home.findViewById(R.id.TabHost1);
        // Tab indicators are the TabWidget's children, in the order the tabs were added.
        assertEquals(3, tabs.getTabWidget().getChildCount());
        assertEquals(home.getString(R.string.join_text), label(tabs, 1).getText().toString());

        // After tab 2 is chosen it should carry the persona icon and the app colour, while tab 0
        // falls back to aixix and shows no drawable.
        tabs.setCurrentTab(2);
        assertEquals(R.drawable.persona, shadowOf(icon(tabs, 2).getDrawable()).getCreatedFromResId());
        assertEquals(home.getResources().getColor(R.color.app_color), label(tabs, 2).getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.aixix), label(tabs, 0).getCurrentTextColor());
        assertNull(icon(tabs, 0).getDrawable());
    }

    /**
     * Both helpers look up views inside the indicator at index i, so each tab's indicator needs
     * views with ids name and icon.
     */
    private static TextView label(TabHost tabs, int i) {
        return (TextView) tabs.getTabWidget().getChildAt(i).findViewById(R.id.name);
    }

    private static ImageView icon(TabHost tabs, int i) {
        return (ImageView) tabs.getTabWidget().getChildAt(i).findViewById(R.id.icon);
    }
}
