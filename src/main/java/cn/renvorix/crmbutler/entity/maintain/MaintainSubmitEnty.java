/*
 * Holds one maintenance submission as plain mutable data: an outer object owning three single
 * sub-objects, two lists of sub-objects and eight lists of strings, each reachable through its own
 * getter and setter. The five nested static classes are independent beans with no logic, so data
 * only moves in and out by direct field assignment and return. No constructor is declared
 * anywhere, so every reference field starts null and every primitive field starts at zero until a
 * setter runs. Nothing validates, copies or cross-checks values. Setters may be called in any
 * order, and a later call simply overwrites an earlier one.
 */
package cn.renvorix.crmbutler.entity.maintain;

import java.util.List;

/**
 * Submission body for a maintenance record, with its service, feedback, business and lease-back parts
 * and the attached file lists.
 */
public class MaintainSubmitEnty {
    /**
     * List of lease-back entries; stays null until setBackRentList runs, and an empty list is
     * stored as given, so callers must tell null apart from empty themselves.
     */
    private  List<BackRentBo> backRentList;
    /**
     * List of business entries; the stored reference is the caller's own list, so adding to it
     * after setBusinessBoList also changes what getBusinessBoList returns.
     */
    private List<BusinessBo> businessBoList;
    /**
     * File references for company activities; FeedbackRecordBo also carries a single
     * customerActivityFileId string, and nothing here keeps that field and this list in step.
     */
    private List<String> companyActivityFiles;
    /**
     * Single feedback part; null until set, so reading its fields through getFeedbackRecordBo()
     * without a null check throws NullPointerException on an unset submission.
     */
    private FeedbackRecordBo feedbackRecordBo;
    /**
     * High-opinion file strings, stored without any check on content, duplicates or length.
     */
    private List<String> highOpinionFiles;
    /**
     * Plain list of strings held beside the file lists; its entries are not inspected or parsed by
     * this class.
     */
    private List<String> presentRecordRelResultList;
    /**
     * Private activity file strings; they sit apart from
     * FeedbackRecordBo.customerPrivateActivityFileId, which holds only one string.
     */
    private List<String> privateActivityFiles;
    /**
     * Core record part, whose id is a Long, unlike the String ids used in ServiceRecordBo.
     */
    private RecordBo recordBo;
    /**
     * Files for the record itself; duplicate entries are kept as they are.
     */
    private List<String> recordFiles;
    /**
     * Gift file strings; ServiceRecordBo.giftFileId is a separate single string that nothing here
     * derives from this list.
     */
    private List<String> serviceGiftFiles;
    /**
     * Meal file strings, kept independent of ServiceRecordBo.mealFileId in the same way as the
     * gift files.
     */
    private List<String> serviceMealFiles;
    /**
     * Service part; null until set, like the other two single sub-objects.
     */
    private ServiceRecordBo serviceRecordBo;
    /**
     * Last of the eight string lists; like the others it is null until its setter runs.
     */
    private List<String> wechatFiles;

    /**
     * Returns the stored list itself rather than a copy, so callers that sort or clear the result
     * change this object.
     */
    public List<BackRentBo> getBackRentList() {
        return backRentList;
    }

    /**
     * Setters are declared in no fixed order and do not depend on one another; each only replaces
     * its own field.
     */
    public void setFeedbackRecordBo(FeedbackRecordBo feedbackRecordBo) {
        this.feedbackRecordBo = feedbackRecordBo;
    }

    public void setRecordBo(RecordBo recordBo) {
        this.recordBo = recordBo;
    }

    public void setServiceRecordBo(ServiceRecordBo serviceRecordBo) {
        this.serviceRecordBo = serviceRecordBo;
    }

    /**
     * Stores the given reference directly; passing null clears the list back to its unset state.
     */
    public void setBackRentList(List<BackRentBo> backRentList) {
        this.backRentList = backRentList;
    }

    public List<BusinessBo> getBusinessBoList() {
        return businessBoList;
    }

    public void setBusinessBoList(List<BusinessBo> businessBoList) {
        this.businessBoList = businessBoList;
    }

    public List<String> getCompanyActivityFiles() {
        return companyActivityFiles;
    }

