/*
 * Plain bean for one meeting follow-up record. It holds ids for the record, customer and contact,
 * their names, the meeting time, place and matters, and an approval flag. It has only getters and
 * setters with no checks, so any value a caller sets is returned as is.
 */
package cn.renvorix.crmbutler.ui.activity.followup.meet;

import android.support.annotation.Keep;

/**
 * Tells code shrinkers such as ProGuard and R8 to keep this class and its members in place and
 * unrenamed.
 */
@Keep
public class MeetParams {
    private boolean isApproved;
    /**
     * MeetActivity stores -1 here for a record that has not been saved yet.
     */
    private long followUpId;

    /**
     * 跟进时间
     */
    private String time;

    /**
     * 具体事宜
     */
    private String content;

    /**
     * 约定地点
     */
    private String address;

    /**
     * 客户id
     */
    private long customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 联系人id
     */
    private long contactId;

    /**
     * 联系人名称
     */
    private String contactName;

    public String getAddress() {
        return address;
    }

    public long getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Can hold -1 when the opening intent carried no customer id, since MeetActivity copies the
     * intent default unchanged.
     */
    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getFollowUpId() {
        return followUpId;
    }

    /**
     * The time is plain text, which MeetActivity writes from DateUtils formatting of either the
     * current time or the picked date.
     */
    public String getTime() {
        return time;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFollowUpId(long followUpId) {
        this.followUpId = followUpId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
