package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hk.meltavo.R;

import org.junit.Test;

public class MallMainActivityTest extends MallTest {

    /** M1: the mall home lists the goods; a tap opens that good's detail. */
    @Test
    public void homeListsGoodsAndOpensOne() {
        MallMainActivity main = start(intent(MallMainActivity.class));
        View row = row(main.findViewById(R.id.rv_genuine), "婴儿奶粉 1段");
        assertTrue(texts(row).contains("¥198\n"));
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(MallGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("goodsId", 0));
        assertEquals("2", detail.getStringExtra("panduan_jimai"));
    }
}
