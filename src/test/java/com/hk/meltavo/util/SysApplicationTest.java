package com.hk.meltavo.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Exit (A6): every screen still open is closed, one that has gone away is not touched. */
@RunWith(RobolectricTestRunner.class)
public class SysApplicationTest {

    @Test
    public void exitFinishesEveryOpenScreen() {
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        Activity order = Robolectric.buildActivity(Activity.class).create().get();
        Activity gone = Robolectric.buildActivity(Activity.class).create().get();
        SysApplication.getInstance().addActivity(home);
        SysApplication.getInstance().addActivity(order);
        SysApplication.getInstance().addActivity(gone);
        SysApplication.getInstance().removeActivity(gone);

        SysApplication.getInstance().exit();

        assertTrue(home.isFinishing());
        assertTrue(order.isFinishing());
        assertFalse(gone.isFinishing());
    }
}
