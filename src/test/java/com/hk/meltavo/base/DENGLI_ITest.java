package com.hk.meltavo.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login record and the language choice that log in, log out (U1, U6) and A2 rest on. */
@RunWith(RobolectricTestRunner.class)
public class DENGLI_ITest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginRecordIsReadBackInOrderAndEmptyWhenLoggedOut() {
        DENGLI_I record = new DENGLI_I(context);
        assertEquals("", record.getUserId());
        record.diyic("61234567", "7", "a.png", "Chan", "3", "4", "u.png");
        assertArrayEquals(new String[]{"61234567", "7", "a.png", "Chan", "3", "4", "u.png"}, record.jies());
        assertEquals("7", record.getUserId());
        assertEquals("Chan", record.getUserName());
    }

    @Test
    public void languageIsSimplifiedUntilTraditionalIsChosen() {
        LanguageSelect language = new LanguageSelect(context);
        assertFalse(language.jies());
        language.shuju(true);
        assertTrue(new LanguageSelect(context).jies());
    }
}
