// Stand-in for AMap search SDK com.amap.api.services.core.PoiItem.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private String provinceName = "";
    private String cityName = "";
    private String adName = "";

    /**
     * Drops poiId, which the SDK's PoiItem keeps and returns from getPoiId.
     */
    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
