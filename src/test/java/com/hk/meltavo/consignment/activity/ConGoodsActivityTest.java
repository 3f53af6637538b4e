/*
 * Tests searching goods within one consignment category. The list opened with type 5 is searched,
 * the type is carried to the results, and only matching goods show. A search with no hits shows
 * the empty view.
 */
package com.hk.meltavo.consignment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hk.meltavo.R;
import com.hk.meltavo.mall.activity.SearchActivity;

import org.junit.Test;

public class ConGoodsActivityTest extends ConsignmentTest {

    /** C2: from a category's list, a search finds the goods of that category whose name holds the words. */
    @Test
    public void searchInCategory() {
        ConGoodsActivity goods = start(new Intent(app(), ConGoodsActivity.class).putExtra("type", 5));
        row(goods.getWindow().getDecorView(), "索尼微单相机");
        goods.findViewById(R.id.rl_search).performClick();
        SearchActivity search = start(nextStarted());
        EditText words = (EditText) search.findViewById(R.id.et_search);
        words.setText("iphone");
        // Sending the search action runs the search as the keyboard's search key would.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = nextStarted();
        assertEquals(5, next.getIntExtra("type", 0));
        View found = start(next).getWindow().getDecorView();
        row(found, "iPhone X 256G");
        // The camera seen in the category list must not appear among the results for these words.
        assertFalse(shows(found, "索尼微单相机"));
    }

    /** A search that finds nothing shows the empty view. */
    @Test
    public void searchWithoutHitsShowsEmpty() {
        View found = start(new Intent(app(), ConSearchResultActivity.class).putExtra("search", "iphone").putExtra("type", 2))
                .getWindow().getDecorView();
        // The results load after start, so the empty text is waited for.
        assertTrue(until(() -> shows(found, app().getString(R.string.lay_empty))));
    }
}
