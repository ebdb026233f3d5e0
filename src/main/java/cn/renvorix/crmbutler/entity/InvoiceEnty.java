/*
 * Maps an invoice response three levels deep: data holds a total and a list of applications, and
 * each application holds its own list of invoices. Every accessor only reads or assigns a field,
 * with no copying or checks, so nulls and empty strings from the response reach callers as they
 * are. The two nested bean classes implement Serializable, so one application, its invoices
 * included, can be passed on by Java serialization.
 */
package cn.renvorix.crmbutler.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description:  获取企业发票信息
 */
public class InvoiceEnty extends CommonResponse {

    /**
     * data : {"invoiceApplyVoList":[{"applyAmount":80185,"applyContent":"软件服务费","applyStatusInfo":"已完成","applyTime":"2017-06-28","applyTitle":"test","belongMonth":"","checkRemark":"TEST","companyName":"","companyTel":"","customerId":10000122,"expressName":"","expressNumber":"","firstUser":"","invoiceInfoVoList":[{"amount":0.1,"invoiceContent":"1000","invoiceDate":"2017年06月22日","invoiceNo":"2134","invoiceStatusInfo":"未寄出","invoiceTitle":"test","invoiceTypeInfo":"cp"},{"amount":20000,"invoiceContent":"test","invoiceDate":"2017年06月28日","invoiceNo":"1233w","invoiceStatusInfo":"未寄出","invoiceTitle":"test","invoiceTypeInfo":"hand_bill"}],"invoiceStatusInfo":"已开","invoiceTypeInfo":"普快","receiverAddress":"","receiverName":"","receiverPhone":"","renewUser":"","sourceTypeInfo":"电子发票"}],"total":11}
     */

    private DataBean data;

    /**
     * Null until data is filled in; check it before reaching the total or the list.
     */
    public DataBean getData() {
        return data;
    }
    /**
     * Static nested, so it carries no reference to an enclosing InvoiceEnty and can be built on
     * its own.
     */
    public static class DataBean {
        /**
         * invoiceApplyVoList : [{"applyAmount":80185,"applyContent":"软件服务费","applyStatusInfo":"已完成","applyTime":"2017-06-28","applyTitle":"test","belongMonth":"","checkRemark":"TEST","companyName":"","companyTel":"","customerId":10000122,"expressName":"","expressNumber":"","firstUser":"","invoiceInfoVoList":[{"amount":0.1,"invoiceContent":"1000","invoiceDate":"2017年06月22日","invoiceNo":"2134","invoiceStatusInfo":"未寄出","invoiceTitle":"test","invoiceTypeInfo":"cp"},{"amount":20000,"invoiceContent":"test","invoiceDate":"2017年06月28日","invoiceNo":"1233w","invoiceStatusInfo":"未寄出","invoiceTitle":"test","invoiceTypeInfo":"hand_bill"}],"invoiceStatusInfo":"已开","invoiceTypeInfo":"普快","receiverAddress":"","receiverName":"","receiverPhone":"","renewUser":"","sourceTypeInfo":"电子发票"}]
         * total : 11
         */

        private Integer total;
        /**
         * Application records in the order received; nothing here sorts them, filters them or
         * removes duplicates.
         */
        private List<InvoiceApplyVoListBean> invoiceApplyVoList;

        /**
         * Returns the held list, not a copy, and may return null, so guard before iterating.
         */
        public List<InvoiceApplyVoListBean> getInvoiceApplyVoList() {
            return invoiceApplyVoList;
        }

        /**
         * A separate count, not the list size: the sample sends total 11 with one application in
         * the list, so it cannot be derived from invoiceApplyVoList.
         */
        public Integer getTotal() {
            return total;
        }

        /**
         * Replaces the list reference outright; references that callers already hold keep pointing
         * at the old list.
         */
        public void setInvoiceApplyVoList(List<InvoiceApplyVoListBean> invoiceApplyVoList) {
            this.invoiceApplyVoList = invoiceApplyVoList;
        }

