/*
 * Lists a user's express orders in one state, each as a two-line row: the route, then the time
 * with the fare. onCreate lays out the screen and calls qingqiu, which posts with the state held
 * in indent_state. Acknowledged reuses all of this by setting that field to "2" in its
 * constructor.
 */
package com.hk.meltavo.myself.QuXiaofei;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.Uris;
import com.hk.meltavo.util.VolleyUnInterfaceJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WhenTheRentalCar 的 "待确认" 页: 用户待确认的快车订单 (indent_state 10, 同 DaiQueRen)
 */
public class Tobeconfirmed extends Activity {
    /**
     * 订单状态 10 待确认 2 已确认
     */
    String indent_state = "10";
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobeconfirmed);
        listView = (ListView) findViewById(R.id.list);
        // Runs after the constructor, so a subclass value in indent_state is already in place; for
        // Acknowledged, the "10" from the field initializer has already been replaced by "2".
        qingqiu();
    }

    public void qingqiu() {
        // userId is the second element of jies(), and vehicle_model is always 1.
        String regpath = Uris.BASE_URL + "express/getDriverIndentAll.do?userId=" + new DENGLI_I(this).jies()[1]
                + "&indent_state=" + indent_state + "&vehicle_model=1";
        // The tag includes the state, so the two pages send "Tobeconfirmed10" and
        // "Tobeconfirmed2".
        HttpUtil.doPostConsignJson(regpath, "Tobeconfirmed" + indent_state, null, new VolleyUnInterfaceJson(this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    if (jsonObj.getString("code").equals("0")) {
                        List<Map<String, String>> rows = new ArrayList<>();
                        // A missing key in any item throws and skips setAdapter, so one bad item
                        // leaves the whole list unshown; a non-zero code shows nothing either.
                        JSONArray jsonArray = jsonObj.getJSONArray("datalist");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject json = jsonArray.getJSONObject(index);
                            Map<String, String> row = new HashMap<>();
                            // Starting point "X", end point "Y", time T and fare "30" give text1
                            // "X → Y" and text2 "T  ￥30".
                            row.put("route", json.getString("starting_station_one") + " → " + json.getString("end_point_one"));
                            row.put("time", json.getString("create_time") + "  ￥" + json.getString("fare"));
                            rows.add(row);
                        }
                        listView.setAdapter(new SimpleAdapter(Tobeconfirmed.this, rows, android.R.layout.simple_list_item_2,
                                new String[]{"route", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }
        });
    }
}
