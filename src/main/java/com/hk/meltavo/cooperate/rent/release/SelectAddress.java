/*
 * Address picker for release forms. The typed keyword is sent to an asynchronous AMap POI search,
 * and the hits are shown in a simple list. Tapping a hit saves its title, latitude, longitude and
 * snippet through youkedzhanghaohemiam.diyic, stores its district name in the static
 * Xianggangbusiness.subLoc, and closes the screen. The shared list poiItems links the search
 * callback to the adapter and the tap handler.
 */
package com.hk.meltavo.cooperate.rent.release;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.car.activity.truck.AMapUtil;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.cooperate.Xianggangbusiness;
import com.hk.meltavo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址: 按关键字搜索地点, 选中的写入 youkedzhanghaohemiam (地址, 纬度, 经度, 详细地址),
 * 其所在区写入 Xianggangbusiness.subLoc; 打开它的界面在 onResume 读回
 */
public class SelectAddress extends BaseHeadActivity implements PoiSearch.OnPoiSearchListener {
    private EditText input_edittext;
    /**
     * This is the adapter's backing list. It is only ever cleared and refilled, never replaced, so
     * the adapter and the tap handler keep seeing the same object.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * ArrayAdapter shows each PoiItem through its toString.
     */
    private ArrayAdapter<PoiItem> adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.select_address, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created here because findById attaches it to the ListView, so initData has to run before
        // findById.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, poiItems);
    }

    @Override
    protected void findById() {
        input_edittext = (EditText) findViewById(R.id.input_edittext);
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        ListView search_list = (ListView) findViewById(R.id.search_list);
        search_list.setAdapter(adapter);
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match poiItems because the list shows that list directly.
                PoiItem item = poiItems.get(position);
                // Coordinates are stored as decimal strings by string concatenation, in the order
                // title, latitude, longitude, snippet.
                new youkedzhanghaohemiam(SelectAddress.this).diyic(item.getTitle(),
                        "" + item.getLatLonPoint().getLatitude(), "" + item.getLatLonPoint().getLongitude(),
                        item.getSnippet());
                // Static field read by the screen that opened this picker once it resumes.
                Xianggangbusiness.subLoc = item.getAdName();
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.cars_select_address));
    }

    /**
     * Builds a query from the typed keyword and starts the search. An empty keyword shows a toast
     * and sends nothing.
     */
    private void search() {
        String keyWord = AMapUtil.checkEditText(input_edittext);
        if ("".equals(keyWord)) {
            ToastUtil.show(this, getString(R.string.cars_input_keyword));
            return;
        }
        // Only the keyword is given; the category and city arguments are empty strings, so the
        // search is not narrowed by either.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        // At most 30 hits are asked for, and only the first page is ever requested.
        query.setPageSize(30);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once; the hits arrive in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Cleared before the result code is checked, so a failed search also removes the previous
        // hits instead of leaving them listed.
        poiItems.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            poiItems.addAll(result.getPois());
        }
        adapter.notifyDataSetChanged();
        // Shows a toast both when the search failed and when it succeeded with no hits.
        if (poiItems.isEmpty()) {
            ToastUtil.show(this, getString(R.string.cars_no_result));
        }
    }

    /**
     * Single-item lookups are never started here; the empty body only satisfies the listener
     * interface.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
