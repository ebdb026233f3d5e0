/*
 * Holds the data of one follow-up record as plain properties, inside a response object that
 * extends CommonResponse. The outer class carries a single DataBean. DataBean keeps its values
 * behind getters and setters that only read or assign a field, with no checks, conversion or
 * defaults. Both classes carry @Keep, so code shrinking does not remove or rename them or their
 * members.
 */
package cn.renvorix.crmbutler.ui.activity.followup;

import android.support.annotation.Keep;

import cn.renvorix.crmbutler.entity.CommonResponse;

@Keep
public class FollowUpDetailEntity extends CommonResponse {

    /**
     * Null until setData is called, and getData returns it as is, so callers need a null check
     * before reading DataBean fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every numeric field is a boxed Integer and every other field is a String, so any property
     * can be null. Unboxing a null Integer into an int throws NullPointerException.
     */
    @Keep
    public static class DataBean {

        /**
         * contactId and customerId below are separate values; nothing in this class links them to
         * id.
         */
        private Integer id;
        private Integer contactId;
        private Integer customerId;
        /**
         * feedbackType and feedbackTypeName are set on their own, as are the other Type and
         * TypeName pairs below. Changing one leaves the other as it was unless both setters are
         * called.
         */
        private Integer feedbackType;
        private String feedbackTypeName;
        private Integer solveType;
        private String solveTypeName;
        /**
         * Times are kept as Strings, not date types, and nothing here parses or checks their
         * format; the same holds for meetTime, updateTime, createTime and the other Time fields.
         */
        private String solveTime;
        private String meetAddress;
        private String meetTime;
        private String updateTime;
        /**
         * updateUser and createUser are Integer ids, while updateUserName and createUserName are
         * separate Strings that are not derived from them.
         */
        private Integer updateUser;
        private String updateUserName;
        private Integer createUser;
        private String createUserName;
        private String createTime;
        private String meetMatters;
        private String joinTime;
        private String introductiveTime;
        /**
         * itPersonNum and solveNum are Strings, so any numeric use needs parsing by the caller,
         * and Integer.parseInt throws NumberFormatException on empty or non-digit text.
         */
        private String itPersonNum;
        private String deviceScale;
        private String introductiveServiceContent;
        /**
         * personalFriendshipType, its name and personalFriendshipDesc are three separate fields;
         * the description is free text with no length limit in this class.
         */
        private Integer personalFriendshipType;
        private String personalFriendshipTypeName;
        private String personalFriendshipDesc;
        /**
         * wechatNo and recommendPeopleTel are stored as plain text with no format check.
         */
        private String wechatNo;
        private String feedbackTime;
        private Integer feedbackMethodType;
        private String feedbackMethodTypeName;
        private String recommendPeopleName;
        /**
         * Follows the same pattern as the other Type fields and stays null when no relation type
         * was set.
         */
        private Integer recommendPeopleRelationType;
        private String recommendPeopleRelationTypeName;
        private String recommendPeopleTel;
        private String recommendTime;
        /**
         * A separate Integer from id; nothing in this class relates the two.
         */
        private Integer masterRecordId;
        private String solveNum;
        private String solveDesc;
        /**
         * solveDesc and futureDeviceNeeds are free text with no limits in this class.
         */
        private String futureDeviceNeeds;
        private String addTime;
        /**
         * The five ImgUrl fields each hold one String; nothing here splits, checks or loads them.
         */
        private String introductiveImgUrl;
        private String wechatImgUrl;
        private String feedbackImgUrl;
        private String personalFriendshipImgUrl;
        private String solveImgUrl;
        /**
         * Declared last, though its accessors come first; like the rest, it is a plain String that
         * may be null.
         */
        private String companyInfo;

        /**
         * Returns the stored String as is, which is null when setCompanyInfo was never called.
         */
        public String getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(String companyInfo) {
            this.companyInfo = companyInfo;
        }

        /**
         * Returns the boxed value, so comparing two ids with == compares objects; equals or
         * unboxing compares the numbers.
         */
        public Integer getId() {
            return id;
        }

        /**
         * Accepts null, which clears the id.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getContactId() {
            return contactId;
        }

        public void setContactId(Integer contactId) {
            this.contactId = contactId;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        /**
         * Returns null when no feedback type was set, and a switch on it unboxes first, which
         * throws on null.
         */
        public Integer getFeedbackType() {
            return feedbackType;
        }

        public void setFeedbackType(Integer feedbackType) {
            this.feedbackType = feedbackType;
        }

        /**
         * Not changed by setFeedbackType; it holds only what the last setFeedbackTypeName call
         * stored.
         */
        public String getFeedbackTypeName() {
            return feedbackTypeName;
        }

        public void setFeedbackTypeName(String feedbackTypeName) {
            this.feedbackTypeName = feedbackTypeName;
        }

        public Integer getSolveType() {
            return solveType;
        }

        public void setSolveType(Integer solveType) {
            this.solveType = solveType;
        }

        public String getSolveTypeName() {
            return solveTypeName;
        }

        public void setSolveTypeName(String solveTypeName) {
            this.solveTypeName = solveTypeName;
        }

        public String getSolveTime() {
            return solveTime;
        }

        public void setSolveTime(String solveTime) {
            this.solveTime = solveTime;
        }

        public String getMeetAddress() {
            return meetAddress;
        }

        public void setMeetAddress(String meetAddress) {
            this.meetAddress = meetAddress;
        }

        public String getMeetTime() {
            return meetTime;
        }

