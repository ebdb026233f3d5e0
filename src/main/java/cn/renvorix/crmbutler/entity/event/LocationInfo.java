/*
 * Serializable holder for a point's longitude and latitude as doubles, plus a free-text address.
 * The setters store values unchecked, so coordinates outside the usual ranges are kept as given.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    /**
     * Both coordinates read as 0.0 until they are set.
     */
    private double longitude;
    private String address;
    private double latitude;

    public String getAddress() {
        return address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
