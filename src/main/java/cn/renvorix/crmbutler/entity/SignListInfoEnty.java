/*
 * Response for a paged list of submitted customer entries. data is a DataBean holding the rows in
 * list and an overall totalCount. Each ListBean row identifies a customer by id, name and address
 * and records a submit time string. Each row also carries indeedFiles, a list of file path and
 * type pairs belonging to that row. All three nested classes are static and Serializable, so a row
 * or a file entry can be created and passed by itself.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

public class SignListInfoEnty extends CommonResponse {

    /**
     * There is no setter, so only reflection writes data; it is null until then.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable{

        /**
         * Both fields can be null when the payload omits them, so guard list before iterating it
         * and totalCount before unboxing it.
         */
        private List<ListBean> list;
        private Integer totalCount;

        public List<ListBean> getList() {
            return list;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public static class ListBean implements Serializable{

            private String customerAddress;
            private Long customerId;
            private String customerName;
            /**
             * Holds this row's files as IndeedFilesBean entries. The setter stores the given list
             * itself, so the caller and this row share one list.
             */
            private List<IndeedFilesBean> indeedFiles;
            private String submitTime;

            public String getCustomerAddress() {
                return customerAddress;
            }

            public Long getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public List<IndeedFilesBean> getIndeedFiles() {
                return indeedFiles;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setCustomerAddress(String customerAddress) {
                this.customerAddress = customerAddress;
            }

            public void setCustomerId(Long customerId) {
                this.customerId = customerId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setIndeedFiles(List<IndeedFilesBean> indeedFiles) {
                this.indeedFiles = indeedFiles;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public static class IndeedFilesBean implements Serializable{

                /**
                 * Both values are plain strings stored as set; fileType is not normalised, so
                 * compare it exactly as received.
                 */
                private String filePath;
                private String fileType;

                public String getFilePath() {
                    return filePath;
                }

                public String getFileType() {
                    return fileType;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }
            }
        }
    }
}
