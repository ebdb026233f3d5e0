/*
 * Maps a push-message response whose data is a list of records, each with ids, user numbers, a
 * title, a status and several times; the accessors only pass values through. Four times are
 * numbers held in long fields, while signForTime arrives as formatted text. Every field apart from
 * the two Strings is primitive, so keys missing from the response read 0 rather than null.
 */
package cn.renvorix.crmbutler.entity;

import java.util.List;

/**
 * Description:推送消息。
 * {"code":0,"data":[{"createTime":1509007176000,"createUser":74,"firstPushTime":1509007176000,"id":73,"pid":185,"pnum":1,"pstatus":1,"ptitle":"系统通知消息","pushTime":1509007176000,"receiverId":74,"signForTime":"2017-10-26 14:12:56","updateTime":1509007176000,"updateUser":74}],"message":"1"}
 */
public class NotificationEntity extends CommonResponse {

    /**
     * code : 0
     * data : [{"createTime":1509007176000,"createUser":74,"firstPushTime":1509007176000,"id":73,"pid":185,"pnum":1,"pstatus":1,"ptitle":"系统通知消息","pushTime":1509007176000,"receiverId":74,"signForTime":"2017-10-26 14:12:56","updateTime":1509007176000,"updateUser":74}]
     * message : 1
     */

    private List<DataBean> data;

    /**
     * Returns the held list; it is null when data was never filled in, and it may be empty.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested, so instances need no enclosing NotificationEntity.
     */
    public static class DataBean {
        /**
         * createTime : 1509007176000
         * createUser : 74
         * firstPushTime : 1509007176000
         * id : 73
         * pid : 185
         * pnum : 1
         * pstatus : 1
         * ptitle : 系统通知消息
         * pushTime : 1509007176000
         * receiverId : 74
         * signForTime : 2017-10-26 14:12:56
         * updateTime : 1509007176000
         * updateUser : 74
         */

        private long createTime;
        private int createUser;
        /**
         * long is required here: the sample 1509007176000 is far above the int maximum of
         * 2147483647 and would overflow an int.
         */
        private long firstPushTime;
        /**
         * A long like the times, though the sample id 73 would fit in an int.
         */
        private long id;
        private int pid;
        private int pnum;
        /**
         * An int code, 1 in the sample; an unset value reads 0, just like an explicit 0.
         */
        private int pstatus;
        /**
         * May be null if it was not sent; unlike the numeric fields it has no 0 default.
         */
        private String ptitle;
        private long pushTime;
        private int receiverId;
        /**
         * Text, not a number like the other times, so comparing it with pushTime needs parsing
         * first.
         */
        private String signForTime;
        private long updateTime;
        private int updateUser;

        /**
         * Returns the raw long; it is never converted here.
         */
        public long getCreateTime() {
            return createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public long getFirstPushTime() {
            return firstPushTime;
        }

        public long getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getPnum() {
            return pnum;
        }

        public int getPstatus() {
            return pstatus;
        }

        public String getPtitle() {
            return ptitle;
        }

        public long getPushTime() {
            return pushTime;
        }

        public int getReceiverId() {
            return receiverId;
        }

        public String getSignForTime() {
            return signForTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        /**
         * Setters only assign; no check ties pushTime, firstPushTime and the other times together.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public void setFirstPushTime(long firstPushTime) {
            this.firstPushTime = firstPushTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPnum(int pnum) {
            this.pnum = pnum;
        }

        public void setPstatus(int pstatus) {
            this.pstatus = pstatus;
        }

        public void setPtitle(String ptitle) {
            this.ptitle = ptitle;
        }

        public void setPushTime(long pushTime) {
            this.pushTime = pushTime;
        }

        public void setReceiverId(int receiverId) {
            this.receiverId = receiverId;
        }

        public void setSignForTime(String signForTime) {
            this.signForTime = signForTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }
    }
}
