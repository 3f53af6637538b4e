/*
 * Takes one address through its whole life on the address list. The add and edit forms are started
 * from the intents the list launched, then filled and submitted. The list is handed RESULT_OK by
 * hand before it is expected to show the change. Each step finds the row again by its text, since
 * the list reloads and its views are rebuilt. The default step is checked both in shared
 * preferences and in the row's check image.
 */
package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.hk.meltavo.R;
import com.hk.meltavo.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ManageAddressActivityTest extends MallTest {

    /** M13: an address is added with the province picker, edited, made the default and deleted. */
    @Test
    public void addEditMakeDefaultAndDeleteAnAddress() {
        login(705);
        ManageAddressActivity addresses = start(intent(ManageAddressActivity.class));
        addresses.findViewById(R.id.rl_add_home).performClick();
        // The add click launches the form, and its intent is kept so the result can be matched to
        // the same request later.
        Intent add = nextStarted();
        AddAddressActivity form = start(add);
        ((EditText) form.findViewById(R.id.et_name)).setText("何先生");
        ((EditText) form.findViewById(R.id.et_tel)).setText("94567890");
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("皇后大道中5号");
        assertTrue(until(() -> { // the province list is read on a thread of its own; the picker opens once it is read
            try {
                // Clicking before the list is read throws IndexOutOfBoundsException. That is taken
                // as "not yet", and the click is retried.
                return form.findViewById(R.id.tv_address).performClick();
            } catch (IndexOutOfBoundsException e) {
                return false;
            }
        }));
        // The picker is confirmed without changing its selection, so its default region is the one
        // the row check below expects in front of the street detail.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        toastAfter("添加成功", () -> form.findViewById(R.id.bt_finish).performClick());
        // Robolectric does not carry a finished activity's result back by itself, so the list is
        // given RESULT_OK for the same add intent.
        shadowOf(addresses).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(texts(row(addresses, R.id.rv_manage_address, "何先生 94567890")).contains("香港香港岛中西区皇后大道中5号"));

        row(addresses, R.id.rv_manage_address, "何先生").findViewById(R.id.ll_edit).performClick();
        Intent edit = nextStarted();
        AddAddressActivity editing = start(edit);
        ((EditText) editing.findViewById(R.id.et_address_detail)).setText("皇后大道中6号");
        toastAfter("修改成功", () -> editing.findViewById(R.id.bt_finish).performClick());
        // The same handback as for the add, now tied to the edit intent, lets the list show the
        // edited detail.
        shadowOf(addresses).receiveResult(edit, Activity.RESULT_OK, null);
        row(addresses, R.id.rv_manage_address, "皇后大道中6号");

        toastAfter("设置成功", () -> {
            row(addresses, R.id.rv_manage_address, "何先生").findViewById(R.id.ll_default).performClick();
            dialogClick(R.id.tv_confirm);
        });
        // The default address is kept in shared preferences under "Address" as a string, which
        // must hold the edited detail.
        assertTrue(((String) SpUtil.get(RuntimeEnvironment.getApplication(), "Address", "")).contains("皇后大道中6号"));
        // The check image changes only after the list reloads, so the row is looked up afresh on
        // each poll and its drawable compared by resource id.
        assertTrue(until(() -> shadowOf(((ImageView) row(addresses, R.id.rv_manage_address, "何先生").findViewById(R.id.iv_default))
                .getDrawable()).getCreatedFromResId() == R.mipmap.ic_common_check_press));
        toastAfter("删除成功", () -> {
            row(addresses, R.id.rv_manage_address, "何先生").findViewById(R.id.ll_delete).performClick();
            dialogClick(R.id.tv_confirm);
        });
        // The deleted row leaves the screen asynchronously, hence the poll.
        assertTrue(until(() -> !shows(addresses, "何先生")));
    }
}
