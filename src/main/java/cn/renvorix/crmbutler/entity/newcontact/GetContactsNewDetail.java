/*
 * Response type for a contact's detail: it extends CommonResponse and carries one DataBean in
 * data, read through getData. DataBean is a flat serializable record of the contact's profile,
 * organisation, career, personal traits, sales status, contact channels and a list of
 * CallLimitInfo entries. Coded values mostly come as a numeric field plus a matching String field
 * for display. Contact channels come both as lists and as single strings. Nothing here computes,
 * validates or links fields; each accessor only stores or returns its field.
 */
package cn.renvorix.crmbutler.entity.newcontact;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.trace.CallLimitInfo;

import java.io.Serializable;
import java.util.List;

public class GetContactsNewDetail extends CommonResponse implements Serializable {

    /**
     * Has a getter but no setter, so no method can assign it. It stays null unless something fills
     * it by field access, such as reflection.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so it can be instantiated on its own, without an enclosing
     * GetContactsNewDetail object.
     */
    public static class DataBean implements Serializable {

        /**
         * The Long ids, like customerId, renewId and userId, are boxed and stay null when absent,
         * so unbox them only after a null check.
         */
        private Long id;
        private String name;
        private Integer gender;
        /**
         * Separate from the birthday field declared further down. Each has its own getter and
         * setter and neither copies the other, so a reader must pick which one is filled.
         */
        private String brithDay;
        private String college;
        /**
         * This is an Integer here but a Long in ContactEditForm, so moving province and city ids
         * between the two needs a conversion.
         */
        private Integer provinceId;
        private String provinceStr;
        private Integer cityId;
        private String cityStr;
        /**
         * Unlike most coded fields, nature is itself a String, with natureStr beside it.
         */
        private String nature;
        private String natureStr;
        private Long customerId;
        private String customerName;
        private Long renewId;
        /**
         * Short rather than Integer, so an int must be cast before it is set, as in
         * setRelationId((short) code). Values outside -32768 to 32767 cannot be held.
         */
        private Short relationId;
        private String relationName;
        /**
         * Three views of one work-time value: the numeric workTime, its label workTimeStr, and
         * workTimeDesc as free text. They are set independently.
         */
        private Integer workTime;
        private String workTimeStr;
        private Integer rank;
        private String rankStr;
        /**
         * post is the numeric code, while postName and postNameStr are two separate Strings with
         * separate accessors and no link between them.
         */
        private Integer post;
        private String postName;
        /**
         * dataSource, position, department and promotionMechanism are free-text Strings with no
         * code field beside them.
         */
        private String dataSource;
        private String workTimeDesc;
        private String position;
        private String department;
        private String promotionMechanism;
        /**
         * Channel data appears twice: as single Strings (emailListStr, phoneListStr, wechatList)
         * and as List<String> fields further down. Neither form is derived from the other.
         */
        private String emailListStr;
        private String phoneListStr;
        private String hobby;
        /**
         * hobby is a String while maritalStatus is an Integer code; each has its own separate Str
         * label field.
         */
        private Integer maritalStatus;
        private String wechatList;
        private String taboo;
        private String hobbyStr;
        private String maritalStatusStr;
        /**
         * decisionMake has a decisionMakeStr label, but meetDegree has no label field beside it.
         */
        private Integer decisionMake;
        private String decisionMakeStr;
        private Integer meetDegree;
        private String description;
        /**
         * entryTime, latestTracedTime and createdTime are plain Strings. No date parsing happens
         * here, so their format is whatever the sender used.
         */
        private String entryTime;
        /**
         * saleType and customersucessType each have a String label and a separate invalid-type
         * Integer; all of these are independent fields.
         */
        private Integer saleType;
        private Integer customersucessType;
        private String careerPlan;
        private String meritsCompose;
        private Integer saleInvalidType;
        private String customersucessTypeStr;
        private String saleTypeStr;
        private Integer customersucessInvalidType;
        private String liveAddress;
        private String latestTracedTime;
        private String createdTime;
        private Long userId;
        private String postNameStr;
        /**
         * Each list is stored and returned by reference and is null, not empty, when never set, so
         * check for null before iterating.
         */
        private List<String> emailList;
        private List<String> phoneList;
        private List<String> faxList;
        private List<String> qqList;
        private List<String> mobileList;
        private List<String> mblogList;
        /**
         * Holds CallLimitInfo objects from the trace package. As with the other lists, the getter
         * returns the same instance the setter received.
         */
        private List<CallLimitInfo> callRulesList;

