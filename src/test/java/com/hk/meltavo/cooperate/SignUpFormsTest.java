/*
 * Sign-up flows for a travel agency and an insurance agent. Each test writes a login record
 * through DENGLI_I, fills the form, adds photos with pickPhoto and submits. The hub's tile, found
 * by its text, must then lead to JoinIn. The travel form is built with a controller so that it can
 * be paused and resumed to take up the place chosen in SelectAddress.
 */
package com.hk.meltavo.cooperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.rent.release.SelectAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SignUpFormsTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F4: a travel agency signs up with an address picked in SelectAddress and two photos; the hub then shows it under review. */
    @Test
    public void travelAgencySignsUp() {
        new DENGLI_I(app).diyic("67890123", "7401", "", "", "", "", "");
        // The controller is kept, not just the activity, for the pause and resume later in the
        // test.
        ActivityController<travel_jiamong> controller = Robolectric.buildActivity(travel_jiamong.class,
                new Intent(app, travel_jiamong.class)).setup();
        travel_jiamong form = controller.get();
        ((EditText) form.findViewById(R.id.et_nickname)).setText("快乐旅行社");
        ((EditText) form.findViewById(R.id.et_name)).setText("陈经理");
        ((EditText) form.findViewById(R.id.et_age)).setText("23456789");
        // In this form rl_sex opens SelectAddress, and the chosen place ends up in tv_sex.
        form.findViewById(R.id.rl_sex).performClick();
        SelectAddress select = start(nextStarted());
        ((EditText) select.findViewById(R.id.input_edittext)).setText("尖沙咀");
        select.findViewById(R.id.searchButton).performClick();
        ListView places = (ListView) select.findViewById(R.id.search_list);
        assertTrue(until(() -> places.getChildCount() > 0));
        // The first search result is chosen, and its text is asserted below.
        places.performItemClick(places.getChildAt(0), 0, 0);
        // The next check reads tv_sex only after this pause and resume, so the form has come back
        // to the front before the label is checked.
        controller.pause().resume();
        assertEquals("尖沙咀站", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
        pickPhoto(form, form.findViewById(R.id.civ_head));
        pickPhoto(form, form.findViewById(R.id.iv_identity));
        form.findViewById(R.id.tv_apply).performClick();
        assertEquals("提交成功", toast());
        // The tile is given as a string id, so assertUnderReview finds it by that text.
        assertUnderReview(R.string.lay_join_travel);
    }

    /** F5: an insurance agent signs up with compressed photos and is told to wait for the review. */
    @Test
    public void insuranceAgentSignsUp() {
        new DENGLI_I(app).diyic("68901234", "7501", "", "", "", "", "");
        Insurance form = start(new Intent(app, Insurance.class));
        ((EditText) form.findViewById(R.id.et_nickname)).setText("阿明");
        ((EditText) form.findViewById(R.id.et_name)).setText("黄明");
        ((EditText) form.findViewById(R.id.et_age)).setText("30");
        ((EditText) form.findViewById(R.id.License_plate_number)).setText("IA-3321");
        form.findViewById(R.id.rl_sex).performClick();
        // The rl_sex tap opens a dialog, and tv_take_photo is the item chosen in it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        File head = pickPhoto(form, form.findViewById(R.id.civ_head));
        // The test waits until the picked PNG has been deleted before it picks the next photo.
        assertTrue(until(() -> !head.exists()));
        File id = pickPhoto(form, form.findViewById(R.id.iv_identity));
        assertTrue(until(() -> !id.exists()));
        form.findViewById(R.id.tv_apply).performClick();
        assertEquals("提交资料成功，请等待审核", toast());
        assertUnderReview(R.string.lay_join_insurance);
    }
}
