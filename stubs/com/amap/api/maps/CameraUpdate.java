// Stand-in for AMap 3D map SDK com.amap.api.maps.CameraUpdate: a camera change that AMap applies.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera after this update on a map view of the given size. Bounds centre the camera on them and take
     * the largest zoom (Web Mercator, 256 px tiles) at which they fit inside the padding; the zoom stays when
     * the view has no size yet or the bounds have no extent.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : current.target,
                    Float.isNaN(zoom) ? current.zoom : clamp(zoom), current.tilt, current.bearing);
        }
        if (bounds.southwest == null) return current;
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        LatLng centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh((north + south) / 2))),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double zx = fit(width - 2 * padding, (bounds.northeast.longitude - bounds.southwest.longitude) / 360d);
        double zy = fit(height - 2 * padding, (north - south) / (2 * Math.PI));
        double z = Math.min(zx, zy);
        return new CameraPosition(centre, Double.isInfinite(z) || Double.isNaN(z) ? current.zoom : clamp((float) z),
                current.tilt, current.bearing);
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /** Zoom at which a span (as a fraction of the world) fills the given pixels; infinite when it cannot be told. */
    private static double fit(int pixels, double fraction) {
        if (pixels <= 0 || fraction <= 0) return Double.POSITIVE_INFINITY;
        return Math.log(pixels / (256d * fraction)) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }
}
