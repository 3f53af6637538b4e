package com.hk.meltavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.car.activity.Order_kuaiche;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeOrderTakingTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** A4: a joined driver (seeded user 900, join 901) enters express order taking; the join id is kept as driverId. */
    @Test
    public void joinedDriverEntersOrderTaking() {
        DENGLI_I login = new DENGLI_I(app);
        login.diyic("61234567", "900", "", "陈大文", "", "", "");
        Home home = start(new Intent(app, Home.class));
        home.findViewById(R.id.kuaiche_dianj).performClick();
        assertEquals(Order_kuaiche.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("901", login.jies()[4]);
    }

    /** A4: a sign-up under review (seeded user 904) and a user who never signed up are told so and stay home. */
    @Test
    public void driverUnderReviewOrNotJoinedIsTold() {
        DENGLI_I login = new DENGLI_I(app);
        login.diyic("63456789", "904", "", "", "", "", "");
        Home home = start(new Intent(app, Home.class));
        home.findViewById(R.id.truck_dianji).performClick();
        assertEquals("审核中", toast());
        login.diyic("64567890", "7101", "", "", "", "", "");
        home.findViewById(R.id.kuaiche_dianj).performClick();
        assertTrue(until(() -> "您未加盟该功能".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
