// Stand-in for AMap location SDK com.amap.api.fence.GeoFence.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

import java.util.List;

/**
 * Keeps only id, type, points, centre and radius; the SDK's GeoFence also reports its custom id
 * and status.
 */
public class GeoFence {
    /** Types as the SDK numbers them: 0 round, 1 polygon, 2 POI, 3 district. */
    public static final int TYPE_POLYGON = 1;
    public static final int TYPE_DISTRICT = 3;

    private final String fenceId;
    private final int type;
    private final List<List<DPoint>> pointList;
    private final DPoint center;
    private final float radius;

    GeoFence(String fenceId, int type, List<List<DPoint>> pointList, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.type = type;
        this.pointList = pointList;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public int getType() {
        return type;
    }

    public List<List<DPoint>> getPointList() {
        return pointList;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
