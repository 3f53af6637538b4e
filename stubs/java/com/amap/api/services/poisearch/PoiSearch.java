// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch (AMap search SDK, which asks AMap's
// servers): searches the stand-in's place list by keyword, type, city (when limited to it) and bound, and
// answers one page (numbered from 0) on the main thread; when a city-limited search finds nothing, the
// cities where it would find places are suggested.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    /** A circle: the centre and its radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query q = query;
        List<PoiItem> all = PlaceList.search(q.keyword, q.type, q.cityLimit ? q.city : null,
                bound != null ? bound.center : null, bound != null ? bound.radius : 0);
        int from = Math.min(all.size(), q.pageNum * q.pageSize);
        List<PoiItem> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + q.pageSize)));
        List<SuggestionCity> cities = all.isEmpty() && q.cityLimit && q.city != null && !q.city.isEmpty()
                ? PlaceList.suggestCities(q.keyword, q.type) : new ArrayList<SuggestionCity>();
        final PoiResult result = new PoiResult(q, page, (all.size() + q.pageSize - 1) / q.pageSize, cities);
        final OnPoiSearchListener l = listener;
        PlaceList.post(() -> l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
