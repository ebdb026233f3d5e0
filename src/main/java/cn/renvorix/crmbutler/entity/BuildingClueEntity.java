/*
 * Models a paged list of building clues: getData returns a DataBeanX that pairs a total with one
 * page of DataBean records. Each record describes a single building: location, floor, company and
 * person counts, security type, review status and photo paths. The outer class exposes data only
 * through a getter, so callers should null-check both getData() and getData().getData() before
 * iterating. Every record accessor is plain storage: getters return the field as set, and setters
 * overwrite it with no validation or copying.
 */
package cn.renvorix.crmbutler.entity;

import java.util.List;

/**
 * 描述: 建筑线索Entity
 */

public class BuildingClueEntity extends CommonResponse{

    /**
     * The class has no setter for this field, so getData returns null until code outside these
     * accessors assigns it.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * total and data are set independently, and nothing here ties total to data.size(); being
         * a primitive, total reads 0 when never set.
         */
        private int total;
        /**
         * Null until setData runs; setData keeps the caller's list itself, so later changes to
         * that list show through getData.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class DataBean {

            /**
             * Typed as Object, so these fields take any value (text, a number or null), and
             * callers must check the type before casting. modifiedUser, operateUserName,
             * operateNote, operateTime, photoTime and modifiedTime all share this.
             */
            private Object modifiedUser;
            private Object operateUserName;
            private String address;
            /**
             * cityId and cityName, like provinceId and provinceName, are set by separate setters,
             * so nothing keeps the code and its name in step.
             */
            private int cityId;
            private String cityName;
            /**
             * floorCount, companyCount and personCount are int, so an unset count reads 0 and
             * cannot be told apart from a real zero.
             */
            private int floorCount;
            /**
             * securityType holds a numeric code and securityTypeName its text; each has its own
             * setter and neither is derived from the other.
             */
            private int securityType;
            private String buildingFileId;
            /**
             * status is a bare int code; the values it may take are not defined in this class, and
             * it reads 0 when never set.
             */
            private int status;
            private Object operateNote;
            /**
             * id and createdTime are long, so they hold values beyond the int range that the other
             * numeric fields are limited to.
             */
            private long id;
            private String buildingName;
            private int sameNameSign;
            private long createdTime;
            private int provinceId;
            private String provinceName;
            private String securityNote;
            private Object operateTime;
            private int companyCount;
            private int createdUser;
            /**
             * submitTime is kept as text while createdTime is a number, so the two times need
             * different handling when compared or displayed.
             */
            private String submitTime;
            private String submitUserName;
            private int personCount;
            private Object photoTime;
            private String securityTypeName;
            private Object modifiedTime;
            /**
             * Null until setPhotoPathList runs; the setter keeps the given list reference rather
             * than a copy.
             */
            private List<String> photoPathList;

            public String getAddress() {
                return address;
            }

            public String getBuildingFileId() {
                return buildingFileId;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public int getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public int getCompanyCount() {
                return companyCount;
            }

            /**
             * Returns the primitive as stored, which is 0 if setCreatedTime was never called.
             */
            public long getCreatedTime() {
                return createdTime;
            }

            public int getCreatedUser() {
                return createdUser;
            }

            public int getFloorCount() {
                return floorCount;
            }

            public long getId() {
                return id;
            }

            /**
             * Returns the raw Object; a caller expecting a number or a String must check its
             * runtime type first.
             */
            public Object getModifiedTime() {
                return modifiedTime;
            }

            public Object getModifiedUser() {
                return modifiedUser;
            }

            public Object getOperateNote() {
                return operateNote;
            }

            public Object getOperateTime() {
                return operateTime;
            }

            public Object getOperateUserName() {
                return operateUserName;
            }

            public int getPersonCount() {
                return personCount;
            }

            public Object getPhotoTime() {
                return photoTime;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public int getSameNameSign() {
                return sameNameSign;
            }

            public String getSecurityNote() {
                return securityNote;
            }

            public int getSecurityType() {
                return securityType;
            }

            public String getSecurityTypeName() {
                return securityTypeName;
            }

            public int getStatus() {
                return status;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public String getSubmitUserName() {
                return submitUserName;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBuildingFileId(String buildingFileId) {
                this.buildingFileId = buildingFileId;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setCompanyCount(int companyCount) {
                this.companyCount = companyCount;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public void setCreatedUser(int createdUser) {
                this.createdUser = createdUser;
            }

            public void setFloorCount(int floorCount) {
                this.floorCount = floorCount;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setModifiedTime(Object modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public void setModifiedUser(Object modifiedUser) {
                this.modifiedUser = modifiedUser;
            }

            public void setOperateNote(Object operateNote) {
                this.operateNote = operateNote;
            }

            public void setOperateTime(Object operateTime) {
                this.operateTime = operateTime;
            }

            public void setOperateUserName(Object operateUserName) {
                this.operateUserName = operateUserName;
            }

            public void setPersonCount(int personCount) {
                this.personCount = personCount;
            }

            public void setPhotoTime(Object photoTime) {
                this.photoTime = photoTime;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setSameNameSign(int sameNameSign) {
                this.sameNameSign = sameNameSign;
            }

            public void setSecurityNote(String securityNote) {
                this.securityNote = securityNote;
            }

            public void setSecurityType(int securityType) {
                this.securityType = securityType;
            }

            public void setSecurityTypeName(String securityTypeName) {
                this.securityTypeName = securityTypeName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public void setSubmitUserName(String submitUserName) {
                this.submitUserName = submitUserName;
            }

            /**
             * Returns the stored list as is, which may be null or empty; edits made through it
             * change this record.
             */
            public List<String> getPhotoPathList() {
                return photoPathList;
            }

            public void setPhotoPathList(List<String> photoPathList) {
                this.photoPathList = photoPathList;
            }
        }

    }
}