    public void setCompanyActivityFiles(List<String> companyActivityFiles) {
        this.companyActivityFiles = companyActivityFiles;
    }

    public FeedbackRecordBo getFeedbackRecordBo() {
        return feedbackRecordBo;
    }

    public void setHighOpinionFiles(List<String> highOpinionFiles) {
        this.highOpinionFiles = highOpinionFiles;
    }

    public List<String> getHighOpinionFiles() {
        return highOpinionFiles;
    }

    public void setPresentRecordRelResultList(List<String> presentRecordRelResultList) {
        this.presentRecordRelResultList = presentRecordRelResultList;
    }

    public List<String> getPresentRecordRelResultList() {
        return presentRecordRelResultList;
    }

    public void setPrivateActivityFiles(List<String> privateActivityFiles) {
        this.privateActivityFiles = privateActivityFiles;
    }

    public List<String> getPrivateActivityFiles() {
        return privateActivityFiles;
    }

    public void setRecordFiles(List<String> recordFiles) {
        this.recordFiles = recordFiles;
    }

    public RecordBo getRecordBo() {
        return recordBo;
    }

    public void setServiceGiftFiles(List<String> serviceGiftFiles) {
        this.serviceGiftFiles = serviceGiftFiles;
    }

    public List<String> getRecordFiles() {
        return recordFiles;
    }

    public void setServiceMealFiles(List<String> serviceMealFiles) {
        this.serviceMealFiles = serviceMealFiles;
    }

    public List<String> getServiceGiftFiles() {
        return serviceGiftFiles;
    }

    public void setWechatFiles(List<String> wechatFiles) {
        this.wechatFiles = wechatFiles;
    }

    public List<String> getServiceMealFiles() {
        return serviceMealFiles;
    }

    public ServiceRecordBo getServiceRecordBo() {
        return serviceRecordBo;
    }

    public List<String> getWechatFiles() {
        return wechatFiles;
    }

    /**
     * Service details as thirty-three String fields, so every amount, type code and id arrives as
     * text and is never parsed here.
     */
    public static class ServiceRecordBo {

        private String customerProblemDesc;
        private String customerProblemType;
        private String customerProblemTypeOtherDesc;
        /**
         * Amount kept as text: "12.50" and "12.5" are different strings, and equals() between them
         * is false even though they parse to the same number.
         */
        private String giftAmount;
        private String giftDesc;
        /**
         * Single file id string, separate from the outer serviceGiftFiles list; setting one does
         * not touch the other.
         */
        private String giftFileId;
        /**
         * Paired with giftReasonType; nothing enforces that this text is filled only for some
         * particular reason type.
         */
        private String giftOtherResonDesc;
        private String giftOtherTypeDesc;
        private String giftReasonType;
        private String giftType;
        /**
         * Both id and recordId are Strings in this class, while RecordBo.id is a Long; linking
         * them needs conversion, for example String.valueOf(42L) gives "42", but
         * "042".equals("42") is false even though Long.parseLong("042") is 42.
         */
        private String id;
        private String introductActivityDesc;
        /**
         * The m1 and m2 groups each hold a type, a description and an other-description, all
         * independent fields with no rule linking the description to the chosen type.
         */
        private String m1VisitDesc;
        private String m1VisitOtherDesc;
        private String m1VisitType;
        private String m2VisitDesc;
        private String m2VisitOtherDesc;
        private String m2VisitType;
        /**
         * Held as text like giftAmount; blank, negative or non-numeric values are accepted
         * unchanged.
         */
        private String mealAmount;
        private String mealDesc;
        private String mealFileId;
        private String mealOtherResonDesc;
        /**
         * Participants are one free-text string, not a list, so any separation between names lives
         * inside the text.
         */
        private String mealParticipant;
        private String mealReasonType;
        private String noRenvorixProblemDesc;
        private String noRenvorixProblemOtherDesc;
        private String noRenvorixProblemType;
        private String overdueCollectionDesc;
        /**
         * Textual record reference; BusinessBo.recordId holds the same kind of reference as a
         * Long.
         */
        private String recordId;
        private String routineVisitDesc;
        private String routineVisitType;
        /**
         * Paired with serviceType below; both may be set, unset or contradict each other, since no
         * setter checks the other field.
         */
        private String serviceOtherTypeDesc;
        private String serviceType;

