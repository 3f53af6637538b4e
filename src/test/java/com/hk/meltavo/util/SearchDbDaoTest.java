/*
 * Checks SearchDbDao against a new database on the Robolectric application. queryData answers
 * null, not an empty list, when nothing is stored. Rows of one type never show under another, and
 * a later time sorts first. An existing entry is found with queryIsExistData and rewritten with
 * updateData instead of being inserted again.
 */
package com.hk.meltavo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.hk.meltavo.model.SearchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The search history of M4 and C2: kept per type and subType, newest first, a repeat refreshes its row. */
@RunWith(RobolectricTestRunner.class)
public class SearchDbDaoTest {

    /**
     * subType is fixed at 0, so every row here falls under the subType the queries ask for.
     */
    private static SearchInfo info(int type, String content, long time) {
        SearchInfo info = new SearchInfo();
        info.setType(type);
        info.setSubType(0);
        info.setContent(content);
        info.setTime(time);
        return info;
    }

    @Test
    public void historyIsKeptPerTypeNewestFirstAndARepeatMovesToTheTop() {
        SearchDbDao dao = new SearchDbDao(RuntimeEnvironment.getApplication());
        dao.openDataBase();
        assertNull(dao.queryData(2, 0));

        dao.insertData(info(2, "茶叶", 100));
        dao.insertData(info(2, "手表", 200));
        dao.insertData(info(1, "相机", 300));
        List<SearchInfo> mall = dao.queryData(2, 0);
        assertEquals(2, mall.size());
        assertEquals("手表", mall.get(0).getContent());
        assertEquals("茶叶", mall.get(1).getContent());
        assertEquals("相机", dao.queryData(1, 0).get(0).getContent());

        // 相机 is stored only under type 1, so the lookup under type 2 finds nothing.
        assertNull(dao.queryIsExistData(2, 0, "相机"));
        List<SearchInfo> same = dao.queryIsExistData(2, 0, "茶叶");
        assertEquals(1, same.size());
        // updateData returns the number of rows changed; the new time 300 moves 茶叶 ahead of 手表,
        // whose time is 200.
        assertEquals(1, dao.updateData(same.get(0).getId(), info(2, "茶叶", 300)));
        mall = dao.queryData(2, 0);
        assertEquals(2, mall.size());
        assertEquals("茶叶", mall.get(0).getContent());
        assertEquals(300, mall.get(0).getTime());
        dao.closeDataBase();
    }
}
