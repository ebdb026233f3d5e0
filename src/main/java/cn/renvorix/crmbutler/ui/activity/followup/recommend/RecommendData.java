/*
 * Holds the values of one referrer follow-up form as a mutable bean with a getter and setter per
 * field and no checks. The activity creates it in onCreate, fills it from launch extras and the
 * loaded detail, writes the picked time and relation code into it, copies edited text in on submit
 * and passes it to the request builder.
 */
package cn.renvorix.crmbutler.ui.activity.followup.recommend;

public class RecommendData {
    /**
     * Set to -1 for a new record; the ids stay 0 only until onCreate assigns them.
     */
    private long followUpId;        //跟进记录ID
    private long customerId;        //客户ID
    private long contactId;         //联系人ID

    /**
     * Kept as a formatted string, not a time value; the activity parses it when opening the picker
     * and fills in the current time when it is blank.
     */
    private String recommendTime;       //推荐时间
    /**
     * -1 means no relation chosen; submit refuses to send while it is still -1, and a loaded
     * record or a sheet pick replaces it.
     */
    private int relationType = -1;      //推荐人关系
    /**
     * Filled only from a loaded detail and read only to label the relationship view; a sheet pick
     * changes relationType but leaves this name as it was.
     */
    private String relationTypeName;    //推荐人关系名称
    private String peopleName;          //推荐人姓名
    private String peopleTel;           //推荐人电话

    private String companyInfo;         //公司信息
    /**
     * These three fields hold free text from the EditTexts, not numbers, so no range is enforced.
     */
    private String itPopulation;        //IT人员数量
    private String existingScale;       //现有设备规模
    private String futureDeviceNeeds;   //未来可能的设备需求

    public long getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(long followUpId) {
        this.followUpId = followUpId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getRelationTypeName() {
        return relationTypeName;
    }

    public void setRelationTypeName(String relationTypeName) {
        this.relationTypeName = relationTypeName;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getPeopleTel() {
        return peopleTel;
    }

    public void setPeopleTel(String peopleTel) {
        this.peopleTel = peopleTel;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getItPopulation() {
        return itPopulation;
    }

    public void setItPopulation(String itPopulation) {
        this.itPopulation = itPopulation;
    }

    public String getExistingScale() {
        return existingScale;
    }

    public void setExistingScale(String existingScale) {
        this.existingScale = existingScale;
    }

    public String getFutureDeviceNeeds() {
        return futureDeviceNeeds;
    }

    public void setFutureDeviceNeeds(String futureDeviceNeeds) {
        this.futureDeviceNeeds = futureDeviceNeeds;
    }
}
