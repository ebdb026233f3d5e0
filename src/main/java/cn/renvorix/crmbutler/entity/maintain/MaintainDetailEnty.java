/*
 * Holds a nested, read-and-write data tree on top of the inherited response fields. The outer
 * object carries one DataBean, which groups three single sub-beans (feedback, service, main
 * record) and two lists of sub-beans. No code here computes anything: each accessor reads or
 * replaces one field directly, so values reach readers exactly as the filler stored them. All
 * nested classes are static and Serializable, so the whole tree can go through Java serialization
 * only if every object it reaches, including list elements, is serializable too. Nothing checks
 * that the groups agree with one another.
 */
package cn.renvorix.crmbutler.entity.maintain;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.trace.PresentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Adds the data payload to whatever CommonResponse defines. No serialVersionUID is declared, so
 * the JVM computes one from the class shape. Adding, removing or retyping any field changes that
 * value, and older serialized instances then fail to read with InvalidClassException. If
 * CommonResponse is not itself Serializable, its fields are not written, and on reading they are
 * set by its no-argument constructor instead.
 */
public class MaintainDetailEnty extends CommonResponse implements Serializable {

    /**
     * This class declares a getter but no setter for data, and nothing initialises the field, so a
     * freshly constructed instance holds null here; callers must check getData before descending
     * into the tree.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself rather than a copy, so edits made through the returned
     * object are edits to this response.
     */
    public DataBean getData() {
        return data;
    }


    /**
     * Groups the five parts of the payload. Being a static nested class, it is created with new
     * MaintainDetailEnty.DataBean() and needs no outer instance. None of its five references is
     * initialised, so any of them may be null, and a reader that walks the tree has to guard each
     * step.
     */
    public static class DataBean implements Serializable {

        /**
         * Single feedback part; stays null until a setter or the filler assigns it.
         */
        private FeedbackRecordVoBean feedbackRecordVo;
        /**
         * Holds whatever List instance the setter received. The bean neither copies it nor filters
         * null elements, so iterating code should treat a null list like an empty one and skip
         * null entries.
         */
        private List<RecordBackRentVoBean> leasebackRecordVos;
        /**
         * Same handling as leasebackRecordVos: the reference is shared with whoever supplied it,
         * so later changes on either side are visible to both.
         */
        private List<RecordBusinessVoBean> recordBusinessVos;
        /**
         * Main record part; its id, customerId, contactId and signRecordId are boxed Long values
         * and may each be null even when this part is present.
         */
        private RecordVoBean recordVo;
        /**
         * Service part; its two amounts are primitive doubles, so they read as 0.0 when never set
         * rather than null.
         */
        private ServiceRecordVoBean serviceRecordVo;

        public FeedbackRecordVoBean getFeedbackRecordVo() {
            return feedbackRecordVo;
        }

        /**
         * Returns the live list; adding or removing entries through the result changes this bean's
         * contents for every other holder of the same DataBean.
         */
        public List<RecordBackRentVoBean> getLeasebackRecordVos() {
            return leasebackRecordVos;
        }

        /**
         * Also returns the live list, with the same sharing as getLeasebackRecordVos.
         */
        public List<RecordBusinessVoBean> getRecordBusinessVos() {
            return recordBusinessVos;
        }

        public RecordVoBean getRecordVo() {
            return recordVo;
        }

        public ServiceRecordVoBean getServiceRecordVo() {
            return serviceRecordVo;
        }

        public void setFeedbackRecordVo(FeedbackRecordVoBean feedbackRecordVo) {
            this.feedbackRecordVo = feedbackRecordVo;
        }

        /**
         * Stores the caller's list reference as is; passing null clears the field, and later
         * changes the caller makes to the list appear here too.
         */
        public void setLeasebackRecordVos(List<RecordBackRentVoBean> leasebackRecordVos) {
            this.leasebackRecordVos = leasebackRecordVos;
        }

        /**
         * Stores the reference without copying, like setLeasebackRecordVos.
         */
        public void setRecordBusinessVos(List<RecordBusinessVoBean> recordBusinessVos) {
            this.recordBusinessVos = recordBusinessVos;
        }

        public void setRecordVo(RecordVoBean recordVo) {
            this.recordVo = recordVo;
        }

