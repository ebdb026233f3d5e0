// Stand-in for AMap 2D map SDK com.amap.api.maps2d.CameraUpdate: a camera change that AMap applies.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    /** The camera after this update; the 2D map has zoom levels 3 to 19. */
    CameraPosition apply() {
        return new CameraPosition(position.target, Math.max(3f, Math.min(19f, position.zoom)), position.tilt, position.bearing);
    }
}
