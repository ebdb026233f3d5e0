// Stand-in for AMap 2D map SDK com.amap.api.maps2d.model.Marker: a marker kept by its map.
package com.amap.api.maps2d.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final boolean draggable;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Only sets a flag here, while the SDK also shows the info window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
