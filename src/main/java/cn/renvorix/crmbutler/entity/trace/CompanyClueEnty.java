/*
 * Response type whose data holds a page of company clue records: a totalCount plus a resultList of
 * ResultListBean entries. Each entry holds location data (province, city, building, floor, house
 * number, address), the customer name and clue id, and status codes paired with display names. It
 * also holds employee figures and a list of photo paths. The outer data has only a getter, while
 * the nested beans offer a getter and setter per field.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class CompanyClueEnty extends CommonResponse {

    /**
     * Read through getData; the class offers no method that assigns it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without a CompanyClueEnty instance; it is marked
     * Serializable along with ResultListBean.
     */
    public  static class DataBean implements Serializable{

        /**
         * Boxed Integer, so an absent total stays null rather than 0; nothing here ties it to the
         * size of resultList.
         */
        private Integer totalCount;
        private List<ResultListBean> resultList;

        /**
         * Returns the stored list itself, so callers that add or remove items change this bean's
         * contents.
         */
        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One clue row; every field besides status is a reference type and stays null when unset,
         * while status falls back to 0.
         */
        public  static class ResultListBean implements Serializable {

            private Long buildingId;
            /**
             * businessStatus is a Long code and businessStatusName its text; the two are set
             * separately and nothing here keeps them in step.
             */
            private Long businessStatus;
            private String businessStatusName;
            private Long cityId;
            private String cityName;
            private String clueNote;
            private String customerAddress;
            private Long customerClueId;
            private String customerName;
            /**
             * employees is numeric while employeeNumber is a String; both exist side by side and
             * are read and written independently.
             */
            private Long employees;
            private String employeeNumber;
            /**
             * floor and houseNumber are held as Strings, so no numeric parsing happens here.
             */
            private String floor;
            private String houseNumber;
            private Long provinceId;
            private String provinceName;
            /**
             * A primitive int, so it reads 0 when never set; statusName is stored separately.
             */
            private int status;
            private String statusName;
            /**
             * List of path strings, returned and stored by reference in getPhotoPathList and
             * setPhotoPathList.
             */
            private List<String> photoPathList;

            public Long getBuildingId() {
                return buildingId;
            }

            public Long getBusinessStatus() {
                return businessStatus;
            }

            public String getBusinessStatusName() {
                return businessStatusName;
            }

            public Long getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getClueNote() {
                return clueNote;
            }

            public String getCustomerAddress() {
                return customerAddress;
            }

            public Long getCustomerClueId() {
                return customerClueId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public Long getEmployees() {
                return employees;
            }

            public String getEmployeeNumber() {
                return employeeNumber;
            }

            public String getFloor() {
                return floor;
            }

            public String getHouseNumber() {
                return houseNumber;
            }

            public List<String> getPhotoPathList() {
                return photoPathList;
            }

            public Long getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setBuildingId(Long buildingId) {
                this.buildingId = buildingId;
            }

            public void setBusinessStatus(Long businessStatus) {
                this.businessStatus = businessStatus;
            }

            public void setBusinessStatusName(String businessStatusName) {
                this.businessStatusName = businessStatusName;
            }

            public void setCityId(Long cityId) {
                this.cityId = cityId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setClueNote(String clueNote) {
                this.clueNote = clueNote;
            }

            public void setCustomerAddress(String customerAddress) {
                this.customerAddress = customerAddress;
            }

            public void setCustomerClueId(Long customerClueId) {
                this.customerClueId = customerClueId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setEmployees(Long employees) {
                this.employees = employees;
            }

            public void setEmployeeNumber(String employeeNumber) {
                this.employeeNumber = employeeNumber;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setHouseNumber(String houseNumber) {
                this.houseNumber = houseNumber;
            }

            public void setPhotoPathList(List<String> photoPathList) {
                this.photoPathList = photoPathList;
            }

            public void setProvinceId(Long provinceId) {
                this.provinceId = provinceId;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }
        }
    }
}
