/*
 * Tests the franchise hub's routing and two driver sign-ups. The login record written before the
 * hub starts decides where each tile leads. The express and lorry forms each take popup choices,
 * text fields and photos over pages moved on with xiayibi. After each photo the test waits until
 * the form's matching field holds a value before picking the next one. A successful submit leaves
 * only digits in the login record's fifth entry. After the express sign-up, the same hub tile
 * leads to JoinIn.
 */
package com.hk.meltavo.cooperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.PersonalData;
import com.hk.meltavo.cooperate.consignment.CooConActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class XianggangbusinessTest extends CooperateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** F1: the hub routes by the user's audit state for each tile: a joined driver to his data, an unjoined seller to the form. */
    @Test
    public void hubRoutesByAuditState() {
        new DENGLI_I(app).diyic("61234567", "900", "", "陈大文", "", "", "");
        Xianggangbusiness hub = start(new Intent(app, Xianggangbusiness.class));
        hub.findViewById(R.id.wodshouchang).performClick();
        assertEquals(PersonalData.class.getName(), nextStarted().getComponent().getClassName());
        // The same tap that starts PersonalData also shows this toast.
        assertEquals("您已经加盟成功", toast());
        hub.findViewById(R.id.consignment_home).performClick();
        assertEquals(CooConActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** F2: an express-car driver signs up (photos uploaded one by one), keeps the driverId, and the hub then shows it under review. */
    @Test
    public void expressDriverSignsUpAndIsUnderReview() {
        DENGLI_I login = new DENGLI_I(app);
        login.diyic("65678901", "7201", "", "", "", "", "");
        Xianggangbusiness hub = start(new Intent(app, Xianggangbusiness.class));
        hub.findViewById(R.id.wodshouchang).performClick();
        // Row 0 of the popup that the tile opens starts the express form.
        popupRow(0);
        ExpressfranchiseActivity form = start(nextStarted());
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        ((EditText) form.findViewById(R.id.nianling)).setText("35");
        ((EditText) form.findViewById(R.id.call)).setText("91234567");
        form.findViewById(R.id.xingbie_text).performClick();
        // This popup comes from xingbie_text, and its first row is chosen.
        popupRow(0);
        pickPhoto(form, form.findViewById(R.id.fongmian_image));
        // headImage fills in only after the photo is handled, so the test waits before the next
        // pick; each later photo field is waited on in the same way.
        assertTrue(until(() -> form.headImage.length() > 0));
        pickPhoto(form, form.findViewById(R.id.shijishengfenzheng_image));
        assertTrue(until(() -> form.driverIdentityImage.length() > 0));
        pickPhoto(form, form.findViewById(R.id.jiashizheng_xianggang));
        assertTrue(until(() -> form.hkDriverLicenceImage.length() > 0));
        // The first xiayibi moves on to the page with the seat count, brand and plate.
        form.findViewById(R.id.xiayibi).performClick();
        ((EditText) form.findViewById(R.id.chengcherenshu)).setText("4");
        ((EditText) form.findViewById(R.id.cheliange_pingpai)).setText("丰田");
        ((EditText) form.findViewById(R.id.chepaihao)).setText("XY123");
        pickPhoto(form, form.findViewById(R.id.juzhu));
        assertTrue(until(() -> form.dwellProofImage.length() > 0));
        pickPhoto(form, form.findViewById(R.id.baoxiang));
        assertTrue(until(() -> form.insuranceImage.length() > 0));
        pickPhoto(form, form.findViewById(R.id.paiz_xiangg_im));
        assertTrue(until(() -> form.hkDriverTravelImage.length() > 0));
        // The second xiayibi submits the form.
        form.findViewById(R.id.xiayibi).performClick();
        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());
        // The fifth entry of the login record must now be all digits, the driverId kept after
        // submitting.
        assertTrue(login.jies()[4].matches("\\d+"));

        // The tile that first opened the popup now leads straight to JoinIn.
        hub.findViewById(R.id.wodshouchang).performClick();
        assertEquals(JoinIn.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** F3: a lorry driver signs up in the region picked on the hub, its photos uploaded as files to the upload host. */
    @Test
    public void lorryDriverSignsUp() {
        DENGLI_I login = new DENGLI_I(app);
        login.diyic("66789012", "7301", "", "", "", "", "");
        start(new Intent(app, Xianggangbusiness.class)).findViewById(R.id.huoche_jiamong).performClick();
        // Row 1 of the region popup sets the business region the form shows below.
        popupRow(1);
        HuocheJIaMong form = start(nextStarted());
        assertEquals("国内业务", ((TextView) form.findViewById(R.id.yewuquyu_text)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("李四");
        ((EditText) form.findViewById(R.id.nianling)).setText("40");
        ((EditText) form.findViewById(R.id.call)).setText("92345678");
        form.findViewById(R.id.xingbie_text).performClick();
        popupRow(1);
        pickPhoto(form, form.findViewById(R.id.fongmian_image));
        // Each one-letter field is waited on until it is non-empty before the next photo is
        // picked.
        assertTrue(until(() -> form.A.length() > 0));
        pickPhoto(form, form.findViewById(R.id.shijishengfenzheng_image));
        assertTrue(until(() -> form.D.length() > 0));
        // Moving on with no licence photo is refused with this toast, and the form stays on the
        // page so that the licence photo can still be added.
        form.findViewById(R.id.xiayibi).performClick();
        assertEquals("驾驶证必须选择一个进行填写", toast());
        pickPhoto(form, form.findViewById(R.id.js_guonei_image));
        assertTrue(until(() -> form.F.length() > 0));
        // With the licence photo present, this tap moves on to the vehicle page.
        form.findViewById(R.id.xiayibi).performClick();
        // All four numeric vehicle fields get the value 2.
        for (int id : new int[]{R.id.chengcherenshu, R.id.zuida_zaizhong, R.id.zuida_changdu, R.id.zuida_tiji}) {
            ((EditText) form.findViewById(id)).setText("2");
        }
        ((EditText) form.findViewById(R.id.cheliange_pingpai)).setText("五十铃");
        pickPhoto(form, form.findViewById(R.id.juzhu));
        assertTrue(until(() -> form.I.length() > 0));
        pickPhoto(form, form.findViewById(R.id.baoxiang));
        assertTrue(until(() -> form.J.length() > 0));
        pickPhoto(form, form.findViewById(R.id.pz_guon_im));
        assertTrue(until(() -> form.H.length() > 0));
        // This last xiayibi submits the lorry form.
        form.findViewById(R.id.xiayibi).performClick();
        assertEquals("提交成功", toast());
        assertTrue(login.jies()[4].matches("\\d+"));
    }
}
