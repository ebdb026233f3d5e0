/*
 * Models a paged list of building-area clues: getData returns a DataBean holding totalCount and a
 * list of ListBean records. Each record describes one clue tied to a building and a customer, with
 * submit, update and operate details, a status and photo paths. Records are plain storage whose
 * getters and setters return or overwrite the field directly. buildingId is the one field whose
 * accessors use boxed Long while the field is a primitive long, so reads always give a non-null
 * value and writes unbox their argument.
 */
package cn.renvorix.crmbutler.entity;

import java.util.List;

/**
 * 描述: 采集建筑面积线索列表
 */

public class BuildingFaceClueEntity extends CommonResponse{

    /**
     * The class has no setter for this field, so getData returns null until code outside these
     * accessors assigns it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Set separately from list, with nothing tying it to list.size(); being a primitive, it
         * reads 0 when never set.
         */
        private int totalCount;
        /**
         * Null until setList runs; the setter stores the caller's list reference, not a copy.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String areaInfo;
            /**
             * businessStatus is an int code and businessStatusName its text; each has its own
             * setter, so they can disagree if only one is changed.
             */
            private int businessStatus;
            private String businessStatusName;
            private String buildingName;
            /**
             * createTime and updateTime are long numbers while submitTime and operateTime are
             * Strings, so the two groups of times need different handling when compared or shown.
             */
            private long createTime;
            /**
             * A primitive long although its accessors use Long; a buildingId that was never set
             * reads back as 0, never null.
             */
            private long buildingId;
            private String clueNote;
            private String submitTime;
            private String submitUserName;
            private int submitUserId;
            /**
             * clueFilePathIds is a single String while cluePhotoPathList holds paths as a list;
             * the two are filled by separate setters, and neither is built from the other.
             */
            private String clueFilePathIds;
            private int updateUserId;
            private long updateTime;
            /**
             * employeeNumber is text while employees is an int; they are stored independently, and
             * employees reads 0 when unset.
             */
            private String employeeNumber;
            private String houseNumber;
            /**
             * systemSameSign and poolSameSign are int fields whose permitted values are not
             * defined here; unset, they read 0.
             */
            private int systemSameSign;
            private String operateUserName;
            private String floor;
            private String operateNote;
            private int poolSameSign;
            private long id;
            private String customerAddress;
            /**
             * customerId, like submitUserId and updateUserId, is an int, so its range is narrower
             * than that of the long id and buildingId fields.
             */
            private int customerId;
            private String customerName;
            private String operateTime;
            private int employees;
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
             * status is a bare int code whose values are not defined here; it reads 0 when never
             * set.
             */
            private int status;

            public String getAreaInfo() {
                return areaInfo;
            }

            public int getBusinessStatus() {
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

            /**
             * Boxes the primitive field on return, so callers get a non-null Long that holds 0 if
             * the value was never set.
             */
            public Long getBuildingId() {
                return buildingId;
            }

            public String getClueNote() {
                return clueNote;
            }

            public String getSubmitUserName() {
                return submitUserName;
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

            public int getSubmitUserId() {
                return submitUserId;
            }

            public long getId() {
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

            public int getEmployees() {
                return employees;
            }

            public void setAreaInfo(String areaInfo) {
                this.areaInfo = areaInfo;
            }

            public void setBusinessStatus(int businessStatus) {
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

            /**
             * Unboxes its argument into the primitive field, so passing null throws
             * NullPointerException rather than clearing the value.
             */
            public void setBuildingId(Long buildingId) {
                this.buildingId = buildingId;
            }

            public void setClueNote(String clueNote) {
                this.clueNote = clueNote;
            }

            public void setSubmitUserName(String submitUserName) {
                this.submitUserName = submitUserName;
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

            public void setSubmitUserId(int submitUserId) {
                this.submitUserId = submitUserId;
            }

            public void setId(long id) {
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

            public void setEmployees(int employees) {
                this.employees = employees;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            /**
             * Returns the stored list as is; it is null until setCluePhotoPathList runs, and edits
             * made through it change this record.
             */
            public List<String> getCluePhotoPathList() {
                return cluePhotoPathList;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list are visible through
             * getCluePhotoPathList.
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
}
