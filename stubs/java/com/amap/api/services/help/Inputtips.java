// Stand-in for AMap's com.amap.api.services.help.Inputtips (AMap search SDK, which asks AMap's servers):
// the places of the stand-in's place list matching the typed text (and the city when limited to it),
// answered on the main thread.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem p : PlaceList.search(query.keyword, null, query.cityLimit ? query.city : null, null, 0)) {
            tips.add(new Tip(p));
        }
        final InputtipsListener l = listener;
        PlaceList.post(() -> l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }
}
