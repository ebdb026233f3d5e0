/*
 * Holds a grid management list: data is a list of DataBean grid entries. Each entry carries a
 * title, quota, area description, info, center and zoom, province, city and district ids, creator
 * and operator ids with timestamps, a creator name and states. The outer class offers only a
 * getter for data, while DataBean gives every private field a getter and a setter. DataBean is
 * static and Serializable, so entries stand alone without an outer instance.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 网格管理列表
 */
public class QueryCustomerNetProfile extends CommonResponse {

    /**
     * Read-only access: no setter exists, and the list is null on a freshly constructed object.
     */
    public List<DataBean> getData() {
        return data;
    }

    private List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * createId : 3
         * createTime : 2018-09-14 17:05:39
         * operatorId : 3
         * modifyTime : 2018-09-14 17:05:39
         * crmCityId : 0
         * quota : 234
         * areaDesc : 45325434
         * areaZoom : 17
         * title : vcvcxv
         * states : 1
         * id : 11
         * cityId : 1000
         * provinceId : 2
         * districtId : 1001
         */

        private int createId;
        private String createTime;
        private int operatorId;
        private String modifyTime;
        /**
         * areaInfo, areaCenter and createName do not appear in the sample block above, so this
         * class fixes no format for them.
         */
        private String areaInfo;
        /**
         * crmCityId and areaZoom are strings even though the sample block shows numbers for them.
         * Callers must parse them before doing arithmetic.
         */
        private String crmCityId;
        /**
         * The numeric fields here are primitive ints, so a missing value reads as 0 and cannot be
         * told apart from a real zero.
         */
        private int quota;
        private String areaDesc;
        private String areaCenter;
        private String areaZoom;
        private String title;
        private int states;
        private int id;
        private int cityId;
        private int provinceId;
        private int districtId;

        private String createName;

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        /**
         * createId is an int here, unlike the string creator ids of the floor entries.
         */
        public int getCreateId() {
            return createId;
        }

        public String getAreaCenter() {
            return areaCenter;
        }

        public String getAreaDesc() {
            return areaDesc;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public String getAreaZoom() {
            return areaZoom;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCrmCityId() {
            return crmCityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public int getId() {
            return id;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getQuota() {
            return quota;
        }

        public int getStates() {
            return states;
        }

        public String getTitle() {
            return title;
        }

        public void setAreaCenter(String areaCenter) {
            this.areaCenter = areaCenter;
        }

        public void setAreaDesc(String areaDesc) {
            this.areaDesc = areaDesc;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }

        public void setAreaZoom(String areaZoom) {
            this.areaZoom = areaZoom;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCrmCityId(String crmCityId) {
            this.crmCityId = crmCityId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