        public void setServiceRecordVo(ServiceRecordVoBean serviceRecordVo) {
            this.serviceRecordVo = serviceRecordVo;
        }

        /**
         * Flat holder of thirty-six independent fields: mostly strings, two ints and four lists of
         * strings. Nothing ties a ...TypeName field to its ...OtherDesc or ...Desc partner, so any
         * combination is accepted, including all null. The two int fields default to 0, so an
         * unset count reads the same as an explicit zero.
         */
        public static class FeedbackRecordVoBean implements Serializable {

            private String appraiseTypeName;
            private String customerActivityDesc;
            private String rivalInfoTypeName;
            private String rivalDesc;
            private String introductionDesc;
            private String referralsCustomerDesc;
            /**
             * A single file id string held beside the companyActivityFiles list further down; the
             * bean keeps no link between the two, so display code has to decide which one to read
             * and must cope with either being null.
             */
            private String customerActivityFileId;
            private String highOpinionTypeName;
            private String referralsCustomerName;
            private String customerActivityOtherDesc;
            private String customerPrivateActivityTypeName;
            private String recruitPost;
            private String recruitDesc;
            private String customerActivityTypeName;
            private String customerPrivateActivityOtherDesc;
            private String rivalInfoTypeOtherDesc;
            private String feedbackTypeName;
            private String introductionReason;
            private String customerPrivateActivityDesc;
            /**
             * Single id beside the privateActivityFiles list, with the same lack of linkage as
             * customerActivityFileId.
             */
            private String customerPrivateActivityFileId;
            private String referralsReasonTypeOtherDesc;
            /**
             * Primitive int, so a missing value reads as 0, and no count above 2147483647 can be
             * stored.
             */
            private int recruitNum;
            private String wechatInteractionDesc;
            /**
             * Primitive int here, while RecordBackRentVoBean keeps a field of the same name as a
             * String. Moving a value between the two needs a conversion: Integer.parseInt("3")
             * gives 3, while a non-numeric or null string throws NumberFormatException.
             */
            private int leasebackNum;
            private String rivalNameTypeOtherDesc;
            private String referralsReasonTypeName;
            private String leasebackResonTypeName;
            private String leasebackDesc;
            /**
             * Time kept as plain text and never parsed in this class. Sorting or comparing it
             * works by character order, which matches time order only if every value has the same
             * fixed-width, most-significant-first layout.
             */
            private String leasebackTime;
            private String rivalName;
            private String highOpinionDesc;
            /**
             * The four lists from here on are stored by reference, may be null or empty, and come
             * back from their getters as the same instances.
             */
            private List<String> privateActivityFiles;
            private List<String> companyActivityFiles;
            private List<String> wechatInteractionFileIds;
            private List<String> highOpinionFiles;
            private String highOpinionTypeOtherDesc;

            public String getAppraiseTypeName() {
                return appraiseTypeName;
            }