        /**
         * Each getter returns the field as stored, including null when its setter was never
         * called.
         */
        public String getCustomerProblemDesc() {
            return customerProblemDesc;
        }

        public String getCustomerProblemType() {
            return customerProblemType;
        }

        public String getCustomerProblemTypeOtherDesc() {
            return customerProblemTypeOtherDesc;
        }

        public String getGiftAmount() {
            return giftAmount;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public String getGiftFileId() {
            return giftFileId;
        }

        public String getGiftOtherResonDesc() {
            return giftOtherResonDesc;
        }

        public String getGiftOtherTypeDesc() {
            return giftOtherTypeDesc;
        }

        public String getGiftReasonType() {
            return giftReasonType;
        }

        public String getGiftType() {
            return giftType;
        }

        public String getId() {
            return id;
        }

        public String getIntroductActivityDesc() {
            return introductActivityDesc;
        }

        public String getM1VisitDesc() {
            return m1VisitDesc;
        }

        public String getM1VisitOtherDesc() {
            return m1VisitOtherDesc;
        }

        public String getM1VisitType() {
            return m1VisitType;
        }

        public String getM2VisitDesc() {
            return m2VisitDesc;
        }

        public String getM2VisitOtherDesc() {
            return m2VisitOtherDesc;
        }

        public String getM2VisitType() {
            return m2VisitType;
        }

        public String getMealAmount() {
            return mealAmount;
        }

        public String getMealDesc() {
            return mealDesc;
        }

        public String getMealFileId() {
            return mealFileId;
        }

        public String getMealOtherResonDesc() {
            return mealOtherResonDesc;
        }

        public String getMealParticipant() {
            return mealParticipant;
        }

        public String getMealReasonType() {
            return mealReasonType;
        }

        public String getNoRenvorixProblemDesc() {
            return noRenvorixProblemDesc;
        }

        public String getNoRenvorixProblemOtherDesc() {
            return noRenvorixProblemOtherDesc;
        }

        public String getNoRenvorixProblemType() {
            return noRenvorixProblemType;
        }

        public String getOverdueCollectionDesc() {
            return overdueCollectionDesc;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRoutineVisitDesc() {
            return routineVisitDesc;
        }

        public String getRoutineVisitType() {
            return routineVisitType;
        }

        public String getServiceOtherTypeDesc() {
            return serviceOtherTypeDesc;
        }

        public String getServiceType() {
            return serviceType;
        }

        /**
         * Setters assign the argument as given, with no trimming, so surrounding spaces or an
         * empty string are kept.
         */
        public void setCustomerProblemDesc(String customerProblemDesc) {
            this.customerProblemDesc = customerProblemDesc;
        }

        public void setCustomerProblemType(String customerProblemType) {
            this.customerProblemType = customerProblemType;
        }

        public void setCustomerProblemTypeOtherDesc(String customerProblemTypeOtherDesc) {
            this.customerProblemTypeOtherDesc = customerProblemTypeOtherDesc;
        }

        public void setGiftAmount(String giftAmount) {
            this.giftAmount = giftAmount;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public void setGiftFileId(String giftFileId) {
            this.giftFileId = giftFileId;
        }

        public void setGiftOtherResonDesc(String giftOtherResonDesc) {
            this.giftOtherResonDesc = giftOtherResonDesc;
        }

        public void setGiftOtherTypeDesc(String giftOtherTypeDesc) {
            this.giftOtherTypeDesc = giftOtherTypeDesc;
        }

        public void setGiftReasonType(String giftReasonType) {
            this.giftReasonType = giftReasonType;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroductActivityDesc(String introductActivityDesc) {
            this.introductActivityDesc = introductActivityDesc;
        }

        public void setM1VisitDesc(String m1VisitDesc) {
            this.m1VisitDesc = m1VisitDesc;
        }

        public void setM1VisitOtherDesc(String m1VisitOtherDesc) {
            this.m1VisitOtherDesc = m1VisitOtherDesc;
        }

        public void setM1VisitType(String m1VisitType) {
            this.m1VisitType = m1VisitType;
        }

        public void setM2VisitDesc(String m2VisitDesc) {
            this.m2VisitDesc = m2VisitDesc;
        }

        public void setM2VisitOtherDesc(String m2VisitOtherDesc) {
            this.m2VisitOtherDesc = m2VisitOtherDesc;
        }

        public void setM2VisitType(String m2VisitType) {
            this.m2VisitType = m2VisitType;
        }

        public void setMealAmount(String mealAmount) {
            this.mealAmount = mealAmount;
        }

        public void setMealDesc(String mealDesc) {
            this.mealDesc = mealDesc;
        }

        public void setMealFileId(String mealFileId) {
            this.mealFileId = mealFileId;
        }

        public void setMealOtherResonDesc(String mealOtherResonDesc) {
            this.mealOtherResonDesc = mealOtherResonDesc;
        }

        public void setMealParticipant(String mealParticipant) {
            this.mealParticipant = mealParticipant;
        }

        public void setMealReasonType(String mealReasonType) {
            this.mealReasonType = mealReasonType;
        }

        public void setNoRenvorixProblemDesc(String noRenvorixProblemDesc) {
            this.noRenvorixProblemDesc = noRenvorixProblemDesc;
        }

        public void setNoRenvorixProblemOtherDesc(String noRenvorixProblemOtherDesc) {
            this.noRenvorixProblemOtherDesc = noRenvorixProblemOtherDesc;
        }

        public void setNoRenvorixProblemType(String noRenvorixProblemType) {
            this.noRenvorixProblemType = noRenvorixProblemType;
        }

        public void setOverdueCollectionDesc(String overdueCollectionDesc) {
            this.overdueCollectionDesc = overdueCollectionDesc;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRoutineVisitDesc(String routineVisitDesc) {
            this.routineVisitDesc = routineVisitDesc;
        }

        public void setRoutineVisitType(String routineVisitType) {
            this.routineVisitType = routineVisitType;
        }

        public void setServiceOtherTypeDesc(String serviceOtherTypeDesc) {
            this.serviceOtherTypeDesc = serviceOtherTypeDesc;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }
    }

    /**
     * Core record data mixing wrapper and primitive types, so some fields can be null and others
     * can only default to zero.
     */
    public static class RecordBo {

        private String address;
        /**
         * Nullable contact reference; an unset contact reads as null rather than zero.
         */
        private Long contactId;
        /**
         * Time kept as text in no enforced format; sorting such strings only matches time order
         * when every value shares one fixed-width pattern, since "9:05" sorts after "10:00" as
         * text.
         */
        private String createdTime;
        /**
         * Long wrapper here, whereas BusinessBo and BackRentBo use primitive long for createdUser.
         */
        private Long createdUser;
        /**
         * Nullable customer reference, never checked against contactId or anything else in the
         * submission.
         */
        private Long customerId;
        /**
         * Long id; the same name in ServiceRecordBo is a String.
         */
        private Long id;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0;
         * the meaning of each value is not defined in this class.
         */
        private int isRelSignRecord;
        /**
         * Float keeps about 24 bits of precision: for a latitude near 39.9 the gap between
         * neighbouring floats is 2^-18, about 3.8e-6 degrees, roughly 0.4 m.
         */
        private Float latitude;
        /**
         * For a longitude near 116.4 the float gap is 2^-17, about 7.6e-6 degrees, close to 0.85 m
         * at the equator, so nearby points can collapse to one stored value.
         */
        private Float longitude;
        private String maintenanceType;
        private String maintenanceTypeSub;
        /**
         * Primitive int defaulting to 0 when never set; no range is enforced on it.
         */
        private int maintenanceWay;
        /**
         * Nullable link id; nothing ties it to isRelSignRecord, so either may be set without the
         * other.
         */
        private Long signRecordId;

        public String getAddress() {
            return address;
        }

        public Long getContactId() {
            return contactId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public Long getCreatedUser() {
            return createdUser;
        }

        public Long getCustomerId() {
            return customerId;
        }

        public Long getId() {
            return id;
        }

        /**
         * Never returns null, since the field is a primitive; an unset record yields 0.
         */
        public int getIsRelSignRecord() {
            return isRelSignRecord;
        }

        /**
         * Returns the Float wrapper; assigning it to a float variable unboxes it and throws
         * NullPointerException if latitude was never set.
         */
        public Float getLatitude() {
            return latitude;
        }

        public Float getLongitude() {
            return longitude;
        }

        public String getMaintenanceType() {
            return maintenanceType;
        }

        public String getMaintenanceTypeSub() {
            return maintenanceTypeSub;
        }

        public int getMaintenanceWay() {
            return maintenanceWay;
        }

        public Long getSignRecordId() {
            return signRecordId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContactId(Long contactId) {
            this.contactId = contactId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setCreatedUser(Long createdUser) {
            this.createdUser = createdUser;
        }

        public void setCustomerId(Long customerId) {
            this.customerId = customerId;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIsRelSignRecord(int isRelSignRecord) {
            this.isRelSignRecord = isRelSignRecord;
        }

        public void setLatitude(Float latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(Float longitude) {
            this.longitude = longitude;
        }

        public void setMaintenanceType(String maintenanceType) {
            this.maintenanceType = maintenanceType;
        }

        public void setMaintenanceTypeSub(String maintenanceTypeSub) {
            this.maintenanceTypeSub = maintenanceTypeSub;
        }

        /**
         * Accepts any int, including negatives, with no check.
         */
        public void setMaintenanceWay(int maintenanceWay) {
            this.maintenanceWay = maintenanceWay;
        }

        public void setSignRecordId(Long signRecordId) {
            this.signRecordId = signRecordId;
        }
    }

    /**
     * Feedback details: thirty String fields plus a Long id, with the record reference itself held
     * as a String.
     */
    public static class FeedbackRecordBo {

        private String appraiseType;
        private String customerActivityDesc;
        /**
         * Single file id string, separate from the outer companyActivityFiles list.
         */
        private String customerActivityFileId;
        private String customerActivityOtherDesc;
        private String customerActivityType;
        private String customerPrivateActivityDesc;
        /**
         * Private activity file id string, kept apart from the outer privateActivityFiles list.
         */
        private String customerPrivateActivityFileId;
        private String customerPrivateActivityOtherDesc;
        private String customerPrivateActivityType;
        private String feedbackType;
        private String highOpinionDesc;
        private String highOpinionType;
        private String highOpinionTypeOtherDesc;
        /**
         * Long id, while recordId in this same class is a String, so comparing the two needs
         * explicit conversion.
         */
        private Long id;
        private String introductionDesc;
        private String introductionReason;
        private String recordId;
        private String recruitDesc;
        /**
         * Count kept as text: "3" and "03" are unequal strings although Integer.parseInt gives 3
         * for both; non-numeric text is also accepted.
         */
        private String recruitNum;
        private String recruitPost;
        private String referralsCustomerDesc;
        /**
         * Free text; no format or length is enforced on the referral name.
         */
        private String referralsCustomerName;
        private String referralsReasonType;
        private String referralsReasonTypeOtherDesc;
        private String rivalDesc;
        /**
         * The rival info and rival name groups each pair a type with an other-description that no
         * code here keeps consistent.
         */
        private String rivalInfoType;
        private String rivalInfoTypeOtherDesc;
        private String rivalNameType;
        private String rivalNameTypeOtherDesc;
        private String wechatInteractionDesc;

        public String getAppraiseType() {
            return appraiseType;
        }

        public String getCustomerActivityDesc() {
            return customerActivityDesc;
        }

        public String getCustomerActivityFileId() {
            return customerActivityFileId;
        }

        public String getCustomerActivityOtherDesc() {
            return customerActivityOtherDesc;
        }

        public String getCustomerActivityType() {
            return customerActivityType;
        }

        public String getCustomerPrivateActivityDesc() {
            return customerPrivateActivityDesc;
        }

        public String getCustomerPrivateActivityFileId() {
            return customerPrivateActivityFileId;
        }

        public String getCustomerPrivateActivityOtherDesc() {
            return customerPrivateActivityOtherDesc;
        }

        public String getCustomerPrivateActivityType() {
            return customerPrivateActivityType;
        }

        public String getFeedbackType() {
            return feedbackType;
        }

        public String getHighOpinionDesc() {
            return highOpinionDesc;
        }

        public String getHighOpinionType() {
            return highOpinionType;
        }

        public String getHighOpinionTypeOtherDesc() {
            return highOpinionTypeOtherDesc;
        }

        /**
         * Returns the Long wrapper, which is null for a new object; unboxing it to long throws
         * NullPointerException.
         */
        public Long getId() {
            return id;
        }

        public String getIntroductionDesc() {
            return introductionDesc;
        }

        public String getIntroductionReason() {
            return introductionReason;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRecruitDesc() {
            return recruitDesc;
        }

        public String getRecruitNum() {
            return recruitNum;
        }

        public String getRecruitPost() {
            return recruitPost;
        }

        public String getReferralsCustomerDesc() {
            return referralsCustomerDesc;
        }

        public String getReferralsCustomerName() {
            return referralsCustomerName;
        }

        public String getReferralsReasonType() {
            return referralsReasonType;
        }

        public String getReferralsReasonTypeOtherDesc() {
            return referralsReasonTypeOtherDesc;
        }

        public String getRivalDesc() {
            return rivalDesc;
        }

        public String getRivalInfoType() {
            return rivalInfoType;
        }

        public String getRivalInfoTypeOtherDesc() {
            return rivalInfoTypeOtherDesc;
        }

        public String getRivalNameType() {
            return rivalNameType;
        }

        public String getRivalNameTypeOtherDesc() {
            return rivalNameTypeOtherDesc;
        }

        public String getWechatInteractionDesc() {
            return wechatInteractionDesc;
        }

        /**
         * Setters store arguments unchanged, so null can clear any field that was already set.
         */
        public void setAppraiseType(String appraiseType) {
            this.appraiseType = appraiseType;
        }

        public void setCustomerActivityDesc(String customerActivityDesc) {
            this.customerActivityDesc = customerActivityDesc;
        }

        public void setCustomerActivityFileId(String customerActivityFileId) {
            this.customerActivityFileId = customerActivityFileId;
        }

        public void setCustomerActivityOtherDesc(String customerActivityOtherDesc) {
            this.customerActivityOtherDesc = customerActivityOtherDesc;
        }

        public void setCustomerActivityType(String customerActivityType) {
            this.customerActivityType = customerActivityType;
        }

        public void setCustomerPrivateActivityDesc(String customerPrivateActivityDesc) {
            this.customerPrivateActivityDesc = customerPrivateActivityDesc;
        }

        public void setCustomerPrivateActivityFileId(String customerPrivateActivityFileId) {
            this.customerPrivateActivityFileId = customerPrivateActivityFileId;
        }

        public void setCustomerPrivateActivityOtherDesc(String customerPrivateActivityOtherDesc) {
            this.customerPrivateActivityOtherDesc = customerPrivateActivityOtherDesc;
        }

        public void setCustomerPrivateActivityType(String customerPrivateActivityType) {
            this.customerPrivateActivityType = customerPrivateActivityType;
        }

        public void setFeedbackType(String feedbackType) {
            this.feedbackType = feedbackType;
        }

        public void setHighOpinionDesc(String highOpinionDesc) {
            this.highOpinionDesc = highOpinionDesc;
        }

        public void setHighOpinionType(String highOpinionType) {
            this.highOpinionType = highOpinionType;
        }

        public void setHighOpinionTypeOtherDesc(String highOpinionTypeOtherDesc) {
            this.highOpinionTypeOtherDesc = highOpinionTypeOtherDesc;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIntroductionDesc(String introductionDesc) {
            this.introductionDesc = introductionDesc;
        }

        public void setIntroductionReason(String introductionReason) {
            this.introductionReason = introductionReason;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRecruitDesc(String recruitDesc) {
            this.recruitDesc = recruitDesc;
        }

        public void setRecruitNum(String recruitNum) {
            this.recruitNum = recruitNum;
        }

        public void setRecruitPost(String recruitPost) {
            this.recruitPost = recruitPost;
        }

        public void setReferralsCustomerDesc(String referralsCustomerDesc) {
            this.referralsCustomerDesc = referralsCustomerDesc;
        }

        public void setReferralsCustomerName(String referralsCustomerName) {
            this.referralsCustomerName = referralsCustomerName;
        }

        public void setReferralsReasonType(String referralsReasonType) {
            this.referralsReasonType = referralsReasonType;
        }

        public void setReferralsReasonTypeOtherDesc(String referralsReasonTypeOtherDesc) {
            this.referralsReasonTypeOtherDesc = referralsReasonTypeOtherDesc;
        }

        public void setRivalDesc(String rivalDesc) {
            this.rivalDesc = rivalDesc;
        }

        public void setRivalInfoType(String rivalInfoType) {
            this.rivalInfoType = rivalInfoType;
        }

        public void setRivalInfoTypeOtherDesc(String rivalInfoTypeOtherDesc) {
            this.rivalInfoTypeOtherDesc = rivalInfoTypeOtherDesc;
        }

        public void setRivalNameType(String rivalNameType) {
            this.rivalNameType = rivalNameType;
        }

        public void setRivalNameTypeOtherDesc(String rivalNameTypeOtherDesc) {
            this.rivalNameTypeOtherDesc = rivalNameTypeOtherDesc;
        }

        public void setWechatInteractionDesc(String wechatInteractionDesc) {
            this.wechatInteractionDesc = wechatInteractionDesc;
        }
    }

    /**
     * Business entry with eighteen String fields plus the numeric createdUser, id, recordId and
     * type; several entries may sit in the outer list, and nothing here checks them for
     * duplicates.
     */
    public static class BusinessBo {

        private String brandOtherDesc;
        private String brandType;
        private String businessConditionType;
        /**
         * Month kept as free text with no enforced format or range.
         */
        private String businessMonth;
        private String cpuConfigType;
        private String createdTime;
        /**
         * Primitive long defaulting to 0; the setter takes long, so
         * setCreatedUser(recordBo.getCreatedUser()) throws NullPointerException when RecordBo's
         * Long value is null.
         */
        private long createdUser;
        private String detailedDesc;
        private String deviceOtherDesc;
        private String devicePurpose;
        private String diskConfigType;
        /**
         * Estimated time kept as text; nothing here parses it or compares it with createdTime.
         */
        private String estimateTime;
        private String gpuType;
        private Long id;
        /**
         * Length stored as text under this field name as it stands; no unit or range is enforced.
         */
        private String leseLength;
        private String memoryConfigType;
        /**
         * Needed count kept as text, open to the same "3" versus "03" mismatch as recruitNum.
         */
        private String needCount;
        private String postOtherDesc;
        private String postType;
        /**
         * Long record reference, whereas ServiceRecordBo and FeedbackRecordBo keep recordId as a
         * String.
         */
        private Long recordId;
        /**
         * Range held as one string; any lower and upper bounds live inside the text unparsed.
         */
        private String rentRange;
        /**
         * Primitive int defaulting to 0, so an entry whose type was never set reads as type 0.
         */
        private int type;

        public String getBrandOtherDesc() {
            return brandOtherDesc;
        }

        public String getBrandType() {
            return brandType;
        }

        public String getBusinessConditionType() {
            return businessConditionType;
        }

        public String getBusinessMonth() {
            return businessMonth;
        }

        public String getCpuConfigType() {
            return cpuConfigType;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public long getCreatedUser() {
            return createdUser;
        }

        public String getDetailedDesc() {
            return detailedDesc;
        }

        public String getDeviceOtherDesc() {
            return deviceOtherDesc;
        }

        public String getDevicePurpose() {
            return devicePurpose;
        }

        public String getDiskConfigType() {
            return diskConfigType;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public String getGpuType() {
            return gpuType;
        }

        public Long getId() {
            return id;
        }

        public String getLeseLength() {
            return leseLength;
        }

        public String getMemoryConfigType() {
            return memoryConfigType;
        }

        public String getNeedCount() {
            return needCount;
        }

        public String getPostOtherDesc() {
            return postOtherDesc;
        }

        public String getPostType() {
            return postType;
        }

        public Long getRecordId() {
            return recordId;
        }

        public String getRentRange() {
            return rentRange;
        }

        /**
         * Returns 0 for an unset entry, never null.
         */
        public int getType() {
            return type;
        }

        public void setBrandOtherDesc(String brandOtherDesc) {
            this.brandOtherDesc = brandOtherDesc;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }

        public void setBusinessConditionType(String businessConditionType) {
            this.businessConditionType = businessConditionType;
        }

        public void setBusinessMonth(String businessMonth) {
            this.businessMonth = businessMonth;
        }

        public void setCpuConfigType(String cpuConfigType) {
            this.cpuConfigType = cpuConfigType;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        /**
         * Takes a primitive long, so a null Long argument fails during unboxing before this
         * assignment runs.
         */
        public void setCreatedUser(long createdUser) {
            this.createdUser = createdUser;
        }

        public void setDetailedDesc(String detailedDesc) {
            this.detailedDesc = detailedDesc;
        }

        public void setDeviceOtherDesc(String deviceOtherDesc) {
            this.deviceOtherDesc = deviceOtherDesc;
        }

        public void setDevicePurpose(String devicePurpose) {
            this.devicePurpose = devicePurpose;
        }

        public void setDiskConfigType(String diskConfigType) {
            this.diskConfigType = diskConfigType;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
        }

        public void setGpuType(String gpuType) {
            this.gpuType = gpuType;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLeseLength(String leseLength) {
            this.leseLength = leseLength;
        }

        public void setMemoryConfigType(String memoryConfigType) {
            this.memoryConfigType = memoryConfigType;
        }

        public void setNeedCount(String needCount) {
            this.needCount = needCount;
        }

        public void setPostOtherDesc(String postOtherDesc) {
            this.postOtherDesc = postOtherDesc;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public void setRecordId(Long recordId) {
            this.recordId = recordId;
        }

        public void setRentRange(String rentRange) {
            this.rentRange = rentRange;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Lease-back entry with no id or recordId field of its own; its only tie to a record is the
     * outer submission whose list contains it.
     */
    public static class BackRentBo {

        private String createdTime;
        /**
         * Primitive long defaulting to 0, matching BusinessBo but not RecordBo's Long.
         */
        private long createdUser;
        private String leasebackDesc;
        /**
         * Month kept as free text; the class does not check it against leasebackTime.
         */
        private String leasebackMonth;
        /**
         * Number kept as text, so no numeric range or sign check happens here.
         */
        private String leasebackNum;
        private String leasebackResonType;
        /**
         * Time as unparsed text, with the same ordering caveat as RecordBo.createdTime.
         */
        private String leasebackTime;
        private String leasebackType;
        /**
         * Primitive int defaulting to 0 when never set, the same convention as BusinessBo.type.
         */
        private int type;

        public String getCreatedTime() {
            return createdTime;
        }

        public long getCreatedUser() {
            return createdUser;
        }

        public String getLeasebackDesc() {
            return leasebackDesc;
        }

        public String getLeasebackMonth() {
            return leasebackMonth;
        }

        public String getLeasebackNum() {
            return leasebackNum;
        }

        public String getLeasebackResonType() {
            return leasebackResonType;
        }

        public String getLeasebackTime() {
            return leasebackTime;
        }

        public String getLeasebackType() {
            return leasebackType;
        }

        public int getType() {
            return type;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        /**
         * Passing a null Long here throws NullPointerException during unboxing, as with
         * BusinessBo.setCreatedUser.
         */
        public void setCreatedUser(long createdUser) {
            this.createdUser = createdUser;
        }

        public void setLeasebackDesc(String leasebackDesc) {
            this.leasebackDesc = leasebackDesc;
        }

        public void setLeasebackMonth(String leasebackMonth) {
            this.leasebackMonth = leasebackMonth;
        }

        public void setLeasebackNum(String leasebackNum) {
            this.leasebackNum = leasebackNum;
        }

        public void setLeasebackResonType(String leasebackResonType) {
            this.leasebackResonType = leasebackResonType;
        }

        public void setLeasebackTime(String leasebackTime) {
            this.leasebackTime = leasebackTime;
        }

        public void setLeasebackType(String leasebackType) {
            this.leasebackType = leasebackType;
        }

        /**
         * Stores any int unchanged; no allowed set of values is enforced in this class.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
