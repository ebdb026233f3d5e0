// Stand-in for AMap 2D map SDK com.amap.api.maps2d.model.BitmapDescriptor: a marker icon (default icons carry
// their hue).
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