            public List<String> getCompanyActivityFiles() {
                return companyActivityFiles;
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

            public String getCustomerActivityTypeName() {
                return customerActivityTypeName;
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

            public String getCustomerPrivateActivityTypeName() {
                return customerPrivateActivityTypeName;
            }

            public String getFeedbackTypeName() {
                return feedbackTypeName;
            }

            public String getHighOpinionDesc() {
                return highOpinionDesc;
            }

            public List<String> getHighOpinionFiles() {
                return highOpinionFiles;
            }

            public String getHighOpinionTypeName() {
                return highOpinionTypeName;
            }

            public String getHighOpinionTypeOtherDesc() {
                return highOpinionTypeOtherDesc;
            }

            public String getIntroductionDesc() {
                return introductionDesc;
            }

            public String getIntroductionReason() {
                return introductionReason;
            }

            public String getLeasebackDesc() {
                return leasebackDesc;
            }

            /**
             * Returns 0 both when the count was set to 0 and when it was never set, so callers
             * cannot use it to tell "absent" from "none".
             */
            public int getLeasebackNum() {
                return leasebackNum;
            }

            public String getLeasebackResonTypeName() {
                return leasebackResonTypeName;
            }

            /**
             * Returns the raw string; callers that need a date must parse it themselves and handle
             * null.
             */
            public String getLeasebackTime() {
                return leasebackTime;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<String> getPrivateActivityFiles() {
                return privateActivityFiles;
            }

            public String getRecruitDesc() {
                return recruitDesc;
            }

            /**
             * Same zero-means-unset ambiguity as getLeasebackNum.
             */
            public int getRecruitNum() {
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

            public String getReferralsReasonTypeName() {
                return referralsReasonTypeName;
            }

            public String getReferralsReasonTypeOtherDesc() {
                return referralsReasonTypeOtherDesc;
            }

            public String getRivalDesc() {
                return rivalDesc;
            }

            public String getRivalInfoTypeName() {
                return rivalInfoTypeName;
            }

            public String getRivalInfoTypeOtherDesc() {
                return rivalInfoTypeOtherDesc;
            }

            public String getRivalName() {
                return rivalName;
            }

            public String getRivalNameTypeOtherDesc() {
                return rivalNameTypeOtherDesc;
            }

            public String getWechatInteractionDesc() {
                return wechatInteractionDesc;
            }

            public List<String> getWechatInteractionFileIds() {
                return wechatInteractionFileIds;
            }

            public void setAppraiseTypeName(String appraiseTypeName) {
                this.appraiseTypeName = appraiseTypeName;
            }

            public void setCompanyActivityFiles(List<String> companyActivityFiles) {
                this.companyActivityFiles = companyActivityFiles;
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

            public void setCustomerActivityTypeName(String customerActivityTypeName) {
                this.customerActivityTypeName = customerActivityTypeName;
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

            public void setCustomerPrivateActivityTypeName(String customerPrivateActivityTypeName) {
                this.customerPrivateActivityTypeName = customerPrivateActivityTypeName;
            }

            public void setFeedbackTypeName(String feedbackTypeName) {
                this.feedbackTypeName = feedbackTypeName;
            }

            public void setHighOpinionDesc(String highOpinionDesc) {
                this.highOpinionDesc = highOpinionDesc;
            }

            public void setHighOpinionFiles(List<String> highOpinionFiles) {
                this.highOpinionFiles = highOpinionFiles;
            }

            public void setHighOpinionTypeName(String highOpinionTypeName) {
                this.highOpinionTypeName = highOpinionTypeName;
            }

            public void setHighOpinionTypeOtherDesc(String highOpinionTypeOtherDesc) {
                this.highOpinionTypeOtherDesc = highOpinionTypeOtherDesc;
            }

            public void setIntroductionDesc(String introductionDesc) {
                this.introductionDesc = introductionDesc;
            }

            public void setIntroductionReason(String introductionReason) {
                this.introductionReason = introductionReason;
            }

            public void setLeasebackDesc(String leasebackDesc) {
                this.leasebackDesc = leasebackDesc;
            }

            /**
             * Any int is accepted, including negatives; no range is enforced here.
             */
            public void setLeasebackNum(int leasebackNum) {
                this.leasebackNum = leasebackNum;
            }

            public void setLeasebackResonTypeName(String leasebackResonTypeName) {
                this.leasebackResonTypeName = leasebackResonTypeName;
            }

            public void setLeasebackTime(String leasebackTime) {
                this.leasebackTime = leasebackTime;
            }

            public void setPrivateActivityFiles(List<String> privateActivityFiles) {
                this.privateActivityFiles = privateActivityFiles;
            }

            public void setRecruitDesc(String recruitDesc) {
                this.recruitDesc = recruitDesc;
            }

            /**
             * Accepts any int without a range check, like setLeasebackNum.
             */
            public void setRecruitNum(int recruitNum) {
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

            public void setReferralsReasonTypeName(String referralsReasonTypeName) {
                this.referralsReasonTypeName = referralsReasonTypeName;
            }

            public void setReferralsReasonTypeOtherDesc(String referralsReasonTypeOtherDesc) {
                this.referralsReasonTypeOtherDesc = referralsReasonTypeOtherDesc;
            }

            public void setRivalDesc(String rivalDesc) {
                this.rivalDesc = rivalDesc;
            }

            public void setRivalInfoTypeName(String rivalInfoTypeName) {
                this.rivalInfoTypeName = rivalInfoTypeName;
            }

            public void setRivalInfoTypeOtherDesc(String rivalInfoTypeOtherDesc) {
                this.rivalInfoTypeOtherDesc = rivalInfoTypeOtherDesc;
            }

            public void setRivalName(String rivalName) {
                this.rivalName = rivalName;
            }

            public void setRivalNameTypeOtherDesc(String rivalNameTypeOtherDesc) {
                this.rivalNameTypeOtherDesc = rivalNameTypeOtherDesc;
            }

            public void setWechatInteractionDesc(String wechatInteractionDesc) {
                this.wechatInteractionDesc = wechatInteractionDesc;
            }

            public void setWechatInteractionFileIds(List<String> wechatInteractionFileIds) {
                this.wechatInteractionFileIds = wechatInteractionFileIds;
            }
        }

        /**
         * Holds service-side details: text fields, two double amounts and two file-id lists. As in
         * the feedback bean, no field is computed from another. Each accessor reads or writes only
         * its own field, and nothing enforces that the type names, other-descriptions and
         * descriptions belong together.
         */
        public static class ServiceRecordVoBean implements Serializable {

            private String routineVisitDesc;
            private String m1VisitTypeName;
            /**
             * A double stores decimals in binary, so 0.1 + 0.2 gives 0.30000000000000004. Totals
             * built from these amounts should be rounded before display, and exact equality tests
             * can fail on values that look equal.
             */
            private double mealAmount;
            private String m1VisitDesc;
            private String m2VisitOtherDesc;
            private String serviceOtherTypeDesc;
            private String overdueCollectionDesc;
            private String mealParticipant;
            private String m2VisitTypeName;
            /**
             * Same binary double behaviour as mealAmount; an unset amount reads as 0.0, so a real
             * zero and a missing value look the same.
             */
            private double giftAmount;
            private String noRenvorixProblemDesc;
            private String giftTypeName;
            private String noRenvorixProblemTypeName;
            /**
             * Single file id kept beside giftFileList; the two are set independently and can
             * disagree or both be null.
             */
            private String giftFileId;
            private String mealDesc;
            private String m1VisitOtherDesc;
            private String customerProblemTypeName;
            private String giftDesc;
            private String mealOtherResonDesc;
            private String noRenvorixProblemOtherDesc;
            private String serviceTypeName;
            private String m2VisitDesc;
            private String giftOtherTypeDesc;
            private String customerProblemDesc;
            private String giftReasonTypeName;
            /**
             * Single id beside mealFileList, with no link between them, like giftFileId.
             */
            private String mealFileId;
            private String introductActivityDesc;
            private String routineVisitTypeName;
            private String giftOtherResonDesc;
            private String mealReasonTypeName;
            /**
             * Both file lists are kept by reference and returned as the same instances, so callers
             * should not modify them unless they mean to change this bean.
             */
            private List<String> mealFileList;
            private List<String> giftFileList;

            public String getCustomerProblemDesc() {
                return customerProblemDesc;
            }

            public String getCustomerProblemTypeName() {
                return customerProblemTypeName;
            }

            /**
             * Returns the primitive, so there is no null case to check, only the 0.0 default.
             */
            public double getGiftAmount() {
                return giftAmount;
            }

            public String getGiftDesc() {
                return giftDesc;
            }

            public String getGiftFileId() {
                return giftFileId;
            }

            public List<String> getGiftFileList() {
                return giftFileList;
            }

            public String getGiftOtherResonDesc() {
                return giftOtherResonDesc;
            }

            public String getGiftOtherTypeDesc() {
                return giftOtherTypeDesc;
            }

            public String getGiftReasonTypeName() {
                return giftReasonTypeName;
            }

            public String getGiftTypeName() {
                return giftTypeName;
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

            public String getM1VisitTypeName() {
                return m1VisitTypeName;
            }

            public String getM2VisitDesc() {
                return m2VisitDesc;
            }

            public String getM2VisitOtherDesc() {
                return m2VisitOtherDesc;
            }

            public String getM2VisitTypeName() {
                return m2VisitTypeName;
            }

            /**
             * Also returns the primitive, with 0.0 when never set.
             */
            public double getMealAmount() {
                return mealAmount;
            }

            public String getMealDesc() {
                return mealDesc;
            }

            public String getMealFileId() {
                return mealFileId;
            }

            public List<String> getMealFileList() {
                return mealFileList;
            }

            public String getMealOtherResonDesc() {
                return mealOtherResonDesc;
            }

            public String getMealParticipant() {
                return mealParticipant;
            }

            public String getMealReasonTypeName() {
                return mealReasonTypeName;
            }

            public String getNoRenvorixProblemDesc() {
                return noRenvorixProblemDesc;
            }

            public String getNoRenvorixProblemOtherDesc() {
                return noRenvorixProblemOtherDesc;
            }

            public String getNoRenvorixProblemTypeName() {
                return noRenvorixProblemTypeName;
            }

            public String getOverdueCollectionDesc() {
                return overdueCollectionDesc;
            }

            public String getRoutineVisitDesc() {
                return routineVisitDesc;
            }

            public String getRoutineVisitTypeName() {
                return routineVisitTypeName;
            }

            public String getServiceOtherTypeDesc() {
                return serviceOtherTypeDesc;
            }

            public String getServiceTypeName() {
                return serviceTypeName;
            }

            public void setCustomerProblemDesc(String customerProblemDesc) {
                this.customerProblemDesc = customerProblemDesc;
            }

            public void setCustomerProblemTypeName(String customerProblemTypeName) {
                this.customerProblemTypeName = customerProblemTypeName;
            }

            /**
             * Accepts any double, including negatives, NaN and infinities; nothing here rejects
             * them.
             */
            public void setGiftAmount(double giftAmount) {
                this.giftAmount = giftAmount;
            }

            public void setGiftDesc(String giftDesc) {
                this.giftDesc = giftDesc;
            }

            public void setGiftFileId(String giftFileId) {
                this.giftFileId = giftFileId;
            }

            public void setGiftFileList(List<String> giftFileList) {
                this.giftFileList = giftFileList;
            }

            public void setGiftOtherResonDesc(String giftOtherResonDesc) {
                this.giftOtherResonDesc = giftOtherResonDesc;
            }

            public void setGiftOtherTypeDesc(String giftOtherTypeDesc) {
                this.giftOtherTypeDesc = giftOtherTypeDesc;
            }

            public void setGiftReasonTypeName(String giftReasonTypeName) {
                this.giftReasonTypeName = giftReasonTypeName;
            }

            public void setGiftTypeName(String giftTypeName) {
                this.giftTypeName = giftTypeName;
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

            public void setM1VisitTypeName(String m1VisitTypeName) {
                this.m1VisitTypeName = m1VisitTypeName;
            }

            public void setM2VisitDesc(String m2VisitDesc) {
                this.m2VisitDesc = m2VisitDesc;
            }

            public void setM2VisitOtherDesc(String m2VisitOtherDesc) {
                this.m2VisitOtherDesc = m2VisitOtherDesc;
            }

            public void setM2VisitTypeName(String m2VisitTypeName) {
                this.m2VisitTypeName = m2VisitTypeName;
            }

            /**
             * No range check here either, matching setGiftAmount.
             */
            public void setMealAmount(double mealAmount) {
                this.mealAmount = mealAmount;
            }

            public void setMealDesc(String mealDesc) {
                this.mealDesc = mealDesc;
            }

            public void setMealFileId(String mealFileId) {
                this.mealFileId = mealFileId;
            }

            public void setMealFileList(List<String> mealFileList) {
                this.mealFileList = mealFileList;
            }

            public void setMealOtherResonDesc(String mealOtherResonDesc) {
                this.mealOtherResonDesc = mealOtherResonDesc;
            }

            public void setMealParticipant(String mealParticipant) {
                this.mealParticipant = mealParticipant;
            }

            public void setMealReasonTypeName(String mealReasonTypeName) {
                this.mealReasonTypeName = mealReasonTypeName;
            }

            public void setNoRenvorixProblemDesc(String noRenvorixProblemDesc) {
                this.noRenvorixProblemDesc = noRenvorixProblemDesc;
            }

            public void setNoRenvorixProblemOtherDesc(String noRenvorixProblemOtherDesc) {
                this.noRenvorixProblemOtherDesc = noRenvorixProblemOtherDesc;
            }

            public void setNoRenvorixProblemTypeName(String noRenvorixProblemTypeName) {
                this.noRenvorixProblemTypeName = noRenvorixProblemTypeName;
            }

            public void setOverdueCollectionDesc(String overdueCollectionDesc) {
                this.overdueCollectionDesc = overdueCollectionDesc;
            }

            public void setRoutineVisitDesc(String routineVisitDesc) {
                this.routineVisitDesc = routineVisitDesc;
            }

            public void setRoutineVisitTypeName(String routineVisitTypeName) {
                this.routineVisitTypeName = routineVisitTypeName;
            }

            public void setServiceOtherTypeDesc(String serviceOtherTypeDesc) {
                this.serviceOtherTypeDesc = serviceOtherTypeDesc;
            }

            public void setServiceTypeName(String serviceTypeName) {
                this.serviceTypeName = serviceTypeName;
            }
        }

        /**
         * One element of the recordBusinessVos list: nineteen fields, all strings except one int
         * count. Time-like values such as businessMonth, estimateTime and estimateTimeExt are kept
         * as text and never parsed here.
         */
        public static class RecordBusinessVoBean implements Serializable {

            private String brandOtherDesc;
            private String detailedDesc;
            private String businessMonth;
            private String cpuConfigTypeName;
            private String brandTypeName;
            /**
             * A plain string, held beside devicePurposeName; the two are set separately and
             * nothing keeps them consistent.
             */
            private String devicePurpose;
            private String deviceOtherDesc;
            private String rentRangeName;
            private String memoryConfigTypeName;
            /**
             * Kept apart from estimateTime below; neither is derived from the other.
             */
            private String estimateTimeExt;
            private String diskConfigTypeName;
            private String estimateTime;
            private String postTypeName;
            private String gpuTypeName;
            private String postOtherDesc;
            private String businessConditionTypeName;
            private String leseLengthName;
            private String devicePurposeName;
            /**
             * Primitive int, so an unset count reads as 0.
             */
            private int needCount;

            public String getBrandOtherDesc() {
                return brandOtherDesc;
            }

            public String getBrandTypeName() {
                return brandTypeName;
            }

            public String getBusinessConditionTypeName() {
                return businessConditionTypeName;
            }

            public String getBusinessMonth() {
                return businessMonth;
            }

            public String getCpuConfigTypeName() {
                return cpuConfigTypeName;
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

            public String getDevicePurposeName() {
                return devicePurposeName;
            }

            public String getDiskConfigTypeName() {
                return diskConfigTypeName;
            }

            public String getEstimateTime() {
                return estimateTime;
            }

            public String getEstimateTimeExt() {
                return estimateTimeExt;
            }

            public String getGpuTypeName() {
                return gpuTypeName;
            }

            public String getLeseLengthName() {
                return leseLengthName;
            }

            public String getMemoryConfigTypeName() {
                return memoryConfigTypeName;
            }

            /**
             * Returns 0 when the count was never set.
             */
            public int getNeedCount() {
                return needCount;
            }

            public String getPostOtherDesc() {
                return postOtherDesc;
            }

            public String getPostTypeName() {
                return postTypeName;
            }

            public String getRentRangeName() {
                return rentRangeName;
            }

            public void setBrandOtherDesc(String brandOtherDesc) {
                this.brandOtherDesc = brandOtherDesc;
            }

            public void setBrandTypeName(String brandTypeName) {
                this.brandTypeName = brandTypeName;
            }

            public void setBusinessConditionTypeName(String businessConditionTypeName) {
                this.businessConditionTypeName = businessConditionTypeName;
            }

            public void setBusinessMonth(String businessMonth) {
                this.businessMonth = businessMonth;
            }

            public void setCpuConfigTypeName(String cpuConfigTypeName) {
                this.cpuConfigTypeName = cpuConfigTypeName;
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

            public void setDevicePurposeName(String devicePurposeName) {
                this.devicePurposeName = devicePurposeName;
            }

            public void setDiskConfigTypeName(String diskConfigTypeName) {
                this.diskConfigTypeName = diskConfigTypeName;
            }

            public void setEstimateTime(String estimateTime) {
                this.estimateTime = estimateTime;
            }

            public void setEstimateTimeExt(String estimateTimeExt) {
                this.estimateTimeExt = estimateTimeExt;
            }

            public void setGpuTypeName(String gpuTypeName) {
                this.gpuTypeName = gpuTypeName;
            }

            public void setLeseLengthName(String leseLengthName) {
                this.leseLengthName = leseLengthName;
            }

            public void setMemoryConfigTypeName(String memoryConfigTypeName) {
                this.memoryConfigTypeName = memoryConfigTypeName;
            }

            public void setNeedCount(int needCount) {
                this.needCount = needCount;
            }

            public void setPostOtherDesc(String postOtherDesc) {
                this.postOtherDesc = postOtherDesc;
            }

            public void setPostTypeName(String postTypeName) {
                this.postTypeName = postTypeName;
            }

            public void setRentRangeName(String rentRangeName) {
                this.rentRangeName = rentRangeName;
            }
        }

        /**
         * One element of the leasebackRecordVos list. Unlike the feedback bean, its count is a
         * String and its record link is a boxed Long, so both can be null and need checks before
         * numeric use.
         */
        public static class RecordBackRentVoBean implements Serializable {

            private String leasebackDesc;
            /**
             * End time as text, independent of leasebackTime; no check here that it comes after
             * the start.
             */
            private String leasebackEndTime;
            private String leasebackMonth;
            /**
             * String rather than int, so "3" and "03" are different values to equals, and
             * arithmetic needs Integer.parseInt first.
             */
            private String leasebackNum;
            /**
             * Stored alongside leasebackResonTypeName; the bean does not derive the name from this
             * value, so the two can drift apart.
             */
            private String leasebackResonType;
            private String leasebackResonTypeName;
            private String leasebackTime;
            /**
             * Boxed Long, so it can be null. Writing long id = bean.getRecordId() throws
             * NullPointerException when it is unset. Compare two ids with equals rather than ==,
             * because == on Long compares object identity, and outside the cached range -128 to
             * 127 equal values are usually different objects.
             */
            private Long recordId;

            public String getLeasebackDesc() {
                return leasebackDesc;
            }

            public String getLeasebackEndTime() {
                return leasebackEndTime;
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

            public String getLeasebackResonTypeName() {
                return leasebackResonTypeName;
            }

            public String getLeasebackTime() {
                return leasebackTime;
            }

            /**
             * Returns the boxed value, possibly null.
             */
            public Long getRecordId() {
                return recordId;
            }

            public void setLeasebackDesc(String leasebackDesc) {
                this.leasebackDesc = leasebackDesc;
            }

            public void setLeasebackEndTime(String leasebackEndTime) {
                this.leasebackEndTime = leasebackEndTime;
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

            public void setLeasebackResonTypeName(String leasebackResonTypeName) {
                this.leasebackResonTypeName = leasebackResonTypeName;
            }

            public void setLeasebackTime(String leasebackTime) {
                this.leasebackTime = leasebackTime;
            }

            public void setRecordId(Long recordId) {
                this.recordId = recordId;
            }
        }

        /**
         * Main record part: boxed ids, text names, a coordinate pair, classification lists, file
         * ids and a list of PresentInfo objects. The ids are boxed Long while createdUser and
         * maintenanceWay are primitive ints, so those two read as 0 when missing instead of null.
         */
        public static class RecordVoBean implements Serializable {

            /**
             * Creation time as text, not parsed or validated here.
             */
            private String createdTime;
            /**
             * Primitive int, unlike the Long ids beside it, so a value beyond 2147483647 cannot be
             * held and an unset value reads as 0.
             */
            private int createdUser;
            private String createdUserName;
            private String contentsName;
            private String contactType;
            /**
             * Declared as Object while its sibling maintenanceTypeSub is a List<String>, so it can
             * hold any value the filler supplies. Readers must test its runtime type with
             * instanceof before casting, or a ClassCastException follows.
             */
            private Object maintenanceTypeSubName;
            private String maintenanceWayName;
            private Long contactId;
            private Long customerId;
            private Long id;
            private String isRelSignRecordName;
            /**
             * Boxed Long, null when unset; held independently of isRelSignRecordName, and the bean
             * does not check that the two agree.
             */
            private Long signRecordId;
            /**
             * Boxed Float: null when unset, with only a 24-bit mantissa. Between 32 and 64 degrees
             * the gap between representable values is 2^-18, about 0.0000038 degrees, so
             * coordinates given with more decimal places come back rounded.
             */
            private Float latitude;
            /**
             * Also a Float. Near 116 degrees the gap grows to 2^-17, about 0.0000076 degrees, so a
             * value like 116.3971285 is stored only approximately.
             */
            private Float longitude;
            private String maintenanceTypeName;
            private String address;
            private String customerName;
            /**
             * A list of strings, while maintenanceTypeName is a single String; neither is computed
             * from the other.
             */
            private List<String> maintenanceType;
            /**
             * Primitive int held beside maintenanceWayName; an unset value reads as 0.
             */
            private int maintenanceWay;
            private List<String> recordFiles;
            private List<String> maintenanceTypeSub;
            /**
             * Java serialization of this bean succeeds only if PresentInfo is Serializable;
             * otherwise writing a non-empty list throws NotSerializableException, while a null or
             * empty list writes fine.
             */
            private List<PresentInfo> presentList;

            public String getAddress() {
                return address;
            }

            public Long getContactId() {
                return contactId;
            }

            public String getContactType() {
                return contactType;
            }

            public String getContentsName() {
                return contentsName;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public int getCreatedUser() {
                return createdUser;
            }

            public String getCreatedUserName() {
                return createdUserName;
            }

            public Long getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public Long getId() {
                return id;
            }

            /**
             * Because the getter is getIsRelSignRecordName, JavaBeans naming treats the property
             * as isRelSignRecordName, not relSignRecordName.
             */
            public String getIsRelSignRecordName() {
                return isRelSignRecordName;
            }

            /**
             * Returns the boxed value; assigning it to a float unboxes it and throws
             * NullPointerException when unset.
             */
            public Float getLatitude() {
                return latitude;
            }

            public Float getLongitude() {
                return longitude;
            }

            public List<String> getMaintenanceType() {
                return maintenanceType;
            }

            public String getMaintenanceTypeName() {
                return maintenanceTypeName;
            }

            public List<String> getMaintenanceTypeSub() {
                return maintenanceTypeSub;
            }

            /**
             * Returns Object, so every caller has to check the runtime type and cast before use.
             */
            public Object getMaintenanceTypeSubName() {
                return maintenanceTypeSubName;
            }

            public int getMaintenanceWay() {
                return maintenanceWay;
            }

            public String getMaintenanceWayName() {
                return maintenanceWayName;
            }

            /**
             * Returns the stored list of PresentInfo objects itself; changes through it affect
             * this bean.
             */
            public List<PresentInfo> getPresentList() {
                return presentList;
            }

            public List<String> getRecordFiles() {
                return recordFiles;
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

            public void setContactType(String contactType) {
                this.contactType = contactType;
            }

            public void setContentsName(String contentsName) {
                this.contentsName = contentsName;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setCreatedUser(int createdUser) {
                this.createdUser = createdUser;
            }

            public void setCreatedUserName(String createdUserName) {
                this.createdUserName = createdUserName;
            }

            public void setCustomerId(Long customerId) {
                this.customerId = customerId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setIsRelSignRecordName(String isRelSignRecordName) {
                this.isRelSignRecordName = isRelSignRecordName;
            }

            public void setLatitude(Float latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(Float longitude) {
                this.longitude = longitude;
            }

            public void setMaintenanceType(List<String> maintenanceType) {
                this.maintenanceType = maintenanceType;
            }

            public void setMaintenanceTypeName(String maintenanceTypeName) {
                this.maintenanceTypeName = maintenanceTypeName;
            }

            public void setMaintenanceTypeSub(List<String> maintenanceTypeSub) {
                this.maintenanceTypeSub = maintenanceTypeSub;
            }

            /**
             * Accepts any object, a String, a List or anything else, which is why readers cannot
             * assume one type.
             */
            public void setMaintenanceTypeSubName(Object maintenanceTypeSubName) {
                this.maintenanceTypeSubName = maintenanceTypeSubName;
            }

            /**
             * Any int is accepted; nothing checks that it matches maintenanceWayName.
             */
            public void setMaintenanceWay(int maintenanceWay) {
                this.maintenanceWay = maintenanceWay;
            }

            public void setMaintenanceWayName(String maintenanceWayName) {
                this.maintenanceWayName = maintenanceWayName;
            }

            /**
             * Keeps the caller's list reference without copying.
             */
            public void setPresentList(List<PresentInfo> presentList) {
                this.presentList = presentList;
            }

            public void setRecordFiles(List<String> recordFiles) {
                this.recordFiles = recordFiles;
            }

            public void setSignRecordId(Long signRecordId) {
                this.signRecordId = signRecordId;
            }
        }
    }
}
