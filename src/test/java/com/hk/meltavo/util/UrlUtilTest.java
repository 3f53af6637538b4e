package com.hk.meltavo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** The query strings that the ad, region and hire screens send (F10, F11, R2, R4) and the encoded address of M13. */
public class UrlUtilTest {

    @Test
    public void queryIsAppendedToThePathPlainOrEncoded() {
        HashMap<String, String> map = new HashMap<>();
        map.put("indentId", "5");
        map.put("indentState", "3");
        String[] path = UrlUtil.getPath("http://h/updateHirepeopleIndent?", map).split("\\?");
        assertEquals("http://h/updateHirepeopleIndent", path[0]);
        assertEquals(new HashSet<>(Arrays.asList("indentId=5", "indentState=3")),
                new HashSet<>(Arrays.asList(path[1].split("&"))));

        HashMap<String, String> title = new HashMap<>();
        title.put("title", "旺角 店铺&租");
        assertEquals("http://h/a.do?title=%E6%97%BA%E8%A7%92+%E5%BA%97%E9%93%BA%26%E7%A7%9F",
                UrlUtil.getPathEn("http://h/a.do?", title));
    }

    @Test
    public void encodeKeepsTheUrlAndEncodesOnlyTheChineseText() {
        assertEquals("http://h/address/addByAddress.do?&userId=7&consignee=%E9%99%88",
                UrlUtil.encode("http://h/address/addByAddress.do?&userId=7&consignee=陈", "UTF-8"));
    }
}
