/*
 * Mutable holder for one phone number's call-limit state (counts, flags, a colour value, a relieve
 * date and an encrypted phone), read and written through plain getters and setters with no
 * validation or derived values.
 */
package cn.renvorix.crmbutler.entity.trace;

import java.io.Serializable;

public class CallLimitInfo implements Serializable{
    /**
     * Every field starts null, so each Integer getter may return null, and unboxing such a result
     * into an int throws NullPointerException.
     */
    private String phone = null;
    private String colorValue = null;//黄色、橙色、红色、蓝色
    private Integer currentCallCount = null;
    private Integer isCall = null;
    private Integer forbidCallDayCount = null;
    /**
     * relieveDate is kept as a String, so any date parsing or comparison is left to the caller.
     */
    private String relieveDate = null;
    private Integer surplusCallCount = null;
    private Integer callTip = null;
    private String encryptPhone = null;
    private Boolean isWhiteList;

    /**
     * callTip is stored and returned unchanged, and no other member reads it or derives it from
     * the counts.
     */
    public  Integer getCallTip() {
        return callTip;
    }

    public  void setCallTip(Integer callTip) {
        this.callTip = callTip;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public  void setCurrentCallCount(Integer currentCallCount) {
        this.currentCallCount = currentCallCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public  String getColorValue() {
        return colorValue;
    }

    public  void setForbidCallDayCount(Integer forbidCallDayCount) {
        this.forbidCallDayCount = forbidCallDayCount;
    }

    public  void setRelieveDate(String relieveDate) {
        this.relieveDate = relieveDate;
    }

    public  Integer getCurrentCallCount() {
        return currentCallCount;
    }

    public void setIsCall(Integer isCall) {
        this.isCall = isCall;
    }

    public String getEncryptPhone() {
        return encryptPhone;
    }

    /**
     * surplusCallCount is set independently of currentCallCount, and nothing here keeps the two
     * consistent.
     */
    public  void setSurplusCallCount(Integer surplusCallCount) {
        this.surplusCallCount = surplusCallCount;
    }

    public Integer getForbidCallDayCount() {
        return forbidCallDayCount;
    }

    public Integer getIsCall() {
        return isCall;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelieveDate() {
        return relieveDate;
    }

    public Integer getSurplusCallCount() {
        return surplusCallCount;
    }



}
