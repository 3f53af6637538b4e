package com.hk.meltavo.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hk.meltavo.R;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class MallGoodsTypeActivityTest extends MallTest {

    /** M3: a category's goods come ten a page, the next page on scrolling to the end; a hot tile lists its type only. */
    @Test
    public void categoryGoodsComePagedAndATileListsItsType() {
        MallGoodsTypeActivity types = start(intent(MallGoodsTypeActivity.class));
        row(types, R.id.rv_type, "婴儿用品").performClick();
        Intent next = nextStarted();
        assertEquals("1", next.getStringExtra("position"));
        MallGoodsListActivity list = start(next);
        row(list, R.id.rv_other_goods, "婴儿奶粉 1段");
        RecyclerView rows = list.findViewById(R.id.rv_other_goods);
        assertFalse(texts(rows).contains("婴儿辅食碗"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(until(() -> texts(rows).contains("上拉加载更多"))); // the footer is in sight
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(until(() -> rows.getAdapter().getItemCount() == 15));
        rows.scrollToPosition(14);
        row(list, R.id.rv_other_goods, "婴儿辅食碗");
        row(list, R.id.rv_other_goods, "没有更多了");

        row(types, R.id.rv_mail_hot, "纸尿裤").findViewById(R.id.ll_goods2).performClick();
        MallGoodsListActivity tile = start(nextStarted());
        row(tile, R.id.rv_other_goods, "纸尿裤 S码");
        assertEquals(2 + 4, tile.<RecyclerView>findViewById(R.id.rv_other_goods).getAdapter().getItemCount()); // headers and the four of type 纸尿裤
    }

    /** M4: a search is kept in the history; the search and a tap on its history tag list the goods that match. */
    @Test
    public void searchIsKeptInHistoryAndFindsTheGoods() {
        MallGoodsTypeActivity types = start(intent(MallGoodsTypeActivity.class));
        types.findViewById(R.id.rl_search).performClick();
        Intent searching = nextStarted();
        SearchActivity search = start(searching);
        ((EditText) search.findViewById(R.id.et_search)).setText("纸尿裤");
        search.<EditText>findViewById(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MallSearchResultActivity found = start(nextStarted());
        row(found, R.id.rv_con_goods, "纸尿裤 L码");
        assertFalse(shows(found, "婴儿湿巾"));

        SearchActivity again = start(searching);
        clickText(again.findViewById(R.id.tfl_search), "纸尿裤");
        Intent tag = nextStarted();
        assertEquals("纸尿裤", tag.getStringExtra("search"));
        row(start(tag), R.id.rv_con_goods, "纸尿裤 S码");
    }

    /** A search that matches nothing shows the empty page, not the loading one. */
    @Test
    public void aSearchThatFindsNothingShowsTheEmptyPage() {
        MallSearchResultActivity found = start(intent(MallSearchResultActivity.class).putExtra("search", "没有这个").putExtra("type", 0));
        assertTrue(until(() -> shows(found, "暂无数据")));
    }

    /** With five hot types, fewer than four rows of three, the list shows the one row they fill. */
    @Test
    public void fewHotTypesShowTheRowsTheyFill() {
        List<JsonObject> types = Backend.store.table("mall_types");
        List<JsonObject> all = new ArrayList<>(types);
        types.subList(5, types.size()).clear();
        try {
            MallGoodsTypeActivity page = start(intent(MallGoodsTypeActivity.class));
            row(page, R.id.rv_mail_hot, "纸尿裤");
            assertEquals(1, page.<RecyclerView>findViewById(R.id.rv_mail_hot).getAdapter().getItemCount());
        } finally {
            types.clear();
            types.addAll(all);
        }
    }
}
