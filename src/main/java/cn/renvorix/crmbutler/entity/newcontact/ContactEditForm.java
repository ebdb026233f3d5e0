/*
 * Holds the data of one contact being edited: identity, location, schooling, phone numbers, work
 * history, employer and post, personal traits, family members, and sales and deal contact details.
 * It is a plain serializable bean with no logic. Getters and setters assign and return field
 * references directly, so lists are shared with the caller rather than copied. Several values come
 * in paired forms, such as an ID next to a display name, or phone numbers both as one string and
 * as a list, and nothing in the class keeps the two sides consistent.
 */
package cn.renvorix.crmbutler.entity.newcontact;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization also writes the ResumeItem and
 * FamilyMemberInfo elements in its lists. Those types must be serializable too, or writing a
 * filled form fails with NotSerializableException.
 */
public class ContactEditForm implements Serializable{
    private Long contactsId;//联系人ID
    private String contactName;//联系人姓名
    /**
     * Boxed Integer, like the other ID fields, so null can mean no value was chosen. Unboxing it
     * to int without a null check throws NullPointerException.
     */
    private Integer sexId;
    private String sexName;//性别名称
    private Long provinceId;//省份ID
    private Long cityId;//城市ID
    /**
     * Stored as a plain String, like birthday. No date format is checked here, so any text the
     * caller sets is kept unchanged.
     */
    private String inTime;
    private String graduationAddress;//毕业院校
    /**
     * The phone numbers are also held as a list in phonelist. Setting one leaves the other
     * untouched, so code that changes numbers must update whichever form its reader uses.
     */
    private String phoneListStr;//手机号
    private String email;
    private List<ResumeItem> resumeListStr;//工作履历
    private Integer powerId;//决策力ID
    private String powerName;//决策力名称
    /**
     * Only an ID is kept for intent. There is no matching name field, unlike the powerId and
     * powerName pair above.
     */
    private Integer meetWill;//意向度ID
    private String achievements;//业绩

    /**
     * Long, like contactsId and the location IDs, while the post, level and work-time IDs are
     * Integer, so callers must pass the matching boxed type.
     */
    private Long costomerId;//所属机构ID
    private String costomerName;//所属机构名称
    private Integer postId;	//岗位ID
    private String postName;	//岗位名称
    private Integer postLevelId;	//阶段ID
    private String postLevelName;	//阶段名称
    private String departmentName;//部门名称
    private String promotion;	//晋升机制

    /**
     * Hobby and character IDs and names are each single Strings rather than lists. The class does
     * not split or validate them.
     */
    private String hobbyIds;//兴趣爱好
    private String hobbyNames;	//兴趣爱好名称
    private Integer marriageId;	//婚姻状态id
    private String marriageName;	//婚姻状态名称
    private String homeStr;
    private String liveAddress;
    private String careerPlanning;	//事业规划
    private String characterIds;//性格特征
    private String characterNames;	//性格特征名称
    private String tabooStr;	//禁忌
    private String mark;	//备注
    private String wechat;//微信号

    private Integer workTimeId;//实际工作时长ID
    private String workTimeName;	//实际工作时长名称

    private String birthday;	//生日

    private List<String> phonelist;//手机号

    private List<FamilyMemberInfo> familyInformationListStr;//家庭信息
    private String workTimeOtherName;//实际工作时长自定义名称

    /**
     * Held next to phonelist so a caller can compare numbers before and after an edit. The form
     * itself does no comparison.
     */
    private List<String> modifyPhonelist;//修改之前的手机列表

    /**
     * The four sale fields form one group: an ID and value, plus a separate ID and value for a
     * custom entry. The class does not check which of the two pairs is filled.
     */
    private Integer concatTypeSaleid;	//联系方式销售
    private String concatTypeSaleValue;	//联系方式销售名称
    private Integer concatTypeSaleOtherId;	//联系方式销售自定义名称ID
    private String concatTypeSaleOtherValue;// 联系方式销售自定义名称

    /**
     * Same layout of ID, value and custom entry as the sale group above, applied to deal
     * information.
     */
    private Integer concatTypeSuccessid;	//成交信息ID
    private String concatTypeSuccessValue;	//成交信息
    private Integer concatTypeSuccessOtherId;	//成交信息自定义名称ID
    private String concatTypeSuccessOtherValue;// 成交信息自定义名称

