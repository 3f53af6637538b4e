package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hk.meltavo.R;

import org.junit.Test;

public class ConSellMyReleaseActivityTest extends ConsignmentTest {

    /** C6: the seller takes an item down; it leaves his list and the market. */
    @Test
    public void takeDown() throws Exception {
        login("930", "小林", 3);
        ConSellMyReleaseActivity mine = start(new Intent(app(), ConSellMyReleaseActivity.class));
        View page = mine.getWindow().getDecorView();
        row(page, "宜家实木书架").findViewById(R.id.tv_release_down).performClick();
        confirm();
        assertEquals("下架成功", toast());
        assertFalse(shows(page, "宜家实木书架"));
        assertEquals(0, api("getGoodsKindList.do?store_kind_id=8&pageIndex=1").getAsJsonArray("datalist").size());
    }

    /** C6: the seller edits an item's price in the release form it opens; the market shows the new price. */
    @Test
    public void edit() throws Exception {
        login("930", "小林", 3);
        ConSellMyReleaseActivity mine = start(new Intent(app(), ConSellMyReleaseActivity.class));
        row(mine.getWindow().getDecorView(), "雅诗兰黛套装").findViewById(R.id.tv_release_update).performClick();
        confirm();
        ConSellAddReleaseActivity form = start(nextStarted());
        assertEquals("600", ((EditText) form.findViewById(R.id.et_sell_price)).getText().toString());
        ((EditText) form.findViewById(R.id.et_sell_price)).setText("550");
        form.findViewById(R.id.fabu).performClick();
        assertEquals("修改成功", toast());
        assertTrue(form.isFinishing());
        assertEquals("550", api("getGoodsKindDetails.do?consignment_id=5").getAsJsonObject("jsonElement").get("sell_fare").getAsString());
    }
}
