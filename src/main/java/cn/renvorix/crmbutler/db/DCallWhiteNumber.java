/*
 * Holds one whitelist entry as a LitePal-mapped row with a phone number and an effective flag.
 * Only the phone is a column; effective is marked ignore, so it lives on the object alone.
 */
package cn.renvorix.crmbutler.db;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 类描述：通话白名单表
 */
public class DCallWhiteNumber extends DataSupport implements Serializable {
    private Long id;
    //  电话号码
    @Column(nullable = false)
    private String phone;
    //  是否有效
    @Column(ignore = true)
    private Boolean effective;//false:无效，true:有效

    /**
     * Equal only for the exact same class with matching phone and effective, where a null matches
     * a null; id is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DCallWhiteNumber.class != o.getClass()) {
            return false;
        }

        DCallWhiteNumber that = (DCallWhiteNumber) o;

        if (phone != null ? !phone.equals(that.phone) : that.phone != null) {
            return false;
        }
        return effective != null ? effective.equals(that.effective) : that.effective == null;
    }


    public Boolean getEffective() {
        return effective;
    }

    public Long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Mixes the same two fields as equals: 31 times the phone hash plus the effective hash, giving
     * 0 when both are null.
     */
    @Override
    public int hashCode() {
        int result = phone != null ? phone.hashCode() : 0;
        result = 31 * result + (effective != null ? effective.hashCode() : 0);
        return result;
    }

    public void setEffective(Boolean effective) {
        this.effective = effective;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
