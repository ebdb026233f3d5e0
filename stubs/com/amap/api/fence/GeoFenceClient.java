// Stand-in for AMap location SDK com.amap.api.fence.GeoFenceClient: keeps the fences it is given and reports
// their creation on the main looper. District boundaries come from AMap's server, so a district fence has an
// empty point list here; no enter/leave broadcasts are sent, since no position feed reaches the client.
package com.amap.api.fence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    /** Error code for a polygon with fewer than three points. */
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = Collections.synchronizedList(new ArrayList<GeoFence>());
    private GeoFenceListener listener;
    private int nextId = 1;

    public GeoFenceClient(Context context) {
    }

    public void setActivateAction(int action) {
    }

    public void createPendingIntent(String action) {
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** A district fence by name. */
    public void addGeoFence(String keyword, String customId) {
        add(new GeoFence(String.valueOf(nextId++), GeoFence.TYPE_DISTRICT,
                new ArrayList<List<DPoint>>(), null, 0f), customId);
    }

    /** A polygon fence; its centre is the mean of its points. */
    public void addGeoFence(List<DPoint> points, String customId) {
        if (points == null || points.size() < 3) {
            add(null, customId);
            return;
        }
        double lat = 0, lng = 0;
        for (DPoint p : points) {
            lat += p.getLatitude();
            lng += p.getLongitude();
        }
        List<List<DPoint>> rings = new ArrayList<>();
        rings.add(new ArrayList<>(points));
        add(new GeoFence(String.valueOf(nextId++), GeoFence.TYPE_POLYGON, rings,
                new DPoint(lat / points.size(), lng / points.size()), 0f), customId);
    }

    private void add(final GeoFence fence, final String customId) {
        if (fence != null) fences.add(fence);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fence == null) listener.onGeoFenceCreateFinished(new ArrayList<GeoFence>(), ERROR_CODE_INVALID_PARAMETER, customId);
                else listener.onGeoFenceCreateFinished(Collections.singletonList(fence), 0, customId);
            }
        });
    }

    public boolean removeGeoFence(GeoFence fence) {
        return fences.remove(fence);
    }

    public void removeGeoFence() {
        fences.clear();
    }
}
