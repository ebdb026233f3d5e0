/*
 * Models the detail of one building-area clue: getData returns a single DataBean with the
 * building, customer, area and floor, the submit and operate details, a status and photo paths.
 * Both the outer class and DataBean implement Serializable. Unlike the list record in
 * BuildingFaceClueEntity, businessStatus, buildingId, id and employees are boxed Long here, so
 * they read null rather than 0 when unset. Callers that move values between the two classes must
 * handle null before unboxing.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 采集建筑面积线索详情
 */

public class CollectionFaceDetailEnty extends CommonResponse implements Serializable {

    /**
     * The class has no setter for this field, so getData returns null until code outside these
     * accessors assigns it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable; for Java serialization to succeed, the runtime class of cluePhotoPathList must
     * also be serializable.
     */
    public static class DataBean implements Serializable{

        private String areaInfo;
        /**
         * A boxed Long, so an unset value reads null; unboxing it to long without a check throws
         * NullPointerException.
         */
        private Long businessStatus;
        private String businessStatusName;
        private String buildingName;
        /**
         * createTime and updateTime are long numbers while submitTime and operateTime are Strings,
         * so the two groups of times need different handling.
         */
        private long createTime;
        /**
         * A Long in both field and accessors here, so it can be null, unlike the list record,
         * where an unset buildingId reads 0.
         */
        private Long buildingId;
        private String clueNote;
        private String submitUserName;
        private int submitUserId;
        /**
         * clueFilePathIds is one String and cluePhotoPathList a list of paths; each has its own
         * setter, and neither is derived from the other.
         */
        private String clueFilePathIds;
        private int updateUserId;
        private long updateTime;
        private String employeeNumber;
        private String houseNumber;
        /**
         * systemSameSign and poolSameSign are int fields with no permitted values defined here;
         * they read 0 when unset.
         */
        private int systemSameSign;
        private String operateUserName;
        private String floor;
        private String operateNote;
        private int poolSameSign;
        /**
         * A boxed Long; an unset id reads null, not 0.
         */
        private Long id;
        private String customerAddress;
        private int customerId;
        private String customerName;
        private String operateTime;
        /**
         * employees is a boxed Long while employeeNumber is text; they are stored independently.
         */
        private Long employees;
        private String submitTime;
        private List<String> cluePhotoPathList;
        /**
         * provinceId/provinceName and cityId/cityName each pair a code with its name through
         * separate setters, so nothing keeps them in step.
         */
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        /**
         * status is a bare int code whose values are not defined here; it reads 0 when never set.
         */
        private int status;

        public String getAreaInfo() {
            return areaInfo;
        }

        public Long getBusinessStatus() {
            return businessStatus;
        }

        public String getBusinessStatusName() {
            return businessStatusName;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Long getBuildingId() {
            return buildingId;
        }

        public String getClueNote() {
            return clueNote;
        }

        public String getSubmitUserName() {
            return submitUserName;
        }

        public int getSubmitUserId() {
            return submitUserId;
        }

        public String getClueFilePathIds() {
            return clueFilePathIds;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public int getSystemSameSign() {
            return systemSameSign;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public String getFloor() {
            return floor;
        }

        public String getOperateNote() {
            return operateNote;
        }

        public int getPoolSameSign() {
            return poolSameSign;
        }


        /**
         * May return null when the id was never set, so callers that need a long must check before
         * unboxing.
         */
        public Long getId() {
            return id;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getOperateTime() {
            return operateTime;
        }

        /**
         * May return null; a caller that adds or compares the value as a number must check first.
         */
        public Long getEmployees() {
            return employees;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }

        public void setBusinessStatus(Long businessStatus) {
            this.businessStatus = businessStatus;
        }

        public void setBusinessStatusName(String businessStatusName) {
            this.businessStatusName = businessStatusName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setBuildingId(Long buildingId) {
            this.buildingId = buildingId;
        }

        public void setClueNote(String clueNote) {
            this.clueNote = clueNote;
        }

        public void setSubmitUserName(String submitUserName) {
            this.submitUserName = submitUserName;
        }

        public void setSubmitUserId(int submitUserId) {
            this.submitUserId = submitUserId;
        }

        public void setClueFilePathIds(String clueFilePathIds) {
            this.clueFilePathIds = clueFilePathIds;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setEmployeeNumber(String employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public void setSystemSameSign(int systemSameSign) {
            this.systemSameSign = systemSameSign;
        }

        public void setOperateUserName(String operateUserName) {
            this.operateUserName = operateUserName;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setOperateNote(String operateNote) {
            this.operateNote = operateNote;
        }

        public void setPoolSameSign(int poolSameSign) {
            this.poolSameSign = poolSameSign;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public void setEmployees(Long employees) {
            this.employees = employees;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        /**
         * Returns the stored list as is, which may be null; edits made through it change this
         * record.
         */
        public List<String> getCluePhotoPathList() {
            return cluePhotoPathList;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setCluePhotoPathList(List<String> cluePhotoPathList) {
            this.cluePhotoPathList = cluePhotoPathList;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
