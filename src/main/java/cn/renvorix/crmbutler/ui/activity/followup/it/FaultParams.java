/*
 * Mutable holder for one fault-handling record: ids for the fault, customer and contact, plus
 * handling time, amount, category name, description, remark and a status code. Callers fill it
 * through setters and read it back through getters, and no method checks or converts any value.
 */
package cn.renvorix.crmbutler.ui.activity.followup.it;

public class FaultParams {

    private long faultId;   // 故障id
    private long customerId;
    private long contactId;
    private String solveTime;        // 处理时间
    /**
     * The amount is kept as text, so any parsing or range check is left to whoever reads it.
     */
    private String amount;
    private String solveTypeName;    // 分类名称
    private String describe;         // 问题描述
    private String remark;
    /**
     * Starts at -1 rather than the int default 0, unlike every other field here, which start at 0
     * or null. This lets a reader tell a status that was never set from one set to 0.
     */
    private int status = -1;

    public String getSolveTime() {
        return solveTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setSolveTime(String solveTime) {
        this.solveTime = solveTime;
    }

    public long getContactId() {
        return contactId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setSolveTypeName(String solveTypeName) {
        this.solveTypeName = solveTypeName;
    }

    public String getSolveTypeName() {
        return solveTypeName;
    }

    public void setFaultId(long faultId) {
        this.faultId = faultId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getFaultId() {
        return faultId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getDescribe() {
        return describe;
    }

    public String getRemark() {
        return remark;
    }
}
