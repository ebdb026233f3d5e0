// Stand-in for AMap search SDK com.amap.api.services.geocoder.GeocodeSearch: answers on the main looper with
// rCode 1000 from the queried point or text and the place the host set (com.amap.api.location.StandInPlace).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.StandInPlace;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Reverse geocoding: the set address (and its POI) within the query radius of the set position, else the
     * set region with the point itself; one POI at the queried point.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        boolean near = StandInPlace.isNear(p.getLatitude(), p.getLongitude(), query.getRadius());
        String address = StandInPlace.addressOf(p.getLatitude(), p.getLongitude(), query.getRadius());
        String poiName = near ? StandInPlace.get("poiName") : "";
        PoiItem poi = new PoiItem("regeo", p, poiName.isEmpty() ? address : poiName,
                near ? StandInPlace.get("street") : StandInPlace.label(p.getLatitude(), p.getLongitude()));
        List<PoiItem> pois = new ArrayList<>();
        pois.add(poi);
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address,
                StandInPlace.get("province"), StandInPlace.get("city"), StandInPlace.get("district"), pois));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    /** Geocoding: the point the text names (see StandInPlace.locate); no match when no place is set. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        double[] p = StandInPlace.locate(query.getLocationName());
        if (p != null) {
            addresses.add(new GeocodeAddress(query.getLocationName(), StandInPlace.get("province"),
                    StandInPlace.get("city"), StandInPlace.get("district"), new LatLonPoint(p[0], p[1])));
        }
        final GeocodeResult result = new GeocodeResult(query, addresses);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGeocodeSearched(result, 1000);
            }
        });
    }
}
