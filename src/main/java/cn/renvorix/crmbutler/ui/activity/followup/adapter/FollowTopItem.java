/*
 * Holds the values shown in the top summary row: customer name, applicant name, apply time,
 * applyLevel, applyAfterLevel, audit status text, audit reason and a numeric status.
 * FollowTopItemViewBinder shows all of the strings and uses status to decide whether the reason
 * block is visible.
 */
package cn.renvorix.crmbutler.ui.activity.followup.adapter;

public class FollowTopItem {
    private String customerName;
    private String applyName;
    private String applyTime;
    private String applyLevel;
    private String applyAfterLevel;
    private String auditStatus;
    private String auditReason;
    /**
     * Boxed Integer that starts as null. FollowTopItemViewBinder unboxes it with intValue, so it
     * must be set before the item is bound or binding throws a NullPointerException.
     */
    private Integer status;

    public String getApplyAfterLevel() {
        return applyAfterLevel;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void acceptAmount(Long amount) {


    }

    public void setApplyAfterLevel(String applyAfterLevel) {
        this.applyAfterLevel = applyAfterLevel;
    }

    public String getApplyLevel() {
        return applyLevel;
    }

    public void setApplyLevel(String applyLevel) {
        this.applyLevel = applyLevel;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
