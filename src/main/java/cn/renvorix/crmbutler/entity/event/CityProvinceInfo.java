/*
 * Serializable holder that pairs a city's name and id with its province's name and id, filled and
 * read through plain setters and getters that check nothing.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class CityProvinceInfo implements Serializable {
    private String cityName;
    /**
     * Both ids are primitive longs and start at 0, so an id that was never set reads as 0.
     */
    private long cityId;
    private long provinceId;
    private String provinceName;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