        public void setMeetTime(String meetTime) {
            this.meetTime = meetTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Boxed like the other ids, so a missing updater id comes back as null, not zero.
         */
        public Integer getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(Integer updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }

        public Integer getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Integer createUser) {
            this.createUser = createUser;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMeetMatters() {
            return meetMatters;
        }

        public void setMeetMatters(String meetMatters) {
            this.meetMatters = meetMatters;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getIntroductiveTime() {
            return introductiveTime;
        }

        public void setIntroductiveTime(String introductiveTime) {
            this.introductiveTime = introductiveTime;
        }

        public String getItPersonNum() {
            return itPersonNum;
        }

        public void setItPersonNum(String itPersonNum) {
            this.itPersonNum = itPersonNum;
        }

        public String getDeviceScale() {
            return deviceScale;
        }

        public void setDeviceScale(String deviceScale) {
            this.deviceScale = deviceScale;
        }

        public String getIntroductiveServiceContent() {
            return introductiveServiceContent;
        }

        public void setIntroductiveServiceContent(String introductiveServiceContent) {
            this.introductiveServiceContent = introductiveServiceContent;
        }

        public Integer getPersonalFriendshipType() {
            return personalFriendshipType;
        }

        public void setPersonalFriendshipType(Integer personalFriendshipType) {
            this.personalFriendshipType = personalFriendshipType;
        }

        public String getPersonalFriendshipTypeName() {
            return personalFriendshipTypeName;
        }

        public void setPersonalFriendshipTypeName(String personalFriendshipTypeName) {
            this.personalFriendshipTypeName = personalFriendshipTypeName;
        }

        public String getPersonalFriendshipDesc() {
            return personalFriendshipDesc;
        }

        public void setPersonalFriendshipDesc(String personalFriendshipDesc) {
            this.personalFriendshipDesc = personalFriendshipDesc;
        }

        public String getWechatNo() {
            return wechatNo;
        }

        public void setWechatNo(String wechatNo) {
            this.wechatNo = wechatNo;
        }

        public String getFeedbackTime() {
            return feedbackTime;
        }

        public void setFeedbackTime(String feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public Integer getFeedbackMethodType() {
            return feedbackMethodType;
        }

        public void setFeedbackMethodType(Integer feedbackMethodType) {
            this.feedbackMethodType = feedbackMethodType;
        }

        public String getFeedbackMethodTypeName() {
            return feedbackMethodTypeName;
        }

        public void setFeedbackMethodTypeName(String feedbackMethodTypeName) {
            this.feedbackMethodTypeName = feedbackMethodTypeName;
        }

        public String getRecommendPeopleName() {
            return recommendPeopleName;
        }

        public void setRecommendPeopleName(String recommendPeopleName) {
            this.recommendPeopleName = recommendPeopleName;
        }

        public Integer getRecommendPeopleRelationType() {
            return recommendPeopleRelationType;
        }

        public void setRecommendPeopleRelationType(Integer recommendPeopleRelationType) {
            this.recommendPeopleRelationType = recommendPeopleRelationType;
        }

        public String getRecommendPeopleRelationTypeName() {
            return recommendPeopleRelationTypeName;
        }

        public void setRecommendPeopleRelationTypeName(String recommendPeopleRelationTypeName) {
            this.recommendPeopleRelationTypeName = recommendPeopleRelationTypeName;
        }

        public String getRecommendPeopleTel() {
            return recommendPeopleTel;
        }

        public void setRecommendPeopleTel(String recommendPeopleTel) {
            this.recommendPeopleTel = recommendPeopleTel;
        }

        public String getRecommendTime() {
            return recommendTime;
        }

        public void setRecommendTime(String recommendTime) {
            this.recommendTime = recommendTime;
        }

        public Integer getMasterRecordId() {
            return masterRecordId;
        }

        /**
         * Nothing here stops this from holding the same value as id.
         */
        public void setMasterRecordId(Integer masterRecordId) {
            this.masterRecordId = masterRecordId;
        }

        public String getSolveNum() {
            return solveNum;
        }

        public void setSolveNum(String solveNum) {
            this.solveNum = solveNum;
        }

        public String getSolveDesc() {
            return solveDesc;
        }

        public void setSolveDesc(String solveDesc) {
            this.solveDesc = solveDesc;
        }

        public String getFutureDeviceNeeds() {
            return futureDeviceNeeds;
        }

        public void setFutureDeviceNeeds(String futureDeviceNeeds) {
            this.futureDeviceNeeds = futureDeviceNeeds;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getIntroductiveImgUrl() {
            return introductiveImgUrl;
        }

        public void setIntroductiveImgUrl(String introductiveImgUrl) {
            this.introductiveImgUrl = introductiveImgUrl;
        }

        public String getWechatImgUrl() {
            return wechatImgUrl;
        }

        public void setWechatImgUrl(String wechatImgUrl) {
            this.wechatImgUrl = wechatImgUrl;
        }

        public String getFeedbackImgUrl() {
            return feedbackImgUrl;
        }

        public void setFeedbackImgUrl(String feedbackImgUrl) {
            this.feedbackImgUrl = feedbackImgUrl;
        }

        public String getPersonalFriendshipImgUrl() {
            return personalFriendshipImgUrl;
        }

        public void setPersonalFriendshipImgUrl(String personalFriendshipImgUrl) {
            this.personalFriendshipImgUrl = personalFriendshipImgUrl;
        }

        public String getSolveImgUrl() {
            return solveImgUrl;
        }

        public void setSolveImgUrl(String solveImgUrl) {
            this.solveImgUrl = solveImgUrl;
        }
    }
}
