/*
 * Checks the order of the MallGoodsNewActivity lists: type 1 newest first and type 2 most viewed
 * first.
 */
package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertTrue;

import com.hk.meltavo.R;

import org.junit.Test;

public class MallGoodsNewActivityTest extends MallTest {

    /** M2: new goods come newest first, hot goods most viewed first. */
    @Test
    public void newGoodsNewestFirstAndHotGoodsMostViewedFirst() {
        MallGoodsNewActivity news = start(intent(MallGoodsNewActivity.class).putExtra("type", 1));
        row(news, R.id.rv_genuine, "滋润口红");
        assertTrue(shows(news, "新品上架"));
        // The list text is expected to begin with a newline and then the first row's name, so 男士衬衫
        // must be the newest good.
        assertTrue(texts(news.findViewById(R.id.rv_genuine)).startsWith("\n男士衬衫\n"));

        MallGoodsNewActivity hot = start(intent(MallGoodsNewActivity.class).putExtra("type", 2));
        row(hot, R.id.rv_genuine, "保湿面霜");
        assertTrue(texts(hot.findViewById(R.id.rv_genuine)).startsWith("\n保湿面霜\n"));
    }
}
