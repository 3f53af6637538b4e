/*
 * Signs a consignment seller up twice through CooConActivity. The first submission must be
 * accepted and the second refused with the backend's message. signUp builds a fresh form each
 * time, fills it, picks both photos, taps apply and waits for a new toast. The first call leaves
 * the account under review, which is why the second one fails.
 */
package com.hk.meltavo.cooperate.consignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.CooperateTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CooConActivityTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F6: a consignment seller signs up and is under review; a second sign-up is refused with the backend's reason and the form stays. */
    @Test
    public void sellerSignsUpOnce() {
        new DENGLI_I(app).diyic("69012345", "7601", "", "", "", "", "");
        assertTrue(signUp().isFinishing());
        assertEquals("提交资料成功，请等待审核", toast());
        assertUnderReview(R.id.consignment_home);

        // The second submission uses the same account, so the form must stay open and show the
        // refusal instead of finishing.
        assertFalse(signUp().isFinishing());
        assertEquals("您已提交过加盟资料", ShadowToast.getTextOfLatestToast());
    }

    private static CooConActivity signUp() {
        CooConActivity form = start(new Intent(RuntimeEnvironment.getApplication(), CooConActivity.class));
        ((EditText) form.findViewById(R.id.et_nickname)).setText("小美");
        ((EditText) form.findViewById(R.id.et_name)).setText("林美");
        ((EditText) form.findViewById(R.id.et_age)).setText("28");
        form.findViewById(R.id.rl_sex).performClick();
        // Opening the sex dialog and clicking its tv_pick_photo row sets the sex field before the
        // photos are chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        pickPhoto(form, form.findViewById(R.id.civ_head));
        pickPhoto(form, form.findViewById(R.id.iv_identity));
        // The toast count is read before the tap, so the wait below only passes on a toast raised
        // by this submission. This matters on the second run, when an earlier toast already
        // exists.
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        form.findViewById(R.id.tv_apply).performClick();
        assertTrue(until(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > toasts));
        return form;
    }
}
