/*
 * Carries the form of an introduce-service follow-up record. It holds the follow-up, customer and
 * contact ids, the text, a comma-joined image URL string, an approval flag and a time string.
 * Every setter stores its value unchanged.
 */
package cn.renvorix.crmbutler.ui.activity.followup.introduce;

import android.support.annotation.Keep;

@Keep
public class IntroduceParams {
    private long contactId;
    private String content;
    private long customerId;
    private long followUpId;
    private String imgUrls;
    /**
     * Exposed through isApproved and setApproved, not getIsApproved.
     */
    private boolean isApproved;
    private String time;

    public long getContactId() {
        return this.contactId;
    }

    public String getContent() {
        return this.content;
    }

    public long getCustomerId() {
        return this.customerId;
    }

    public long getFollowUpId() {
        return this.followUpId;
    }

    public String getImgUrls() {
        return this.imgUrls;
    }

    public String getTime() {
        return this.time;
    }

    public boolean isApproved() {
        return this.isApproved;
    }

    public void setApproved(boolean approved) {
        this.isApproved = approved;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setFollowUpId(long followUpId) {
        this.followUpId = followUpId;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
