/*
 * Defines a LitePal-persisted record that pairs a required uuId string with a time string and a
 * row id. Equality and hashing depend only on uuId, while sorting orders records by id.
 */
package cn.renvorix.crmbutler.db;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class UuidInfo extends DataSupport implements Comparable, Serializable {
    @Column(nullable = false)
    private String uuId;
    private String uTime;
    private Long id;

    /**
     * Orders records by the Long id through Long.compareTo, and returns 0 for any object that is
     * not a UuidInfo.
     */
    @Override
    public int compareTo(Object o) {
        int result = 0;
        if (o != null && o instanceof UuidInfo) {
            UuidInfo ui = (UuidInfo) o;
            result = getId().compareTo(ui.getId());
        }
        return result;
    }

    /**
     * Two records with the same uuId count as equal regardless of id or uTime.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UuidInfo) {
            UuidInfo ui = (UuidInfo) o;
            return this.uuId.equals(ui.uuId);
        } else {
            return false;
        }
    }

    /**
     * Hashes only uuId to stay consistent with equals, and returns 0 when uuId is null.
     */
    @Override
    public int hashCode() {
        return uuId != null ? uuId.hashCode() : 0;
    }

    public Long getId() {
        return id;
    }

    public String getUuId() {
        return uuId;
    }

    public String getuTime() {
        return uTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void setuTime(String uTime) {
        this.uTime = uTime;
    }

    @Override
    public String toString() {
        return "UuidInfo{" +
                "uuId='" + uuId + '\'' +
                ", uTime='" + uTime + '\'' +
                ", id=" + id +
                '}';
    }
}
