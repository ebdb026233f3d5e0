/*
 * Mutable holder for one WeChat follow-up record. AddWechatActivity fills it from launch extras,
 * the server detail and user input, and reads it to build the save request. Ids use -1 for none,
 * and followUpId -1 marks a new record. wechatImgUrl holds comma-joined image keys, and addTime
 * holds the formatted time string.
 */
package cn.renvorix.crmbutler.ui.activity.followup.wechat;

public class WechatRecordForm {
    private long customerId;
    private long contactId;
    private String addTime;
    private String wechatNo;
    private String wechatImgUrl;
    private long followUpId;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatImgUrl(String wechatImgUrl) {
        this.wechatImgUrl = wechatImgUrl;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setFollowUpId(long followUpId) {
        this.followUpId = followUpId;
    }

    public long getFollowUpId() {
        return followUpId;
    }

    public String getWechatImgUrl() {
        return wechatImgUrl;
    }

    public String getAddTime() {
        return addTime;
    }
}
