// Stand-in for AMap 3D map SDK com.amap.api.maps.model.LatLng.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    /** With isCheck the latitude is clamped to [-90, 90] and the longitude wrapped into [-180, 180). */
    public LatLng(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            this.latitude = Math.max(-90d, Math.min(90d, latitude));
            this.longitude = -180d <= longitude && longitude < 180d ? longitude : ((longitude - 180d) % 360d + 360d) % 360d - 180d;
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
