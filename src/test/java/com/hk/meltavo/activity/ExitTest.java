package com.hk.meltavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.myself.SetUp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A6: Back on the home frame warns; again within 2 s (real time: the app reads the system clock) it closes every open screen; later it only warns again. */
public class ExitTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() throws InterruptedException {
        HomeFrameActivity home = start(new Intent(context, HomeFrameActivity.class));
        Activity homeTab = (Activity) ((TabHost) home.findViewById(R.id.TabHost1)).getCurrentView().findViewById(R.id.xianshi).getContext();
        SetUp setUp = start(new Intent(context, SetUp.class));
        back(home);
        assertEquals("再按一次退出程序", toast());
        ShadowToast.reset();
        Thread.sleep(2100);
        back(home);
        assertEquals("再按一次退出程序", toast());
        assertFalse(setUp.isFinishing());
        back(home);
        assertTrue(setUp.isFinishing());
        // the Home tab (on a device its finish also finishes the frame, its parent)
        assertTrue(homeTab.isFinishing());
    }

    private static void back(HomeFrameActivity home) {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
