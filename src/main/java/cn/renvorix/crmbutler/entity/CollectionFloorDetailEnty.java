/*
 * Models the detail of one building-information clue: getData returns a single DataBean with the
 * address, building number and type, location, counts, security type, review details, vacancy rate
 * and photo paths. Both classes implement Serializable. Compared with the record in
 * BuildingClueEntity, companyCount, floorCount and personCount are Strings, and the operate and
 * photo fields are Strings rather than Object. modifiedTime is a long and modifiedUser a Long. Any
 * numeric use of the String fields needs parsing by the caller.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 采集建筑信息线索详情
 */

public class CollectionFloorDetailEnty extends CommonResponse implements Serializable {

    /**
     * The class has no setter for this field, so getData returns null until code outside these
     * accessors assigns it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable{

        private String address;
        private String buildingFileId;
        private String buildingName;
        private String buildingNo;
        /**
         * buildingType is a boxed Long code and buildingTypeName its text; they are set
         * separately, and buildingType reads null when unset.
         */
        private Long buildingType;
        private String buildingTypeName;
        private int cityId;
        private String cityName;
        /**
         * companyCount, floorCount and personCount are Strings, so the setters accept any text;
         * arithmetic needs parsing, which fails on empty or non-numeric values.
         */
        private String companyCount;
        /**
         * createdTime and modifiedTime are long numbers while submitTime, operateTime and
         * photoTime are Strings, so these times need different handling when compared.
         */
        private long createdTime;
        /**
         * createdUser and modifiedUser are boxed Long, so they read null when unset and must be
         * checked before unboxing.
         */
        private Long createdUser;
        private String floorCount;
        /**
         * A primitive long that reads 0 when unset, unlike the boxed Long id in
         * CollectionFaceDetailEnty.
         */
        private long id;
        private long modifiedTime;
        private Long modifiedUser;
        private String operateNote;
        private String operateTime;
        private String operateUserName;
        private String personCount;
        private String photoTime;
        private int provinceId;
        private String provinceName;
        private int sameNameSign;
        private String securityNote;
        /**
         * securityType is a boxed Long code and securityTypeName its text; each has its own
         * setter, so they can disagree if only one is changed.
         */
        private Long securityType;
        private String securityTypeName;
        /**
         * status is a bare int code whose values are not defined here; it reads 0 when never set.
         */
        private int status;
        private String submitTime;
        private String submitUserName;
        /**
         * Kept as text with no format enforced; a caller needing a number must parse it.
         */
        private String vacancyRate;
        /**
         * Null until setPhotoPathList runs; for serialization to succeed, the list's runtime class
         * must be serializable.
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

        public String getBuildingNo() {
            return buildingNo;
        }

        public Long getBuildingType() {
            return buildingType;
        }

        public String getBuildingTypeName() {
            return buildingTypeName;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCompanyCount() {
            return companyCount;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public Long getCreatedUser() {
            return createdUser;
        }

        public String getFloorCount() {
            return floorCount;
        }

        public long getId() {
            return id;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }

        public Long getModifiedUser() {
            return modifiedUser;
        }

        public String getOperateNote() {
            return operateNote;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getOperateUserName() {
            return operateUserName;
        }

        public String getPersonCount() {
            return personCount;
        }

        public String getPhotoTime() {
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

        public Long getSecurityType() {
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

        /**
         * Returns the text exactly as stored, with no parsing or range check.
         */
        public String getVacancyRate() {
            return vacancyRate;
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

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setBuildingType(Long buildingType) {
            this.buildingType = buildingType;
        }

        public void setBuildingTypeName(String buildingTypeName) {
            this.buildingTypeName = buildingTypeName;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCompanyCount(String companyCount) {
            this.companyCount = companyCount;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setCreatedUser(Long createdUser) {
            this.createdUser = createdUser;
        }

        public void setFloorCount(String floorCount) {
            this.floorCount = floorCount;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setModifiedTime(long modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public void setModifiedUser(Long modifiedUser) {
            this.modifiedUser = modifiedUser;
        }

        public void setOperateNote(String operateNote) {
            this.operateNote = operateNote;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public void setOperateUserName(String operateUserName) {
            this.operateUserName = operateUserName;
        }

        public void setPersonCount(String personCount) {
            this.personCount = personCount;
        }

        public void setPhotoTime(String photoTime) {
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

        public void setSecurityType(Long securityType) {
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

        public void setVacancyRate(String vacancyRate) {
            this.vacancyRate = vacancyRate;
        }

        public List<String> getPhotoPathList() {
            return photoPathList;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are visible through
         * getPhotoPathList.
         */
        public void setPhotoPathList(List<String> photoPathList) {
            this.photoPathList = photoPathList;
        }
    }
}
