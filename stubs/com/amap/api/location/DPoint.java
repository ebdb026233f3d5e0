// Stand-in for AMap location SDK com.amap.api.location.DPoint.
package com.amap.api.location;

/**
 * Immutable here; the SDK's DPoint also has setters.
 */
public class DPoint {
    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