        /**
         * Stores the count as given; nothing checks it against the list length.
         */
        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Serializable, so an application can travel whole through Java serialization, for
         * instance as an Android Intent extra; the list object set in invoiceInfoVoList must
         * itself be serializable at runtime, as its elements already are.
         */
        public static class InvoiceApplyVoListBean implements Serializable{
            /**
             * applyAmount : 80185
             * applyContent : 软件服务费
             * applyStatusInfo : 已完成
             * applyTime : 2017-06-28
             * applyTitle : test
             * belongMonth :
             * checkRemark : TEST
             * companyName :
             * companyTel :
             * customerId : 10000122
             * expressName :
             * expressNumber :
             * firstUser :
             * invoiceInfoVoList : [{"amount":0.1,"invoiceContent":"1000","invoiceDate":"2017年06月22日","invoiceNo":"2134","invoiceStatusInfo":"未寄出","invoiceTitle":"test","invoiceTypeInfo":"cp"},{"amount":20000,"invoiceContent":"test","invoiceDate":"2017年06月28日","invoiceNo":"1233w","invoiceStatusInfo":"未寄出","invoiceTitle":"test","invoiceTypeInfo":"hand_bill"}]
             * invoiceStatusInfo : 已开
             * invoiceTypeInfo : 普快
             * receiverAddress :
             * receiverName :
             * receiverPhone :
             * renewUser :
             * sourceTypeInfo : 电子发票
             */

            private Double applyAmount;
            private String applyContent;
            private String applyStatusInfo;
            /**
             * Text in hyphenated year-month-day form in the sample, a different layout from
             * invoiceDate below.
             */
            private String applyTime;
            private String applyTitle;
            private String belongMonth;
            private String checkRemark;
            private String companyName;
            /**
             * A String, so leading zeros and separators in a phone number survive; the sample
             * sends it empty.
             */
            private String companyTel;
            /**
             * A boxed Long, so it stays null when not set, and unboxing it then throws
             * NullPointerException.
             */
            private Long customerId;
            private String expressName;
            private String expressNumber;
            private String firstUser;
            /**
             * Status at the application level, separate from the invoiceStatusInfo of each
             * invoice; the two differ in the sample, and nothing here keeps them in step.
             */
            private String invoiceStatusInfo;
            /**
             * Free text: the sample puts display words here but short lower-case tokens on the
             * invoices, so match exact strings rather than assume a fixed set.
             */
            private String invoiceTypeInfo;
            /**
             * The sample sends empty strings for the receiver and express fields, so test for both
             * null and empty before showing them.
             */
            private String receiverAddress;
            private String receiverName;
            private String receiverPhone;
            private String renewUser;
            private String sourceTypeInfo;
            /**
             * Nested invoice records; their class also implements Serializable, which this class
             * relies on when it is serialized.
             */
            private List<InvoiceInfoVoListBean> invoiceInfoVoList;

            /**
             * A Double, so the sample's whole number 80185 reads back as 80185.0; a missing amount
             * returns null, and unboxing it throws NullPointerException.
             */
            public Double getApplyAmount() {
                return applyAmount;
            }

            public String getApplyContent() {
                return applyContent;
            }

