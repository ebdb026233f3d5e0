/*
 * Holds a floor list result: a CommonResponse subclass whose data field carries a list of DataBean
 * records. Each DataBean is one floor entry with a title, address, area text, creator and
 * modifier, timestamps, webId and states. The outer class exposes data only through a getter,
 * while DataBean pairs every private field with a getter and a setter. DataBean is a static nested
 * Serializable class, so entries can be created and serialized without an outer instance.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 楼层信息列表
 */
public class QueryCustomerFloorProfile extends CommonResponse {
    /**
     * No setter is declared, so callers can only read this list. It is null on a freshly
     * constructed object, so check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * id : 3
         * title : 111
         * address : 111
         * createId : 3
         * createTime : 2018-09-14 17:46:47
         * modifiedUser : 3
         * modifiedTime : 2018-09-14 17:46:46
         * areaInfo : 111
         * webId : 0
         * states : 1
         */

        private long id;
        private String title;
        private String address;
        private String createId;
        private String createTime;
        private String modifiedUser;
        private String modifiedTime;
        private String areaInfo;
        private String webId;
        private String states;

        public String getAddress() {
            return address;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * id is a primitive long, so an unset id reads as 0. The creator and modifier ids next to
         * it are kept as strings.
         */
        public long getId() {
            return id;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public String getModifiedUser() {
            return modifiedUser;
        }

        public String getStates() {
            return states;
        }

        public String getTitle() {
            return title;
        }

        public String getWebId() {
            return webId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public void setModifiedUser(String modifiedUser) {
            this.modifiedUser = modifiedUser;
        }

        public void setStates(String states) {
            this.states = states;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWebId(String webId) {
            this.webId = webId;
        }
    }
}
