package com.hk.meltavo.cooperate.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.cooperate.CooperateTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CooMallActivityTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F7: a mall shop signs up with its shop photo and licence and is under review. */
    @Test
    public void shopSignsUp() {
        CooMallActivity form = filledForm();
        pickPhoto(form, form.findViewById(R.id.iv_shop));
        pickPhoto(form, form.findViewById(R.id.iv_identity));
        form.findViewById(R.id.tv_apply).performClick();
        assertEquals("提交资料成功，请等待审核", toast());
        assertUnderReview(R.string.lay_join_mall);
    }

    /** F7: a shop that has filled in the form but chosen no shop photo is asked for it and nothing is sent. */
    @Test
    public void shopWithoutPhotoIsAskedForIt() {
        CooMallActivity form = filledForm();
        form.findViewById(R.id.tv_apply).performClick();
        assertEquals("请选择店铺照片", toast());
        assertFalse(form.isFinishing());
    }

    private CooMallActivity filledForm() {
        new DENGLI_I(app).diyic("60123456", "7701", "", "", "", "", "");
        CooMallActivity form = start(new Intent(app, CooMallActivity.class));
        ((EditText) form.findViewById(R.id.et_shop_name)).setText("正品小铺");
        ((EditText) form.findViewById(R.id.et_boss_name)).setText("周老板");
        ((EditText) form.findViewById(R.id.et_shop_address)).setText("旺角弥敦道1号");
        ((EditText) form.findViewById(R.id.et_shop_tel)).setText("23334444");
        return form;
    }
}