            public String getApplyStatusInfo() {
                return applyStatusInfo;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public String getApplyTitle() {
                return applyTitle;
            }

            public String getBelongMonth() {
                return belongMonth;
            }

            public String getCheckRemark() {
                return checkRemark;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyTel() {
                return companyTel;
            }

            public Long getCustomerId() {
                return customerId;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getExpressNumber() {
                return expressNumber;
            }

            public String getFirstUser() {
                return firstUser;
            }

            public String getInvoiceStatusInfo() {
                return invoiceStatusInfo;
            }

            public String getInvoiceTypeInfo() {
                return invoiceTypeInfo;
            }

            public String getReceiverAddress() {
                return receiverAddress;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public String getRenewUser() {
                return renewUser;
            }

            public String getSourceTypeInfo() {
                return sourceTypeInfo;
            }

            /**
             * Returns the held list itself; it may be null or empty when an application has no
             * invoices attached.
             */
            public List<InvoiceInfoVoListBean> getInvoiceInfoVoList() {
                return invoiceInfoVoList;
            }

            /**
             * Assigns without checks; a negative or null amount is stored as given.
             */
            public void setApplyAmount(Double applyAmount) {
                this.applyAmount = applyAmount;
            }

            public void setApplyContent(String applyContent) {
                this.applyContent = applyContent;
            }

            public void setApplyStatusInfo(String applyStatusInfo) {
                this.applyStatusInfo = applyStatusInfo;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public void setApplyTitle(String applyTitle) {
                this.applyTitle = applyTitle;
            }

            public void setBelongMonth(String belongMonth) {
                this.belongMonth = belongMonth;
            }

            public void setCheckRemark(String checkRemark) {
                this.checkRemark = checkRemark;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompanyTel(String companyTel) {
                this.companyTel = companyTel;
            }

            public void setCustomerId(Long customerId) {
                this.customerId = customerId;
            }

            public void setExpressName(String expressName) {
                this.expressName = expressName;
            }

            public void setExpressNumber(String expressNumber) {
                this.expressNumber = expressNumber;
            }

            public void setFirstUser(String firstUser) {
                this.firstUser = firstUser;
            }

            public void setInvoiceStatusInfo(String invoiceStatusInfo) {
                this.invoiceStatusInfo = invoiceStatusInfo;
            }

            public void setInvoiceTypeInfo(String invoiceTypeInfo) {
                this.invoiceTypeInfo = invoiceTypeInfo;
            }

            public void setReceiverAddress(String receiverAddress) {
                this.receiverAddress = receiverAddress;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public void setReceiverPhone(String receiverPhone) {
                this.receiverPhone = receiverPhone;
            }

            public void setRenewUser(String renewUser) {
                this.renewUser = renewUser;
            }

            public void setSourceTypeInfo(String sourceTypeInfo) {
                this.sourceTypeInfo = sourceTypeInfo;
            }

            /**
             * Stores the caller's list by reference, so later changes to that list show through
             * this bean.
             */
            public void setInvoiceInfoVoList(List<InvoiceInfoVoListBean> invoiceInfoVoList) {
                this.invoiceInfoVoList = invoiceInfoVoList;
            }

            /**
             * Leaf record of one invoice; it is Serializable like its parent, so it can travel
             * inside a serialized application.
             */
            public static class InvoiceInfoVoListBean implements Serializable{
                /**
                 * amount : 0.1
                 * invoiceContent : 1000
                 * invoiceDate : 2017年06月22日
                 * invoiceNo : 2134
                 * invoiceStatusInfo : 未寄出
                 * invoiceTitle : test
                 * invoiceTypeInfo : cp
                 */

                private Double amount;
                private String invoiceContent;
                /**
                 * Text with Chinese year, month and day markers in the sample, unlike applyTime,
                 * so one date parser will not read both.
                 */
                private String invoiceDate;
                /**
                 * Kept as a String because values may contain letters, such as "1233w" in the
                 * sample.
                 */
                private String invoiceNo;
                private String invoiceStatusInfo;
                private String invoiceTitle;
                /**
                 * Holds short tokens in the sample, unlike the display text in the application's
                 * invoiceTypeInfo.
                 */
                private String invoiceTypeInfo;

                /**
                 * A Double, so amounts such as the sample 0.1 have no exact binary form and sums
                 * may carry rounding error; format them before display.
                 */
                public Double getAmount() {
                    return amount;
                }

                public String getInvoiceContent() {
                    return invoiceContent;
                }

                public String getInvoiceDate() {
                    return invoiceDate;
                }

                public String getInvoiceNo() {
                    return invoiceNo;
                }

                public String getInvoiceStatusInfo() {
                    return invoiceStatusInfo;
                }

                public String getInvoiceTitle() {
                    return invoiceTitle;
                }

                public String getInvoiceTypeInfo() {
                    return invoiceTypeInfo;
                }

                public void setAmount(Double amount) {
                    this.amount = amount;
                }

                public void setInvoiceContent(String invoiceContent) {
                    this.invoiceContent = invoiceContent;
                }

                public void setInvoiceDate(String invoiceDate) {
                    this.invoiceDate = invoiceDate;
                }

                public void setInvoiceNo(String invoiceNo) {
                    this.invoiceNo = invoiceNo;
                }

                public void setInvoiceStatusInfo(String invoiceStatusInfo) {
                    this.invoiceStatusInfo = invoiceStatusInfo;
                }

                public void setInvoiceTitle(String invoiceTitle) {
                    this.invoiceTitle = invoiceTitle;
                }

                public void setInvoiceTypeInfo(String invoiceTypeInfo) {
                    // Like every setter here, it only assigns, so values are neither trimmed nor
                    // checked.
                    this.invoiceTypeInfo = invoiceTypeInfo;
                }
            }
        }
    }
}
