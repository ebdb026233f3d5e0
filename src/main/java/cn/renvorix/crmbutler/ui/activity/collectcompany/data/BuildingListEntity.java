/*
 * Holds a paged list of building records decoded from a server response. The outer object extends
 * the shared response type and carries one DataBean, which holds a list of InnerDataBean rows plus
 * a total. Each level is a plain getter/setter bean with no logic of its own. All numeric fields
 * use boxed types, so a value that is never set is null rather than zero.
 */
package cn.renvorix.crmbutler.ui.activity.collectcompany.data;

import android.support.annotation.Keep;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

@Keep
public class BuildingListEntity extends CommonResponse{

    /**
     * Null until setData runs, so callers must check it before reading the list or the total.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    @Keep
    public static class DataBean {

        /**
         * Null until setData runs; a null list and an empty list are separate states that callers
         * must handle.
         */
        private List<InnerDataBean> data;
        /**
         * Boxed, so unboxing a null total into an int throws NullPointerException.
         */
        private Integer total;

        public List<InnerDataBean> getData() {
            return data;
        }

        public void setData(List<InnerDataBean> data) {
            this.data = data;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }


        /**
         * One building row; every field is nullable, and its accessors pass values in and out
         * unchanged.
         */
        @Keep
        public static class InnerDataBean {

            private String address;
            /**
             * Times are kept as strings; no parsing or format check happens here.
             */
            private String createdTime;
            private Integer approveStatus;
            private Integer floorCount;
            private Integer areaId;
            private String areaInfo;

            private String buildingFileId;
            private String buildingNo;

            private String title;
            private Integer personCount;
            /**
             * Some ids and type codes are Long while others are Integer, and == on these boxed
             * values compares references, so use equals or unbox before comparing numbers.
             */
            private Long securityType;
            private Integer provinceId;
            /**
             * Kept as a string, so any arithmetic needs an explicit parse, and that parse can fail
             * on non-numeric text.
             */
            private String vacancyRate;
            private Integer states;
            private String securityNote;
            private Integer webId;
            private Integer cityId;
            private Long createdUser;
            private String modifiedTime;
            private Long modifiedUser;
            /**
             * The type code and its display name are separate fields, and nothing here keeps them
             * consistent with each other.
             */
            private Long buildingType;
            private String buildingTypeName;
            private Integer id;

            /**
             * Like the rest, these three counts are nullable Integers, so a missing count reads as
             * null, not 0.
             */
            private Integer countNum;
            private Integer companyCount;
            private Integer noApproveNum;

            /**
             * Getters return the stored reference directly, in the same order as the fields; the
             * setters follow in that same order.
             */
            public String getAddress() {
                return address;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public Integer getApproveStatus() {
                return approveStatus;
            }

            public Integer getFloorCount() {
                return floorCount;
            }

            public Integer getAreaId() {
                return areaId;
            }

            public String getAreaInfo() {
                return areaInfo;
            }

            public String getBuildingFileId() {
                return buildingFileId;
            }

            public String getBuildingNo() {
                return buildingNo;
            }

            public String getTitle() {
                return title;
            }

            public Integer getPersonCount() {
                return personCount;
            }

            public Long getSecurityType() {
                return securityType;
            }

            public Integer getProvinceId() {
                return provinceId;
            }

            public String getVacancyRate() {
                return vacancyRate;
            }

            public Integer getStates() {
                return states;
            }

            public String getSecurityNote() {
                return securityNote;
            }

            public Integer getWebId() {
                return webId;
            }

            public Integer getCityId() {
                return cityId;
            }

            public Long getCreatedUser() {
                return createdUser;
            }

            public String getModifiedTime() {
                return modifiedTime;
            }

            public Long getModifiedUser() {
                return modifiedUser;
            }

            public Long getBuildingType() {
                return buildingType;
            }

            public String getBuildingTypeName() {
                return buildingTypeName;
            }

            public Integer getId() {
                return id;
            }

            public Integer getCountNum() {
                return countNum;
            }

            public Integer getCompanyCount() {
                return companyCount;
            }

            public Integer getNoApproveNum() {
                return noApproveNum;
            }

            /**
             * Setters store the argument as given, including null, without any validation.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setApproveStatus(Integer approveStatus) {
                this.approveStatus = approveStatus;
            }

            public void setFloorCount(Integer floorCount) {
                this.floorCount = floorCount;
            }

            public void setAreaId(Integer areaId) {
                this.areaId = areaId;
            }

            public void setAreaInfo(String areaInfo) {
                this.areaInfo = areaInfo;
            }

            public void setBuildingFileId(String buildingFileId) {
                this.buildingFileId = buildingFileId;
            }

            public void setBuildingNo(String buildingNo) {
                this.buildingNo = buildingNo;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPersonCount(Integer personCount) {
                this.personCount = personCount;
            }

            public void setSecurityType(Long securityType) {
                this.securityType = securityType;
            }

            public void setProvinceId(Integer provinceId) {
                this.provinceId = provinceId;
            }

            public void setVacancyRate(String vacancyRate) {
                this.vacancyRate = vacancyRate;
            }

            public void setStates(Integer states) {
                this.states = states;
            }

            public void setSecurityNote(String securityNote) {
                this.securityNote = securityNote;
            }

            public void setWebId(Integer webId) {
                this.webId = webId;
            }

            public void setCityId(Integer cityId) {
                this.cityId = cityId;
            }

            public void setCreatedUser(Long createdUser) {
                this.createdUser = createdUser;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public void setModifiedUser(Long modifiedUser) {
                this.modifiedUser = modifiedUser;
            }

            public void setBuildingType(Long buildingType) {
                this.buildingType = buildingType;
            }

            public void setBuildingTypeName(String buildingTypeName) {
                this.buildingTypeName = buildingTypeName;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setCountNum(Integer countNum) {
                this.countNum = countNum;
            }

            public void setCompanyCount(Integer companyCount) {
                this.companyCount = companyCount;
            }

            public void setNoApproveNum(Integer noApproveNum) {
                this.noApproveNum = noApproveNum;
            }

        }
    }
}