    public String getPhoneListStr() {
        return phoneListStr;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing numbers through it changes
     * this form.
     */
    public List<String> getPhonelist() {
        return phonelist;
    }

    public Integer getPostId() {
        return postId;
    }

    public Integer getPostLevelId() {
        return postLevelId;
    }

    public Integer getPowerId() {
        return powerId;
    }

    public String getPromotion() {
        return promotion;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public List<ResumeItem> getResumeListStr() {
        return resumeListStr;
    }

    public Integer getSexId() {
        return sexId;
    }

    public String getTabooStr() {
        return tabooStr;
    }

    public String getWechat() {
        return wechat;
    }

    public Integer getWorkTimeId() {
        return workTimeId;
    }

    public String getWorkTimeOtherName() {
        return workTimeOtherName;
    }

    public String getAchievements() {
        return achievements;
    }

    public void setConcatTypeSaleOtherId(Integer concatTypeSaleOtherId) {
        this.concatTypeSaleOtherId = concatTypeSaleOtherId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setAchievements(String achievements) {
        this.achievements = achievements;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this form.
     */
    public void setFamilyInformationListStr(List<FamilyMemberInfo> familyInformationListStr) {
        this.familyInformationListStr = familyInformationListStr;
    }

    public void setConcatTypeSaleid(Integer concatTypeSaleid) {
        this.concatTypeSaleid = concatTypeSaleid;
    }

    public void setContactsId(Long contactsId) {
        this.contactsId = contactsId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setModifyPhonelist(List<String> modifyPhonelist) {
        this.modifyPhonelist = modifyPhonelist;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setConcatTypeSuccessOtherId(Integer concatTypeSuccessOtherId) {
        this.concatTypeSuccessOtherId = concatTypeSuccessOtherId;
    }

    public void setCostomerId(Long costomerId) {
        this.costomerId = costomerId;
    }

    public void setCostomerName(String costomerName) {
        this.costomerName = costomerName;
    }

    public void setCareerPlanning(String careerPlanning) {
        this.careerPlanning = careerPlanning;
    }

    public void setPhonelist(List<String> phonelist) {
        this.phonelist = phonelist;
    }

    public String getCareerPlanning() {
        return careerPlanning;
    }

    public void setConcatTypeSuccessid(Integer concatTypeSuccessid) {
        this.concatTypeSuccessid = concatTypeSuccessid;
    }

    /**
     * Accepts null. getResumeListStr then returns null, so readers must check before iterating.
     */
    public void setResumeListStr(List<ResumeItem> resumeListStr) {
        this.resumeListStr = resumeListStr;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCharacterIds(String characterIds) {
        this.characterIds = characterIds;
    }

    public String getCharacterIds() {
        return characterIds;
    }

    public void setMarriageId(Integer marriageId) {
        this.marriageId = marriageId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setMeetWill(Integer meetWill) {
        this.meetWill = meetWill;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Integer getConcatTypeSaleOtherId() {
        return concatTypeSaleOtherId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getConcatTypeSaleid() {
        return concatTypeSaleid;
    }

    public void setPostLevelId(Integer postLevelId) {
        this.postLevelId = postLevelId;
    }

    public void setGraduationAddress(String graduationAddress) {
        this.graduationAddress = graduationAddress;
    }

    public Integer getConcatTypeSuccessOtherId() {
        return concatTypeSuccessOtherId;
    }

    public void setPowerId(Integer powerId) {
        this.powerId = powerId;
    }

    public void setHobbyIds(String hobbyIds) {
        this.hobbyIds = hobbyIds;
    }

    public Integer getConcatTypeSuccessid() {
        return concatTypeSuccessid;
    }

    public void setSexId(Integer sexId) {
        this.sexId = sexId;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getContactName() {
        return contactName;
    }

    public void setWorkTimeId(Integer workTimeId) {
        this.workTimeId = workTimeId;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    /**
     * Returns null until setContactsId is called, since the field has no initial value.
     */
    public Long getContactsId() {
        return contactsId;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Long getCostomerId() {
        return costomerId;
    }

    public void setPhoneListStr(String phoneListStr) {
        this.phoneListStr = phoneListStr;
    }

    public String getCostomerName() {
        return costomerName;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setTabooStr(String tabooStr) {
        this.tabooStr = tabooStr;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setWorkTimeOtherName(String workTimeOtherName) {
        this.workTimeOtherName = workTimeOtherName;
    }

    public List<FamilyMemberInfo> getFamilyInformationListStr() {
        return familyInformationListStr;
    }

    public String getGraduationAddress() {
        return graduationAddress;
    }

    public String getHobbyIds() {
        return hobbyIds;
    }

    public String getInTime() {
        return inTime;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getMark() {
        return mark;
    }

    public Integer getMarriageId() {
        return marriageId;
    }

    public Integer getMeetWill() {
        return meetWill;
    }

    /**
     * Like the other list getters, returns null if the list was never set, and otherwise the very
     * list passed to setModifyPhonelist.
     */
    public List<String> getModifyPhonelist() {
        return modifyPhonelist;
    }
}
