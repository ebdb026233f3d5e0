/*
 * Response type whose data is a list of DataBean records with building-related fields. Each record
 * holds ids for the record, its creator and its modifier, and creation and modification times as
 * Strings. It also holds location ids and text, approval and security fields, and counts of
 * floors, companies, persons and unapproved items. The list is reached only through getData, and
 * each DataBean field has its own getter and setter with no checks.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class FloorAssSuccessEnty extends CommonResponse{

    /**
     * Held privately with a getter but no setter, so this class offers no method to replace the
     * list.
     */
    private List<DataBean> data;

    /**
     * Returns the list reference itself; changes made through it alter this response's contents.
     */
    public List<DataBean> getData() {
        return data;
    }



    /**
     * Static nested, so it can be built without an enclosing FloorAssSuccessEnty; id, modifiedUser
     * and webId are Long and stay null when unset, while every other numeric field is an int that
     * reads 0.
     */
    public static class DataBean {
        private String createdTime;
        /**
         * createdUser is an int while modifiedUser is a Long, so a missing creator reads 0 but a
         * missing modifier reads null.
         */
        private int createdUser;
        private Long id;
        private String modifiedTime;
        private Long modifiedUser;
        /**
         * securityType is a numeric code with securityNote as free text beside it; nothing here
         * ties the two together.
         */
        private int securityType;
        private String securityNote;
        /**
         * areaId is numeric and areaInfo is its text; they are set through separate setters.
         */
        private int areaId;
        private String areaInfo;
        /**
         * buildingType and buildingTypeName form a code and text pair, each stored on its own.
         */
        private int buildingType;
        private int approveStatus;
        private String title;
        private String address;
        /**
         * Kept as a String rather than a number, so any arithmetic on it requires parsing by the
         * caller.
         */
        private String vacancyRate;
        /**
         * countNum, floorCount, companyCount, personCount and noApproveNum are independent ints;
         * no code here keeps any one of them consistent with another.
         */
        private int countNum;
        private int states;
        private int type;
        /**
         * cityId and provinceId are ints here, while CompanyClueEnty and EnterpriseSuccessEnty
         * hold such ids as Long, so moving values between them means converting types.
         */
        private int cityId;
        private int provinceId;
        private int personCount;
        /**
         * buildingNo and buildingFileId are Strings, so they are stored and compared as text, not
         * as numbers.
         */
        private String buildingNo;
        private String buildingFileId;
        private String buildingTypeName;
        private int floorCount;
        private int companyCount;
        private int noApproveNum;
        /**
         * webId is a Long that may be null, paired with the webName text.
         */
        private Long webId;
        private String webName;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getCreatedUser() {
            return createdUser;
        }

        public void setCreatedUser(int createdUser) {
            this.createdUser = createdUser;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public Long getModifiedUser() {
            return modifiedUser;
        }

        public void setModifiedUser(Long modifiedUser) {
            this.modifiedUser = modifiedUser;
        }

        public int getSecurityType() {
            return securityType;
        }

        public void setSecurityType(int securityType) {
            this.securityType = securityType;
        }

        public String getSecurityNote() {
            return securityNote;
        }

        public void setSecurityNote(String securityNote) {
            this.securityNote = securityNote;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }

        public int getBuildingType() {
            return buildingType;
        }

        public void setBuildingType(int buildingType) {
            this.buildingType = buildingType;
        }

        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getVacancyRate() {
            return vacancyRate;
        }

        public void setVacancyRate(String vacancyRate) {
            this.vacancyRate = vacancyRate;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }

        public int getStates() {
            return states;
        }

        public void setStates(int states) {
            this.states = states;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getPersonCount() {
            return personCount;
        }

        public void setPersonCount(int personCount) {
            this.personCount = personCount;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public String getBuildingFileId() {
            return buildingFileId;
        }

        public void setBuildingFileId(String buildingFileId) {
            this.buildingFileId = buildingFileId;
        }

        public String getBuildingTypeName() {
            return buildingTypeName;
        }

        public void setBuildingTypeName(String buildingTypeName) {
            this.buildingTypeName = buildingTypeName;
        }

        public int getFloorCount() {
            return floorCount;
        }

        public void setFloorCount(int floorCount) {
            this.floorCount = floorCount;
        }

        public int getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(int companyCount) {
            this.companyCount = companyCount;
        }

        public int getNoApproveNum() {
            return noApproveNum;
        }

        public void setNoApproveNum(int noApproveNum) {
            this.noApproveNum = noApproveNum;
        }

        public Long getWebId() {
            return webId;
        }

        public void setWebId(Long webId) {
            this.webId = webId;
        }

        public String getWebName() {
            return webName;
        }

        public void setWebName(String webName) {
            this.webName = webName;
        }
    }
}
