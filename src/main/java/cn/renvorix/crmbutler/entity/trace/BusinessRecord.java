/*
 * Response type whose data wraps a total and a list of DataBean rows. Each row holds ids for the
 * record, customer, user and renewer, and progress figures: needCount, actualCount, recordCount,
 * rate and their before values. It also holds estimate, delay, update and finish times, failure
 * details, and a status code with its name. The outer class exposes data only through a getter.
 * DataBeanX holds the total and the list, and each DataBean field has a plain getter and setter
 * with no validation or derived values.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class BusinessRecord extends CommonResponse {

    /**
     * Has a getter but no setter in this class, so no method here replaces the wrapped DataBeanX.
     */
    private DataBeanX data;

    /**
     * Returns the stored wrapper itself; callers see and can modify the same DataBeanX instance
     * through its setters.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Static nested, so it needs no enclosing BusinessRecord; its inner list is also named data,
     * so the path from a response to a row is getData().getData().
     */
    public static class DataBeanX {

        /**
         * Primitive int: reads 0 when never set, and nothing here checks it against the size of
         * the list.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the list reference itself, and setData stores the caller's list as given, so
         * both sides share one list.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One row; id and customerId are boxed Long and stay null when unset, while every other
         * numeric field is a primitive that reads 0 or 0.0.
         */
        public static class DataBean {
            private Long id;
            /**
             * actualCount and needCount are both ints set independently; this bean computes no
             * difference or ratio between them.
             */
            private int actualCount;
            /**
             * afterExpectedOrderEndTime and beforeExpectedOrderEndTime are Strings stored as
             * given; no parsing or ordering between them is done here.
             */
            private String afterExpectedOrderEndTime;
            private String beforeExpectedOrderEndTime;
            /**
             * Unlike needCount, which is an int, beforeNeedCount is a String, so comparing the two
             * requires the caller to parse it first.
             */
            private String beforeNeedCount;
            /**
             * beforeRate and rate are doubles stored as supplied; neither is derived from
             * actualCount or needCount in this class.
             */
            private double beforeRate;
            /**
             * createDate is a long and createTime a String; they are separate fields and nothing
             * here converts one into the other, so they can disagree if set separately.
             */
            private long createDate;
            private String createTime;
            private String creatorName;
            private Long customerId;
            private String customerName;
            /**
             * delayDate, delayDesc and delayTime are three independent Strings; the bean does not
             * combine them.
             */
            private String delayDate;
            private String delayDesc;
            private String delayTime;
            /**
             * estimateDate and estimateDateExt are longs with String counterparts estimateTime and
             * estimateTimeExt; each of the four is set on its own.
             */
            private long estimateDate;
            private long estimateDateExt;
            private String estimateTime;
            private String estimateTimeExt;
            /**
             * failDesc is free text next to the int code failType; an unset failType reads 0.
             */
            private String failDesc;
            private int failType;
            /**
             * finishDate is a long with no String twin in this bean; an unset value reads 0.
             */
            private long finishDate;
            /**
             * isOperate is an int rather than a boolean, so any int value, not just 0 or 1, can be
             * stored.
             */
            private int isOperate;
            private int needCount;
            /**
             * phase is a primitive int here, unlike the Integer phase in
             * CostomerCollectionListEnty, so an absent phase cannot be told apart from 0.
             */
            private int phase;
            private double rate;
            private int recordCount;
            private int recordInfoId;
            private int renewId;
            private String renewName;
            /**
             * status and statusId are two separate ints, with statusName as text; nothing here
             * keeps them aligned.
             */
            private int status;
            private int statusId;
            private String statusName;
            private String updateDesc;
            private String updateTime;
            /**
             * userId is an int and userName a String; renewId and renewName form a second such
             * pair.
             */
            private int userId;
            private String userName;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public int getActualCount() {
                return actualCount;
            }

            public void setActualCount(int actualCount) {
                this.actualCount = actualCount;
            }

            public String getAfterExpectedOrderEndTime() {
                return afterExpectedOrderEndTime;
            }

            public void setAfterExpectedOrderEndTime(String afterExpectedOrderEndTime) {
                this.afterExpectedOrderEndTime = afterExpectedOrderEndTime;
            }

            public String getBeforeExpectedOrderEndTime() {
                return beforeExpectedOrderEndTime;
            }

            public void setBeforeExpectedOrderEndTime(String beforeExpectedOrderEndTime) {
                this.beforeExpectedOrderEndTime = beforeExpectedOrderEndTime;
            }

            public String getBeforeNeedCount() {
                return beforeNeedCount;
            }

            public void setBeforeNeedCount(String beforeNeedCount) {
                this.beforeNeedCount = beforeNeedCount;
            }

            public double getBeforeRate() {
                return beforeRate;
            }

            public void setBeforeRate(double beforeRate) {
                this.beforeRate = beforeRate;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public Long getCustomerId() {
                return customerId;
            }

            public void setCustomerId(Long customerId) {
                this.customerId = customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getDelayDate() {
                return delayDate;
            }

            public void setDelayDate(String delayDate) {
                this.delayDate = delayDate;
            }

            public String getDelayDesc() {
                return delayDesc;
            }

            public void setDelayDesc(String delayDesc) {
                this.delayDesc = delayDesc;
            }

            public String getDelayTime() {
                return delayTime;
            }

            public void setDelayTime(String delayTime) {
                this.delayTime = delayTime;
            }

            public long getEstimateDate() {
                return estimateDate;
            }

            public void setEstimateDate(long estimateDate) {
                this.estimateDate = estimateDate;
            }

            public long getEstimateDateExt() {
                return estimateDateExt;
            }

            public void setEstimateDateExt(long estimateDateExt) {
                this.estimateDateExt = estimateDateExt;
            }

            public String getEstimateTime() {
                return estimateTime;
            }

            public void setEstimateTime(String estimateTime) {
                this.estimateTime = estimateTime;
            }

            public String getEstimateTimeExt() {
                return estimateTimeExt;
            }

            public void setEstimateTimeExt(String estimateTimeExt) {
                this.estimateTimeExt = estimateTimeExt;
            }

            public String getFailDesc() {
                return failDesc;
            }

            public void setFailDesc(String failDesc) {
                this.failDesc = failDesc;
            }

            public int getFailType() {
                return failType;
            }

            public void setFailType(int failType) {
                this.failType = failType;
            }

            public long getFinishDate() {
                return finishDate;
            }

            public void setFinishDate(long finishDate) {
                this.finishDate = finishDate;
            }

            public int getIsOperate() {
                return isOperate;
            }

            public void setIsOperate(int isOperate) {
                this.isOperate = isOperate;
            }

            public int getNeedCount() {
                return needCount;
            }

            public void setNeedCount(int needCount) {
                this.needCount = needCount;
            }

            public int getPhase() {
                return phase;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public int getRecordInfoId() {
                return recordInfoId;
            }

            public void setRecordInfoId(int recordInfoId) {
                this.recordInfoId = recordInfoId;
            }

            public int getRenewId() {
                return renewId;
            }

            public void setRenewId(int renewId) {
                this.renewId = renewId;
            }

            public String getRenewName() {
                return renewName;
            }

            public void setRenewName(String renewName) {
                this.renewName = renewName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatusId() {
                return statusId;
            }

            public void setStatusId(int statusId) {
                this.statusId = statusId;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getUpdateDesc() {
                return updateDesc;
            }

            public void setUpdateDesc(String updateDesc) {
                this.updateDesc = updateDesc;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
