/*
 * Response wrapper whose DataBean groups follow-up records into nine lists, one per record
 * category: feedback, introduced service, meetings, friendship, orders, referrals, IT solutions,
 * service use and WeChat info. All nine lists share the one ListBean type, which carries the
 * fields of every category side by side; its type field tags the kind of record. Nothing here
 * filters, checks or derives values. Each getter returns the stored reference and each setter
 * replaces it, so every list and field stays null until something assigns it.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class UpgradeFollowDetailEnty extends CommonResponse {
    private DataBean data;

    /**
     * Returns null until data is assigned. The outer class has no setter, so callers should
     * null-check before reaching into the lists.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * DataBean is static nested, like ListBean, so both can be constructed on their own without an
     * UpgradeFollowDetailEnty instance.
     */
    public static class DataBean {


        /**
         * No list has an initializer, so a category absent from the data reads as null rather than
         * as an empty list.
         */
        private List<ListBean> feedbackContentList;
        private List<ListBean> introductiveServiceList;
        private List<ListBean> meetList;
        private List<ListBean> personalFriendshipList;
        private List<ListBean> productOrderList;
        private List<ListBean> recommendFriendList;
        private List<ListBean> solveITList;
        private List<ListBean> useServiceList;
        private List<ListBean> wxInfoList;

        /**
         * Each list getter hands back the stored list itself, not a copy, so adding or removing
         * elements through it changes this DataBean.
         */
        public List<ListBean> getFeedbackContentList() {
            return feedbackContentList;
        }

        public List<ListBean> getIntroductiveServiceList() {
            return introductiveServiceList;
        }

        public List<ListBean> getMeetList() {
            return meetList;
        }

        public List<ListBean> getPersonalFriendshipList() {
            return personalFriendshipList;
        }

        public List<ListBean> getProductOrderList() {
            return productOrderList;
        }

        public List<ListBean> getRecommendFriendList() {
            return recommendFriendList;
        }

        /**
         * Under JavaBeans naming, getSolveITList and setSolveITList map to a property named
         * solveITList, which matches the field name exactly.
         */
        public List<ListBean> getSolveITList() {
            return solveITList;
        }

        public List<ListBean> getUseServiceList() {
            return useServiceList;
        }

        public List<ListBean> getWxInfoList() {
            return wxInfoList;
        }

        /**
         * Setters store the passed list reference as is. Passing null clears the category, and
         * later changes to the caller's list show here.
         */
        public void setFeedbackContentList(List<ListBean> feedbackContentList) {
            this.feedbackContentList = feedbackContentList;
        }

        public void setIntroductiveServiceList(List<ListBean> introductiveServiceList) {
            this.introductiveServiceList = introductiveServiceList;
        }

        public void setMeetList(List<ListBean> meetList) {
            this.meetList = meetList;
        }

        public void setPersonalFriendshipList(List<ListBean> personalFriendshipList) {
            this.personalFriendshipList = personalFriendshipList;
        }

        public void setProductOrderList(List<ListBean> productOrderList) {
            this.productOrderList = productOrderList;
        }

        public void setRecommendFriendList(List<ListBean> recommendFriendList) {
            this.recommendFriendList = recommendFriendList;
        }

        public void setSolveITList(List<ListBean> solveITList) {
            this.solveITList = solveITList;
        }

        public void setUseServiceList(List<ListBean> useServiceList) {
            this.useServiceList = useServiceList;
        }

        public void setWxInfoList(List<ListBean> wxInfoList) {
            this.wxInfoList = wxInfoList;
        }

        /**
         * One flat record type is reused by all nine lists. Fields belonging to other categories
         * are left at their defaults: null for objects and 0 for the three primitive longs.
         */
        public static class ListBean implements Serializable{

            private String customerName; //客户名字
            private String createTime; //创建时间
            private String createUserName; //创建人名字
            private String updateTime; //更新时间
            private String introductiveImgUrl; //顾问介绍内容图片地址
            private String introductiveServiceContent; //介绍服务内容
            private String introductiveTime; //顾问引荐时间
            private String meetTime; //见面时间
            private String meetAddress; //见面地址
            private String meetMatters; //见面事项
            /**
             * wechatList is a single String, not a collection, so any list structure in it must be
             * parsed from the text by the reader.
             */
            private String wechatList; //微信有问题列表
            private String personalFriendshipImgUrl; //个人交友图片
            private String personalFriendshipType; //个人交友类型
            private String personalFriendshipTypeName; //个人交友类型
            private String recommendTime; //推荐时间
            private String recommendPeopleName; //推荐人姓名
            private String recommendPeopleTel; //推荐人电话
            private String orderedTime; //订单签约时间
            private String productName; //商品名称
            /**
             * paidAmount, itPersonNum and solveNum hold numbers as Strings, so a reader needing
             * arithmetic must parse them and handle empty or non-numeric text.
             */
            private String paidAmount; //累计付款首期
            private String joinTime; //入会时间
            private String itPersonNum; //IT人员数量
            private String feedbackImgUrl; //提出的反馈图片
            private String futureDeviceNeeds; //未来设备需求
            private String feedbackTypeName; //反馈类型名称
            /**
             * feedbackType and personalFriendshipType are Strings, while feedbackMethodType,
             * solveType, type and recommendPeopleRelationType are Short codes. Every code and type
             * field except type has a parallel Name String for display.
             */
            private String feedbackType; //反馈类型
            private String solveTypeName; //解决类型名称
            private String solveNum; //解决次数
            private String solveImgUrl; //解决图片地址
            private String feedbackTime; //反馈时间
            private String solveTime; //解决时间
            private String no; //订单公司
            private String companyInfo; //公司详情
            private String contactNameWx; //微信联系人名字
            private String deviceScale; //客户规模
            /**
             * customerId, masterRecordId and id are primitive long and default to 0, so 0 also
             * stands for absent. contactIdWx, contactId, updateUser and createUser are Long and
             * may be null.
             */
            private long customerId; //客户id
            private Long contactIdWx;   //微信可用联系人id
            private Long contactId;   //联系人id
            private Long updateUser;   //更新人id
            private Short recommendPeopleRelationType; //推荐人关系
            private String recommendPeopleRelationTypeName; //推荐人关系
            private long masterRecordId; //主id
            private Short solveType; //解决类型
            private Short type; //记录类型 0微信/QQ，1井道，2见面，3引荐，4IT环境，5初次下单或续租，6客户反馈
            private Short feedbackMethodType; //反馈渠道
            private long id; //id
            private String feedbackMethodTypeName; //反馈渠道名称
            private Long createUser; //创建人id


            public String getCompanyInfo() {
                return companyInfo;
            }

            /**
             * Returns a Long that may be null. Assigning it straight to a long unboxes it and
             * throws NullPointerException when it is null.
             */
            public Long getContactId() {
                return contactId;
            }

            /**
             * contactIdWx is separate from contactId; the two are set and read independently and
             * nothing links them.
             */
            public Long getContactIdWx() {
                return contactIdWx;
            }

            public String getContactNameWx() {
                return contactNameWx;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Long getCreateUser() {
                return createUser;
            }

            /**
             * Returns the creator's display name as stored. It is not looked up from createUser,
             * so the two may differ.
             */
            public String getCreateUserName() {
                return createUserName;
            }

            /**
             * Returns a primitive, so a record without a customer id reports 0 rather than null.
             */
            public long getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getDeviceScale() {
                return deviceScale;
            }

            public String getFeedbackImgUrl() {
                return feedbackImgUrl;
            }

            /**
             * Returns a Short that may be null. Compare it with equals or after shortValue(),
             * because == between two Short objects compares references.
             */
            public Short getFeedbackMethodType() {
                return feedbackMethodType;
            }

            public String getFeedbackMethodTypeName() {
                return feedbackMethodTypeName;
            }

            public String getFeedbackTime() {
                return feedbackTime;
            }

            /**
             * Returns the String form of the feedback type, which is not a numeric Short like
             * feedbackMethodType.
             */
            public String getFeedbackType() {
                return feedbackType;
            }

            public String getFeedbackTypeName() {
                return feedbackTypeName;
            }

            public String getFutureDeviceNeeds() {
                return futureDeviceNeeds;
            }

            public long getId() {
                return id;
            }

            public String getIntroductiveImgUrl() {
                return introductiveImgUrl;
            }

            public String getIntroductiveServiceContent() {
                return introductiveServiceContent;
            }

            public String getIntroductiveTime() {
                return introductiveTime;
            }

            public String getItPersonNum() {
                return itPersonNum;
            }

            public String getJoinTime() {
                return joinTime;
            }

            /**
             * masterRecordId reads 0 when never set, and no method here relates it to id.
             */
            public long getMasterRecordId() {
                return masterRecordId;
            }

            public String getMeetAddress() {
                return meetAddress;
            }

            public String getMeetMatters() {
                return meetMatters;
            }

            public String getMeetTime() {
                return meetTime;
            }

            /**
             * getNo and setNo follow bean naming for a property called no, and the returned String
             * may be null.
             */
            public String getNo() {
                return no;
            }

            public String getOrderedTime() {
                return orderedTime;
            }

            /**
             * Returns the stored text unchanged, for example "1200.50" exactly as written, with no
             * numeric formatting or rounding.
             */
            public String getPaidAmount() {
                return paidAmount;
            }

            public String getPersonalFriendshipImgUrl() {
                return personalFriendshipImgUrl;
            }

            public String getPersonalFriendshipType() {
                return personalFriendshipType;
            }

            public String getPersonalFriendshipTypeName() {
                return personalFriendshipTypeName;
            }

            public String getProductName() {
                return productName;
            }

            public String getRecommendPeopleName() {
                return recommendPeopleName;
            }

            /**
             * Returns the Short code. The readable label comes from
             * getRecommendPeopleRelationTypeName, which is set separately, and nothing here keeps
             * the two in step.
             */
            public Short getRecommendPeopleRelationType() {
                return recommendPeopleRelationType;
            }

            public String getRecommendPeopleRelationTypeName() {
                return recommendPeopleRelationTypeName;
            }

            public String getRecommendPeopleTel() {
                return recommendPeopleTel;
            }

            /**
             * recommendTime, like the other time fields, is returned exactly as stored, with no
             * parsing or time-zone handling.
             */
            public String getRecommendTime() {
                return recommendTime;
            }

            public String getSolveImgUrl() {
                return solveImgUrl;
            }

            public String getSolveNum() {
                return solveNum;
            }

            public String getSolveTime() {
                return solveTime;
            }

            public Short getSolveType() {
                return solveType;
            }

            public String getSolveTypeName() {
                return solveTypeName;
            }

            /**
             * Returns the Short record-kind tag, which is null when never set. Switch on it only
             * after a null check, because switching on a null Short throws NullPointerException.
             */
            public Short getType() {
                return type;
            }

            /**
             * updateTime and createTime are plain Strings. Their format is whatever was assigned,
             * and this class neither parses nor orders them.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public Long getUpdateUser() {
                return updateUser;
            }

            public String getWechatList() {
                return wechatList;
            }

            public void setCompanyInfo(String companyInfo) {
                this.companyInfo = companyInfo;
            }

            public void setContactId(Long contactId) {
                this.contactId = contactId;
            }

            public void setContactIdWx(Long contactIdWx) {
                this.contactIdWx = contactIdWx;
            }

            public void setContactNameWx(String contactNameWx) {
                this.contactNameWx = contactNameWx;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Takes a Long, so null is accepted and clears the creator id.
             */
            public void setCreateUser(Long createUser) {
                this.createUser = createUser;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            /**
             * Takes a primitive long, so passing a null Long unboxes it and throws
             * NullPointerException.
             */
            public void setCustomerId(long customerId) {
                this.customerId = customerId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setDeviceScale(String deviceScale) {
                this.deviceScale = deviceScale;
            }

            public void setFeedbackImgUrl(String feedbackImgUrl) {
                this.feedbackImgUrl = feedbackImgUrl;
            }

            /**
             * Takes a Short, so an int literal needs a cast, as in setFeedbackMethodType((short)
             * 1). Without the cast the call does not compile.
             */
            public void setFeedbackMethodType(Short feedbackMethodType) {
                this.feedbackMethodType = feedbackMethodType;
            }

            public void setFeedbackMethodTypeName(String feedbackMethodTypeName) {
                this.feedbackMethodTypeName = feedbackMethodTypeName;
            }

            public void setFeedbackTime(String feedbackTime) {
                this.feedbackTime = feedbackTime;
            }

            public void setFeedbackType(String feedbackType) {
                this.feedbackType = feedbackType;
            }

            public void setFeedbackTypeName(String feedbackTypeName) {
                this.feedbackTypeName = feedbackTypeName;
            }

            public void setFutureDeviceNeeds(String futureDeviceNeeds) {
                this.futureDeviceNeeds = futureDeviceNeeds;
            }

            /**
             * Overwrites id with no check for 0, negative values or duplicates across the lists.
             */
            public void setId(long id) {
                this.id = id;
            }

            public void setIntroductiveImgUrl(String introductiveImgUrl) {
                this.introductiveImgUrl = introductiveImgUrl;
            }

            public void setIntroductiveServiceContent(String introductiveServiceContent) {
                this.introductiveServiceContent = introductiveServiceContent;
            }

            public void setIntroductiveTime(String introductiveTime) {
                this.introductiveTime = introductiveTime;
            }

            public void setItPersonNum(String itPersonNum) {
                this.itPersonNum = itPersonNum;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }

            /**
             * Like setId, this takes a primitive long and cannot store null, so a missing master
             * id can only be represented by some long value such as 0.
             */
            public void setMasterRecordId(long masterRecordId) {
                this.masterRecordId = masterRecordId;
            }

            public void setMeetAddress(String meetAddress) {
                this.meetAddress = meetAddress;
            }

            public void setMeetMatters(String meetMatters) {
                this.meetMatters = meetMatters;
            }

            public void setMeetTime(String meetTime) {
                this.meetTime = meetTime;
            }

            /**
             * Stores the String as given, so empty and null are kept as different values.
             */
            public void setNo(String no) {
                this.no = no;
            }


            public void setOrderedTime(String orderedTime) {
                this.orderedTime = orderedTime;
            }

            /**
             * There is no validation: a non-numeric string is stored just like "300".
             */
            public void setPaidAmount(String paidAmount) {
                this.paidAmount = paidAmount;
            }

            public void setPersonalFriendshipImgUrl(String personalFriendshipImgUrl) {
                this.personalFriendshipImgUrl = personalFriendshipImgUrl;
            }

            public void setPersonalFriendshipType(String personalFriendshipType) {
                this.personalFriendshipType = personalFriendshipType;
            }

            public void setPersonalFriendshipTypeName(String personalFriendshipTypeName) {
                this.personalFriendshipTypeName = personalFriendshipTypeName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setRecommendPeopleName(String recommendPeopleName) {
                this.recommendPeopleName = recommendPeopleName;
            }

            /**
             * Sets only the code. setRecommendPeopleRelationTypeName must be called separately to
             * keep the label matching.
             */
            public void setRecommendPeopleRelationType(Short recommendPeopleRelationType) {
                this.recommendPeopleRelationType = recommendPeopleRelationType;
            }

            public void setRecommendPeopleRelationTypeName(String recommendPeopleRelationTypeName) {
                this.recommendPeopleRelationTypeName = recommendPeopleRelationTypeName;
            }

            public void setRecommendPeopleTel(String recommendPeopleTel) {
                this.recommendPeopleTel = recommendPeopleTel;
            }

            public void setRecommendTime(String recommendTime) {
                this.recommendTime = recommendTime;
            }

            public void setSolveImgUrl(String solveImgUrl) {
                this.solveImgUrl = solveImgUrl;
            }

            public void setSolveNum(String solveNum) {
                this.solveNum = solveNum;
            }

            public void setSolveTime(String solveTime) {
                this.solveTime = solveTime;
            }

            /**
             * Sets only solveType; solveTypeName and solveNum stay as they were.
             */
            public void setSolveType(Short solveType) {
                this.solveType = solveType;
            }

            public void setSolveTypeName(String solveTypeName) {
                this.solveTypeName = solveTypeName;
            }

            /**
             * Accepts any Short, including null. Values outside the codes listed on the type field
             * are stored without complaint.
             */
            public void setType(Short type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(Long updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Replaces the whole wechatList text in one step; there is no method to append a
             * single entry.
             */
            public void setWechatList(String wechatList) {
                this.wechatList = wechatList;
            }
        }
    }
}