        /**
         * Reads the birthday field declared just below; Java allows a method to use a field
         * declared later in the class body.
         */
        public String getBirthday() {
            return birthday;
        }

        private String birthday;//生日


        public String getBrithDay() {
            return brithDay;
        }

        public List<CallLimitInfo> getCallRulesList() {
            return callRulesList;
        }

        public String getCareerPlan() {
            return careerPlan;
        }

        public Integer getCityId() {
            return cityId;
        }

        public String getCityStr() {
            return cityStr;
        }

        public String getCollege() {
            return college;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public Long getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public Integer getCustomersucessInvalidType() {
            return customersucessInvalidType;
        }

        public Integer getCustomersucessType() {
            return customersucessType;
        }

        public String getCustomersucessTypeStr() {
            return customersucessTypeStr;
        }

        public String getDataSource() {
            return dataSource;
        }

        public Integer getDecisionMake() {
            return decisionMake;
        }

        public String getDecisionMakeStr() {
            return decisionMakeStr;
        }

        public String getDepartment() {
            return department;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getEmailList() {
            return emailList;
        }

        public String getEmailListStr() {
            return emailListStr;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public List<String> getFaxList() {
            return faxList;
        }

        /**
         * Gender comes only as an Integer code; DataBean has no matching String label field.
         */
        public Integer getGender() {
            return gender;
        }

        public String getHobby() {
            return hobby;
        }

        public String getHobbyStr() {
            return hobbyStr;
        }

        public Long getId() {
            return id;
        }

        public String getLatestTracedTime() {
            return latestTracedTime;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public Integer getMaritalStatus() {
            return maritalStatus;
        }

        public String getMaritalStatusStr() {
            return maritalStatusStr;
        }

        public List<String> getMblogList() {
            return mblogList;
        }

        public Integer getMeetDegree() {
            return meetDegree;
        }

        public String getMeritsCompose() {
            return meritsCompose;
        }

        public List<String> getMobileList() {
            return mobileList;
        }

        public String getName() {
            return name;
        }

        public String getNature() {
            return nature;
        }

        public String getNatureStr() {
            return natureStr;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        public String getPhoneListStr() {
            return phoneListStr;
        }

        public String getPosition() {
            return position;
        }

        public Integer getPost() {
            return post;
        }

        public String getPostName() {
            return postName;
        }

        public String getPostNameStr() {
            return postNameStr;
        }

        public String getPromotionMechanism() {
            return promotionMechanism;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public String getProvinceStr() {
            return provinceStr;
        }

        public List<String> getQqList() {
            return qqList;
        }

        public Integer getRank() {
            return rank;
        }

        public String getRankStr() {
            return rankStr;
        }

        /**
         * Returns the boxed Short. Comparing it with an int through == unboxes it and throws
         * NullPointerException when it is unset.
         */
        public Short getRelationId() {
            return relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public Long getRenewId() {
            return renewId;
        }

        public Integer getSaleInvalidType() {
            return saleInvalidType;
        }

        public Integer getSaleType() {
            return saleType;
        }

        public String getSaleTypeStr() {
            return saleTypeStr;
        }

        public String getTaboo() {
            return taboo;
        }

        public Long getUserId() {
            return userId;
        }

        public String getWechatList() {
            return wechatList;
        }

        public Integer getWorkTime() {
            return workTime;
        }

        public String getWorkTimeDesc() {
            return workTimeDesc;
        }

        public String getWorkTimeStr() {
            return workTimeStr;
        }

        /**
         * Writes only birthday; brithDay keeps its own value.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBrithDay(String brithDay) {
            this.brithDay = brithDay;
        }

        /**
         * Keeps the caller's list as given, so later edits to that list show through
         * getCallRulesList.
         */
        public void setCallRulesList(List<CallLimitInfo> callRulesList) {
            this.callRulesList = callRulesList;
        }

        public void setCareerPlan(String careerPlan) {
            this.careerPlan = careerPlan;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public void setCityStr(String cityStr) {
            this.cityStr = cityStr;
        }

        public void setCollege(String college) {
            this.college = college;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setCustomerId(Long customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomersucessInvalidType(Integer customersucessInvalidType) {
            this.customersucessInvalidType = customersucessInvalidType;
        }

        public void setCustomersucessType(Integer customersucessType) {
            this.customersucessType = customersucessType;
        }

        public void setCustomersucessTypeStr(String customersucessTypeStr) {
            this.customersucessTypeStr = customersucessTypeStr;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setDecisionMake(Integer decisionMake) {
            this.decisionMake = decisionMake;
        }

        public void setDecisionMakeStr(String decisionMakeStr) {
            this.decisionMakeStr = decisionMakeStr;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmailList(List<String> emailList) {
            this.emailList = emailList;
        }

        public void setEmailListStr(String emailListStr) {
            this.emailListStr = emailListStr;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public void setFaxList(List<String> faxList) {
            this.faxList = faxList;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setHobbyStr(String hobbyStr) {
            this.hobbyStr = hobbyStr;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLatestTracedTime(String latestTracedTime) {
            this.latestTracedTime = latestTracedTime;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public void setMaritalStatus(Integer maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMaritalStatusStr(String maritalStatusStr) {
            this.maritalStatusStr = maritalStatusStr;
        }

        public void setMblogList(List<String> mblogList) {
            this.mblogList = mblogList;
        }

        public void setMeetDegree(Integer meetDegree) {
            this.meetDegree = meetDegree;
        }

        public void setMeritsCompose(String meritsCompose) {
            this.meritsCompose = meritsCompose;
        }

        public void setMobileList(List<String> mobileList) {
            this.mobileList = mobileList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public void setNatureStr(String natureStr) {
            this.natureStr = natureStr;
        }

        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        public void setPhoneListStr(String phoneListStr) {
            this.phoneListStr = phoneListStr;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPost(Integer post) {
            this.post = post;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setPostNameStr(String postNameStr) {
            this.postNameStr = postNameStr;
        }

        public void setPromotionMechanism(String promotionMechanism) {
            this.promotionMechanism = promotionMechanism;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceStr(String provinceStr) {
            this.provinceStr = provinceStr;
        }

        public void setQqList(List<String> qqList) {
            this.qqList = qqList;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public void setRankStr(String rankStr) {
            this.rankStr = rankStr;
        }

        public void setRelationId(Short relationId) {
            this.relationId = relationId;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public void setRenewId(Long renewId) {
            this.renewId = renewId;
        }

        public void setSaleInvalidType(Integer saleInvalidType) {
            this.saleInvalidType = saleInvalidType;
        }

        public void setSaleType(Integer saleType) {
            this.saleType = saleType;
        }

        public void setSaleTypeStr(String saleTypeStr) {
            this.saleTypeStr = saleTypeStr;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        /**
         * wechatList takes one String, unlike qqList and the other channels, which are
         * List<String>.
         */
        public void setWechatList(String wechatList) {
            this.wechatList = wechatList;
        }

        public void setWorkTime(Integer workTime) {
            this.workTime = workTime;
        }

        public void setWorkTimeDesc(String workTimeDesc) {
            this.workTimeDesc = workTimeDesc;
        }

        /**
         * Changing the label does not change workTime or workTimeDesc.
         */
        public void setWorkTimeStr(String workTimeStr) {
            this.workTimeStr = workTimeStr;
        }
    }
}
