// Stand-in for AMap 3D map SDK com.amap.api.maps.AMapUtils.
package com.amap.api.maps;

import com.amap.api.location.StandInPlace;
import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
    private AMapUtils() {
    }

    /** Great-circle distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) StandInPlace.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
