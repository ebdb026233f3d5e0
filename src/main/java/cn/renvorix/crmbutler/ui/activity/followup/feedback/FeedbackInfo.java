/*
 * Serializable data holder for one feedback entry on a follow-up. It holds the follow-up and
 * feedback ids, the type and way codes, the feedback time as text, a contact, the content, a
 * remark and a creation time. Its plain getters and setters do no validation or conversion.
 */
package cn.renvorix.crmbutler.ui.activity.followup.feedback;

import java.io.Serializable;

public class FeedbackInfo implements Serializable {

    private long followUpId;
    private long feedbackId;
    /**
     * type and way stay at -1 until their setters run, which lets a caller tell "nothing chosen"
     * apart from a real code such as 0. The ids and createTime default to 0, and the strings to
     * null.
     */
    private int type = -1;
    private int way = -1;
    private String feedbackTime;
    private String contact;
    private String content;
    private String remark;
    /**
     * A long, kept apart from the text feedbackTime; this class fixes neither its unit nor any
     * link between the two values.
     */
    private long createTime;

    public long getFollowUpId() {
        return followUpId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFollowUpId(long followUpId) {
        this.followUpId = followUpId;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public int getWay() {
        return way;
    }

    public String getContact() {
        return contact;
    }

    public long getFeedbackId() {
        return feedbackId;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }
}
