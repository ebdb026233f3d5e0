// Stand-in for AMap search SDK com.amap.api.services.poisearch.PoiSearch: answers on the main looper with
// rCode 1000 and one POI named by the query text at the point that text names (see StandInPlace.locate).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.StandInPlace;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;

        /**
         * Category and city are dropped here, while the SDK's query keeps both for its search.
         */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
        }

        public String getQueryString() {
            return queryString;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    /**
     * The result comes from local state at call time, with no network request, and is always
     * reported with rCode 1000, where the SDK reports the request's own code.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        double[] p = StandInPlace.locate(query.getQueryString());
        if (p != null) {
            PoiItem item = new PoiItem("poi", new LatLonPoint(p[0], p[1]), query.getQueryString(),
                    StandInPlace.isNear(p[0], p[1], 0) ? StandInPlace.get("street") : StandInPlace.label(p[0], p[1]));
            item.setProvinceName(StandInPlace.get("province"));
            item.setCityName(StandInPlace.get("city"));
            item.setAdName(StandInPlace.get("district"));
            pois.add(item);
        }
        final PoiResult result = new PoiResult(query, pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(result, 1000);
            }
        });
    }
}
