/*
 * Holds the fields of one follow-up record as a serializable bean: the follow-up, customer and
 * contact ids, a way and its numeric id, the content, a time string and photo URLs kept in one
 * string. Each getter and setter stores or returns the value as given, with no checks, so callers
 * own any validation.
 */
package cn.renvorix.crmbutler.ui.activity.followup.friendship;

import java.io.Serializable;

public class FriendshipParams implements Serializable {
    private long followUpId;
    private long customerId;
    private long contactId;
    private String way;
    /**
     * Starts at -1, so until setWayId is called getWayId returns -1 rather than the int default of
     * 0.
     */
    private int wayId = -1;
    private String content;
    private String time;
    private String photoUrls;

    public long getCustomerId() {
        return customerId;
    }

    public void setWayId(int wayId) {
        this.wayId = wayId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setPhotoUrls(String photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getPhotoUrls() {
        return photoUrls;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowUpId(long followUpId) {
        this.followUpId = followUpId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getContactId() {
        return contactId;
    }

    public long getFollowUpId() {
        return followUpId;
    }

    public int getWayId() {
        return wayId;
    }

    public String getWay() {
        return way;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
