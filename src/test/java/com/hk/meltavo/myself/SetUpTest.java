package com.hk.meltavo.myself;

import static com.hk.meltavo.myself.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and its settings: U4 header, U6 log out, A2 language, U7 feedback. */
public class SetUpTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** U4: on resume Me asks the backend for the logged-in user and keeps what it answers. */
    @Test
    public void meShowsTheUserTheBackendHolds() {
        new DENGLI_I(context).diyic("61234567", "1", "", "", "0", "0", "");
        ActivityController<MyActivity> me = Accounts.me();
        assertEquals(context.getString(R.string.meltavo_id) + " 1", text(me.get(), R.id.register_zhuantai));
        assertTrue(until(() -> "陈大文".equals(new DENGLI_I(context).getUserName())));
        assertEquals("head/1.png", new DENGLI_I(context).jies()[2]);
        assertEquals(1L, SpUtil.get(context, "userId", 0L));

        me.pause().stop().restart().start().resume();
        assertEquals("陈大文", text(me.get(), R.id.yonhu_haoma));
    }

    /** U6: log out clears the login record and the stored user id; Me shows "log in" again. */
    @Test
    public void logOut() {
        new DENGLI_I(context).diyic("61234567", "1", "", "陈大文", "0", "0", "");
        SpUtil.put(context, "userId", 1L);
        ActivityController<MyActivity> me = Accounts.me();
        me.get().findViewById(R.id.xitongshez).performClick();
        SetUp setUp = start(nextStarted());
        setUp.findViewById(R.id.tuichudenglu).performClick();
        assertTrue(setUp.isFinishing());
        assertEquals("", new DENGLI_I(context).getUserId());
        assertEquals(0L, SpUtil.get(context, "userId", 0L));

        me.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, me.get().findViewById(R.id.weidenglu).getVisibility());
    }

    /** A2: Traditional chosen in settings; the home frame comes back with its tabs in that script. */
    @Test
    public void languageSwitch() {
        SetUp setUp = start(new Intent(context, SetUp.class));
        setUp.findViewById(R.id.yuyan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        HomeFrameActivity home = start(nextStarted());
        assertEquals("1", HomeFrameActivity.zhiti);
        TabHost tabs = (TabHost) home.findViewById(R.id.TabHost1);
        assertEquals("首頁", ((TextView) tabs.getTabWidget().getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    /** U7: feedback needs both fields; sent, the backend keeps it with the user's id. */
    @Test
    public void feedback() {
        new DENGLI_I(context).diyic("61234567", "1", "", "陈大文", "0", "0", "");
        SetUp setUp = start(new Intent(context, SetUp.class));
        setUp.feedback(null);
        feedback feedback = start(nextStarted());
        feedback.findViewById(R.id.tuichudenglu).performClick();
        assertEquals("请填写数据", toast());
        ShadowToast.reset();
        String opinion = "司机很准时 " + System.nanoTime();
        type(feedback, R.id.edt_content, opinion);
        type(feedback, R.id.call, "61234567");
        feedback.findViewById(R.id.tuichudenglu).performClick();
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
        assertEquals("1", Accounts.store().find("account_feedback", "opinion", opinion).get("user_id").getAsString());
    }
}
