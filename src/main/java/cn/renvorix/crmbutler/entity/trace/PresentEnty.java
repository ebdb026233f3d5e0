/*
 * Holds a response whose data is a list of records. Each record has an id, a title, an int states
 * value, three int counts, and the creating user and times. The outer class exposes only a getter
 * for the list, and each record is a Serializable bean with paired getters and setters.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 赠送
 */
public class PresentEnty extends CommonResponse{


    /**
     * Null until filled from outside, because this class has no setter; callers must treat a null
     * list and an empty list as separate cases.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<DataBean> getData() {
        return data;
    }



    public static class DataBean implements Serializable {

        /**
         * createTime and updateTime are plain Strings that are never parsed here.
         */
        private String createTime;
        private int createUser;
        private String createUserName;
        /**
         * distributeCount, maintainCount and saleCount are independent ints that default to 0;
         * nothing here keeps them in any sum or order.
         */
        private int distributeCount;
        private int id;
        private int maintainCount;
        private int saleCount;
        private int states;
        private String title;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public int getDistributeCount() {
            return distributeCount;
        }

        public int getId() {
            return id;
        }

        public int getMaintainCount() {
            return maintainCount;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public int getStates() {
            return states;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setDistributeCount(int distributeCount) {
            this.distributeCount = distributeCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMaintainCount(int maintainCount) {
            this.maintainCount = maintainCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
