/*
 * Response wrapper for a paged list. data holds a DataBean, whose resultList carries one
 * ResultListBean per row and whose totalCount gives the overall count. Each row bundles creation
 * and update times and users, a department, a receiver, a title, a numeric status with its
 * description, and several time strings. Both nested types are static and Serializable, so they
 * can be built and passed on their own without an outer instance.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

public class OpenScreenListEnty extends CommonResponse{

    /**
     * There is no setter, so data is written only by reflection, such as a JSON mapper or Java
     * deserialization; it stays null until then.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable{

        /**
         * Both fields are references, so either can be null when absent; callers should check
         * before iterating resultList or unboxing totalCount.
         */
        private List<ResultListBean> resultList;
        private Integer totalCount;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Being static and Serializable, a row can be created by itself and passed between
         * components without its parent DataBean.
         */
        public static class ResultListBean implements Serializable{

            /**
             * Times come in two forms. createTime, firstPushTime and updateTime are primitive
             * longs that default to 0, while firstTime, pushDateTime, pushTime and signForTime are
             * strings kept exactly as set.
             */
            private long createTime;
            /**
             * Ids and user fields are boxed Long, so an absent value shows as null. The primitive
             * pnum and pstatus default to 0 instead.
             */
            private Long createUser;
            private String departmentName;
            private long firstPushTime;
            private String firstTime;
            private Long id;
            private Long pid;
            private int pnum;
            /**
             * pstatus and pstatusDesc are stored independently, and nothing here checks that the
             * description matches the code.
             */
            private int pstatus;
            private String pstatusDesc;
            private String ptitle;
            private String pushDateTime;
            private String pushTime;
            private Long receiverId;
            private String receiverName;
            private String signForTime;
            private long updateTime;
            private Long updateUser;



            /**
             * Getters return the fields directly, with no copying or defaulting, so a null field
             * comes back as null.
             */
            public long getCreateTime() {
                return createTime;
            }

            public Long getCreateUser() {
                return createUser;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public long getFirstPushTime() {
                return firstPushTime;
            }

            public String getFirstTime() {
                return firstTime;
            }

            public Long getId() {
                return id;
            }

            public Long getPid() {
                return pid;
            }

            public int getPnum() {
                return pnum;
            }

            public int getPstatus() {
                return pstatus;
            }

            public String getPstatusDesc() {
                return pstatusDesc;
            }

            public String getPtitle() {
                return ptitle;
            }

            public String getPushDateTime() {
                return pushDateTime;
            }

            public String getPushTime() {
                return pushTime;
            }

            public Long getReceiverId() {
                return receiverId;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getSignForTime() {
                return signForTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public Long getUpdateUser() {
                return updateUser;
            }

            /**
             * Setters assign without validation, so they accept any value, including null for the
             * boxed fields.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(Long createUser) {
                this.createUser = createUser;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setFirstPushTime(long firstPushTime) {
                this.firstPushTime = firstPushTime;
            }

            public void setFirstTime(String firstTime) {
                this.firstTime = firstTime;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setPid(Long pid) {
                this.pid = pid;
            }

            public void setPnum(int pnum) {
                this.pnum = pnum;
            }

            public void setPstatus(int pstatus) {
                this.pstatus = pstatus;
            }

            public void setPstatusDesc(String pstatusDesc) {
                this.pstatusDesc = pstatusDesc;
            }

            public void setPtitle(String ptitle) {
                this.ptitle = ptitle;
            }

            public void setPushDateTime(String pushDateTime) {
                this.pushDateTime = pushDateTime;
            }

            public void setPushTime(String pushTime) {
                this.pushTime = pushTime;
            }

            public void setReceiverId(Long receiverId) {
                this.receiverId = receiverId;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public void setSignForTime(String signForTime) {
                this.signForTime = signForTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(Long updateUser) {
                this.updateUser = updateUser;
            }
        }
    }
}
