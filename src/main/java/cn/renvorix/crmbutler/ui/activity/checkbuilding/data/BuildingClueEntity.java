/*
 * Extends CommonResponse with a page of building clue records. BuildingClueEntity wraps one
 * DataBean, which pairs a total count with a list of InnerDataBean records. Each record is a flat
 * set of building, location, photo, headcount, review and audit fields. All three classes only
 * store and return values, with no validation, conversion or defaults beyond Java's own. Boxed
 * fields therefore start as null, while the single primitive field, securityType, starts at 0, and
 * that difference decides what a caller sees for a missing value.
 */
package cn.renvorix.crmbutler.ui.activity.checkbuilding.data;

import android.support.annotation.Keep;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

@Keep
public class BuildingClueEntity extends CommonResponse {

    /**
     * Null until setData is called; callers must check it before reaching the total or the record
     * list.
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
         * Stored separately from the list and never compared with it, so total can differ from
         * data.size(), for example a total of 40 with a list of 10 records.
         */
        private Integer total;
        /**
         * Holds the records of this page; it may be null or empty, and nothing here tells those
         * two cases apart.
         */
        private List<InnerDataBean> data;

        public List<InnerDataBean> getData() {
            return data;
        }

        public Integer getTotal() {
            return total;
        }

        public void setData(List<InnerDataBean> data) {
            this.data = data;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        @Keep
        public static class InnerDataBean {

            private String buildingNo;
            private String buildingName;
            private String address;
            /**
             * Typed Object, so it accepts a value of any type; callers must check its runtime type
             * before casting.
             */
            private Object areaId;
            private Integer provinceId;
            private String provinceName;
            private Integer cityId;
            private String cityName;
            /**
             * Holds longitude and latitude together as one string, which this class never splits
             * or parses.
             */
            private String buildingLonLat;
            /**
             * A single string kept next to photoPathList; the two are independent fields and
             * nothing keeps them in step.
             */
            private String photoPaths;
            private List<String> photoPathList;
            /**
             * Boxed Long, so an unset building type reads as null while buildingTypeName is read
             * and written on its own.
             */
            private Long buildingType;
            private String buildingTypeName;
            private Integer floorCount;
            private Integer companyCount;
            private Integer personCount;
            private String securityNote;
            /**
             * The only primitive field: it reads 0 until set, so a caller cannot tell an unset
             * security type from a real 0.
             */
            private long securityType;
            private String securityTypeName;
            /**
             * Kept as text, so the format a caller receives is exactly what was stored, with no
             * numeric range check.
             */
            private String vacancyRate;
            private String collector;
            private String collecteDate;
            private String photoTime;
            private Integer type;
            private Integer status;
            private Integer sameNameSign;
            /**
             * Typed Object like areaId, so its runtime type depends entirely on what was set.
             */
            private Object operateType;
            private String operateNote;
            private String operateTime;
            private String operateUserName;
            private Long createdUser;
            /**
             * createdTime and modifiedTime are Long values, while submitTime, operateTime and
             * photoTime are strings; none is converted between the two forms here.
             */
            private Long createdTime;
            private Long modifiedUser;
            private Long modifiedTime;
            private String submitTime;
            private String submitUserName;
            private String submitUserDeptName;
            private Integer distributeId;
            /**
             * Boxed Long, so a record without an id returns null from getId, and unboxing that
             * result into a long throws NullPointerException.
             */
            private Long id;
            private String buildingFileId;
            private String sceneAreaName;
            private Integer sceneAreaStatus;
            private String sceneAreaStatusName;
            private Integer discardReason;
            private String discardReasonDesc;
            private Integer sceneAreaId;

            public String getAddress() {
                return address;
            }

            /**
             * Returns the stored Object unchanged, so its type is whatever setAreaId last
             * received.
             */
            public Object getAreaId() {
                return areaId;
            }

            public String getBuildingFileId() {
                return buildingFileId;
            }

            public String getBuildingLonLat() {
                return buildingLonLat;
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

            public Integer getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getCollecteDate() {
                return collecteDate;
            }

            public String getCollector() {
                return collector;
            }

            public Integer getCompanyCount() {
                return companyCount;
            }

            public Long getCreatedTime() {
                return createdTime;
            }

            public Long getCreatedUser() {
                return createdUser;
            }

            public Integer getDiscardReason() {
                return discardReason;
            }

            public String getDiscardReasonDesc() {
                return discardReasonDesc;
            }

            public Integer getDistributeId() {
                return distributeId;
            }

            public Integer getFloorCount() {
                return floorCount;
            }

            public Long getId() {
                return id;
            }

            public Long getModifiedTime() {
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

            public Object getOperateType() {
                return operateType;
            }

            public String getOperateUserName() {
                return operateUserName;
            }

            public Integer getPersonCount() {
                return personCount;
            }

            /**
             * Returns the stored list itself, so changes made through it by a caller show in this
             * record.
             */
            public List<String> getPhotoPathList() {
                return photoPathList;
            }

            public String getPhotoPaths() {
                return photoPaths;
            }

            public String getPhotoTime() {
                return photoTime;
            }

            public Integer getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public Integer getSameNameSign() {
                return sameNameSign;
            }

            public Integer getSceneAreaId() {
                return sceneAreaId;
            }

            public String getSceneAreaName() {
                return sceneAreaName;
            }

            public Integer getSceneAreaStatus() {
                return sceneAreaStatus;
            }

            public String getSceneAreaStatusName() {
                return sceneAreaStatusName;
            }

            public String getSecurityNote() {
                return securityNote;
            }

            /**
             * Returns a primitive long, giving 0 for an unset value instead of null, unlike the
             * boxed getters around it.
             */
            public long getSecurityType() {
                return securityType;
            }

            public String getSecurityTypeName() {
                return securityTypeName;
            }

            public Integer getStatus() {
                return status;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public String getSubmitUserDeptName() {
                return submitUserDeptName;
            }

            public String getSubmitUserName() {
                return submitUserName;
            }

            public Integer getType() {
                return type;
            }

            public String getVacancyRate() {
                return vacancyRate;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAreaId(Object areaId) {
                this.areaId = areaId;
            }

            public void setBuildingFileId(String buildingFileId) {
                this.buildingFileId = buildingFileId;
            }

            public void setBuildingLonLat(String buildingLonLat) {
                this.buildingLonLat = buildingLonLat;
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

            public void setCityId(Integer cityId) {
                this.cityId = cityId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setCollecteDate(String collecteDate) {
                this.collecteDate = collecteDate;
            }

            public void setCollector(String collector) {
                this.collector = collector;
            }

            public void setCompanyCount(Integer companyCount) {
                this.companyCount = companyCount;
            }

            public void setCreatedTime(Long createdTime) {
                this.createdTime = createdTime;
            }

            public void setCreatedUser(Long createdUser) {
                this.createdUser = createdUser;
            }

            public void setDiscardReason(Integer discardReason) {
                this.discardReason = discardReason;
            }

            public void setDiscardReasonDesc(String discardReasonDesc) {
                this.discardReasonDesc = discardReasonDesc;
            }

            public void setDistributeId(Integer distributeId) {
                this.distributeId = distributeId;
            }

            public void setFloorCount(Integer floorCount) {
                this.floorCount = floorCount;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setModifiedTime(Long modifiedTime) {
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

            public void setOperateType(Object operateType) {
                this.operateType = operateType;
            }

            public void setOperateUserName(String operateUserName) {
                this.operateUserName = operateUserName;
            }

            public void setPersonCount(Integer personCount) {
                this.personCount = personCount;
            }

            /**
             * Stores the caller's list reference as given, so later changes to that list are
             * visible through getPhotoPathList.
             */
            public void setPhotoPathList(List<String> photoPathList) {
                this.photoPathList = photoPathList;
            }

            /**
             * Setting this string leaves photoPathList untouched, and the reverse holds for
             * setPhotoPathList.
             */
            public void setPhotoPaths(String photoPaths) {
                this.photoPaths = photoPaths;
            }

            public void setPhotoTime(String photoTime) {
                this.photoTime = photoTime;
            }

            public void setProvinceId(Integer provinceId) {
                this.provinceId = provinceId;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setSameNameSign(Integer sameNameSign) {
                this.sameNameSign = sameNameSign;
            }

            public void setSceneAreaId(Integer sceneAreaId) {
                this.sceneAreaId = sceneAreaId;
            }

            public void setSceneAreaName(String sceneAreaName) {
                this.sceneAreaName = sceneAreaName;
            }

            public void setSceneAreaStatus(Integer sceneAreaStatus) {
                this.sceneAreaStatus = sceneAreaStatus;
            }

            public void setSceneAreaStatusName(String sceneAreaStatusName) {
                this.sceneAreaStatusName = sceneAreaStatusName;
            }

            public void setSecurityNote(String securityNote) {
                this.securityNote = securityNote;
            }

            /**
             * Takes an Integer but stores into a long, so the value is unboxed and widened,
             * turning 3 into 3L; a null argument throws NullPointerException.
             */
            public void setSecurityType(Integer securityType) {
                this.securityType = securityType;
            }

            public void setSecurityTypeName(String securityTypeName) {
                this.securityTypeName = securityTypeName;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public void setSubmitUserDeptName(String submitUserDeptName) {
                this.submitUserDeptName = submitUserDeptName;
            }

            public void setSubmitUserName(String submitUserName) {
                this.submitUserName = submitUserName;
            }

            /**
             * Any Integer, null included, is stored; no allowed range is enforced here.
             */
            public void setType(Integer type) {
                this.type = type;
            }

            /**
             * Stored as given, so a value such as "15%" or "0.15" comes back unchanged from
             * getVacancyRate.
             */
            public void setVacancyRate(String vacancyRate) {
                this.vacancyRate = vacancyRate;
            }
        }
    }
}
