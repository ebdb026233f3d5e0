// Stand-in for AMap 3D map SDK com.amap.api.maps.CoordinateConverter: coordinates pass through unchanged
// (the stand-in has one coordinate system).
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public final class CoordinateConverter {
    public enum CoordType {BAIDU, MAPBAR, GPS, MAPABC, SOSOMAP, ALIYUN, GOOGLE}

    private LatLng point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        return point;
    }
}
