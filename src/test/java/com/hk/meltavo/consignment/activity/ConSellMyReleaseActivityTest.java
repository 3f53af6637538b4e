/*
 * Tests the seller's own release list. Taking an item down removes it from the list and leaves the
 * backend's kind-6 list empty. Editing opens the release form already filled with the item, and
 * the saved price reaches the backend detail of consignment 4.
 */
package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.hk.meltavo.R;

import org.junit.Test;

public class ConSellMyReleaseActivityTest extends ConsignmentTest {

    /** C6: the seller takes an item down; it leaves his list and the market. */
    @Test
    public void takeDown() throws Exception {
        seller(R.id.tv_conSell_my_release);
        ConSellMyReleaseActivity mine = start(nextStarted());
        View page = mine.getWindow().getDecorView();
        // row returns the list row that holds this title, so the take-down button belongs to that
        // item.
        row(page, "复古皮夹克").findViewById(R.id.tv_release_down).performClick();
        confirm();
        assertEquals("下架成功", toast());
        // Checked right after the toast, so the row must already be gone by then.
        assertFalse(shows(page, "复古皮夹克"));
        // Reading the backend confirms the market side: the kind-6 list has no entries left.
        assertEquals(0, api("getGoodsKindList.do?store_kind_id=6&pageIndex=1").getAsJsonArray("datalist").size());
    }

    /** C6: the seller edits an item's price in the release form it opens; the market shows the new price. */
    @Test
    public void edit() throws Exception {
        seller(R.id.tv_conSell_my_release);
        ConSellMyReleaseActivity mine = start(nextStarted());
        row(mine.getWindow().getDecorView(), "索尼微单相机").findViewById(R.id.tv_release_update).performClick();
        // The edit also asks for confirmation before the form opens.
        confirm();
        ConSellAddReleaseActivity form = start(nextStarted());
        // The form opens filled with the stored sell price.
        assertEquals("4500", ((EditText) form.findViewById(R.id.et_sell_price)).getText().toString());
        ((EditText) form.findViewById(R.id.et_sell_price)).setText("4200");
        form.findViewById(R.id.fabu).performClick();
        assertEquals("修改成功", toast());
        // A successful edit finishes the form.
        assertTrue(form.isFinishing());
        assertEquals("4200", api("getGoodsKindDetails.do?consignment_id=4").getAsJsonObject("jsonElement").get("sell_fare").getAsString());
    }
}
