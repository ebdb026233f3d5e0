/*
 * Serializable record of an invalid reason and a sale entry, each held as an id plus a
 * description, along with an int type tag. All of these are set and read through plain accessors.
 */
package cn.renvorix.crmbutler.entity.event;

import java.io.Serializable;

public class InvalidSaleInfo implements Serializable {
    private String invalDesc;
    private String saleDesc;

    public String getInvalDesc() {
        return invalDesc;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public void setInvalId(Integer invalId) {
        this.invalId = invalId;
    }

    public void setInvalDesc(String invalDesc) {
        this.invalDesc = invalDesc;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public Integer getInvalId() {
        return invalId;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public int getSaleId() {
        return saleId;
    }

    public int getType() {
        return type;
    }

    /**
     * A boxed Integer, so unlike saleId and type it can stay null when never set, and getInvalId
     * then returns null.
     */
    private Integer invalId;
    private int type;
    private int saleId;

    public void setType(int type) {
        this.type = type;
    }
}
