/*
 * Checks that the Home screen's horizontal strip of driver offers loads and that tapping one opens
 * that driver with its discount.
 */
package com.hk.meltavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.car.activity.HotDriver;
import com.hk.meltavo.cooperate.Discounts_ab;
import com.hk.meltavo.view.HorizontalListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeHotDriverTest extends AppTest {

    /** A3: Home shows the drivers' offers; a tap opens that driver with the offer's discount. */
    @Test
    public void hotDriverStripOpensTheDriver() {
        Home home = start(new Intent(RuntimeEnvironment.getApplication(), Home.class));
        HorizontalListView strip = (HorizontalListView) home.findViewById(R.id.horizon_listview);
        // The offers arrive later, so the test waits for an adapter with at least one row.
        assertTrue(until(() -> strip.getAdapter() != null && strip.getAdapter().getCount() > 0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.xianshi).getVisibility());
        int i = 0;
        // Finds the offer going to 罗湖口岸; the loop has no bound and relies on that seeded offer
        // being in the list.
        while (!"罗湖口岸".equals(((Discounts_ab.DataBean) strip.getAdapter().getItem(i)).getGo_site())) {
            i++;
        }
        // Performs the tap with no row view, passing the position as both position and id.
        strip.performItemClick(null, i, i);
        Intent next = nextStarted();
        assertEquals(HotDriver.class.getName(), next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("driver_id"));
        assertEquals("20", Home.jiage_Put);
    }
}
