/*
 * Registers a hire-people provider through Rent_home with only the head and ID photos, then checks
 * the success toast and the under-review state. The universal image loader must be initialised
 * before the screen starts, because the test starts it directly.
 */
package com.hk.meltavo.cooperate.rent.release;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.CooperateTest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class Rent_homeTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F9: a hire-people provider registers with head and ID photos only (the optional two left out) and is under review. */
    @Test
    public void providerRegisters() {
        new DENGLI_I(app).diyic("61230987", "7901", "", "", "", "", "");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app)); // as the app's start does

        Rent_home form = start(new Intent(app, Rent_home.class));
        ((EditText) form.findViewById(R.id.name)).setText("Ken");
        ((EditText) form.findViewById(R.id.real_name)).setText("Ken Lau");
        ((EditText) form.findViewById(R.id.age)).setText("33");
        form.findViewById(R.id.sex).performClick();
        // Clicking the dialog's tv_take_photo row sets the sex field. The two optional photos are
        // never picked, so the submission must succeed without them.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        pickPhoto(form, form.findViewById(R.id.toxiang_jimai_linear));
        pickPhoto(form, form.findViewById(R.id.shenfenzheng));
        form.findViewById(R.id.tijiao).performClick();
        // Only the success toast is read before the under-review check.
        assertEquals("提交成功", toast());
        assertUnderReview(R.id.zhuren);
    }
}
