/*
 * Holds a page of visit records: a total count plus a list of ProfileListBean entries. Each entry
 * carries customer, user, department and contact ids and names, visit text, coordinates, some
 * numeric figures and two lists of FileRecord attachments. The classes hold no logic: getters
 * return stored references and setters replace them without copying. totalCount is kept apart from
 * the list and need not match its size.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FileRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 数据收藏拜访记录历史
 */
public class QueryCollectionRecordProfile extends CommonResponse {

    /**
     * Only a getter exists at this level, so nothing here sets data and it is null unless written
     * from outside.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Primitive int, so an unset count reads 0, which looks the same as a true zero.
         */
        private int totalCount;

        private List<ProfileListBean> profileList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, so callers editing it change this page, and the result
         * is null when unset.
         */
        public List<ProfileListBean> getProfileList() {
            return profileList;
        }

        public void setProfileList(List<ProfileListBean> profileList) {
            this.profileList = profileList;
        }

        public static class ProfileListBean implements Serializable {
            /**
             * id, userId and departmentId are ints that default to 0. customerId and contactsId
             * are boxed Long values that are null when unset, and unboxing either into a long then
             * throws NullPointerException.
             */
            private int id;
            private Long customerId;
            private int userId;
            private int departmentId;
            private String departmentName;
            private String visitRecord;
            /**
             * created_time and createdTime are two separate fields with their own accessors;
             * setting one leaves the other unchanged, so code reading a creation time must use the
             * one that was filled.
             */
            private String created_time;
            private String content;
            /**
             * longitude and latitude are doubles that default to 0.0, so a record without
             * coordinates reads as the point 0, 0. gpsType is stored beside them as an int and is
             * not interpreted here.
             */
            private double longitude;
            private double latitude;
            private String address;
            private String customerName;
            private String userName;
            private String contactsPhone;
            private String contactsName;
            private Long contactsId;
            private String officeSituation;
            private int gpsType;
            /**
             * Both attachment lists hold FileRecord items and are stored as separate references,
             * so either one can be null or empty on its own.
             */
            private List<FileRecord> saleRecordAttachmentList;

            private String createdTime;
            private List<FileRecord> saleRecordImagesAttachmentList;

            /**
             * ownSalary and ownRent are ints that default to 0; deviceValue is a double, so a
             * fractional value kept there would be truncated if copied into either int field.
             */
            private int ownSalary;

            private int ownRent;

            private double deviceValue;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Long getCustomerId() {
                return customerId;
            }

            public void setCustomerId(Long customerId) {
                this.customerId = customerId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(int departmentId) {
                this.departmentId = departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getVisitRecord() {
                return visitRecord;
            }

            public void setVisitRecord(String visitRecord) {
                this.visitRecord = visitRecord;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getGpsType() {
                return gpsType;
            }

            public void setGpsType(int gpsType) {
                this.gpsType = gpsType;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getContactsPhone() {
                return contactsPhone;
            }

            public void setContactsPhone(String contactsPhone) {
                this.contactsPhone = contactsPhone;
            }

            public String getContactsName() {
                return contactsName;
            }

            public void setContactsName(String contactsName) {
                this.contactsName = contactsName;
            }

            public Long getContactsId() {
                return contactsId;
            }

            public void setContactsId(Long contactsId) {
                this.contactsId = contactsId;
            }

            public String getOfficeSituation() {
                return officeSituation;
            }

            public void setOfficeSituation(String officeSituation) {
                this.officeSituation = officeSituation;
            }

            /**
             * Returns the list reference itself; modifying it modifies this record.
             */
            public List<FileRecord> getSaleRecordAttachmentList() {
                return saleRecordAttachmentList;
            }

            /**
             * Stores the caller's list without copying, so later edits by the caller show up here.
             */
            public void setSaleRecordAttachmentList(List<FileRecord> saleRecordAttachmentList) {
                this.saleRecordAttachmentList = saleRecordAttachmentList;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            /**
             * Returns the image attachment list, which is independent of
             * getSaleRecordAttachmentList.
             */
            public List<FileRecord> getSaleRecordImagesAttachmentList() {
                return saleRecordImagesAttachmentList;
            }

            public void setSaleRecordImagesAttachmentList(List<FileRecord> saleRecordImagesAttachmentList) {
                this.saleRecordImagesAttachmentList = saleRecordImagesAttachmentList;
            }

            public int getOwnSalary() {
                return ownSalary;
            }

            public void setOwnSalary(int ownSalary) {
                this.ownSalary = ownSalary;
            }

            public int getOwnRent() {
                return ownRent;
            }

            public void setOwnRent(int ownRent) {
                this.ownRent = ownRent;
            }

            public double getDeviceValue() {
                return deviceValue;
            }

            public void setDeviceValue(double deviceValue) {
                this.deviceValue = deviceValue;
            }

            /**
             * Standalone attachment bean with a boxed Long id, an int recordId and three String
             * fields, all with paired accessors.
             */
            public static class SaleRecordImagesAttachmentListBean {

                private Long id;
                /**
                 * int that defaults to 0 when unset, unlike the boxed id above, which defaults to
                 * null.
                 */
                private int recordId;
                private String fileName;
                private String filePath;
                private String fileType;

                /**
                 * Declared to return Object, so callers receive the boxed Long or null and must
                 * cast to Long before using it as a number.
                 */
                public Object getId() {
                    return id;
                }

                /**
                 * Takes a Long, so null is accepted and is then returned by getId.
                 */
                public void setId(Long id) {
                    this.id = id;
                }

                public int getRecordId() {
                    return recordId;
                }

                public void setRecordId(int recordId) {
                    this.recordId = recordId;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getFilePath() {
                    return filePath;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }

                public String getFileType() {
                    return fileType;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }
            }
        }
    }
}
