/*
 * Response for a customer's detail page. It holds a list of behavior records and a list of
 * credit-limit change records, each record giving its content and its creation time as text.
 */
package cn.renvorix.crmbutler.entity;

import java.util.List;

/**
 * 易购客户详情：客户行为记录与额度变更记录
 */
public class CustomerDetailEntity extends CommonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Nothing in this code sets these lists; they are only read through the getters, and either
     * may be null.
     */
    public static class DataBean {
        private List<CrmCustomerBehaviorListBean> crmCustomerBehaviorList;//客户行为
        private List<CrmQueryChangeLogDtoListBean> crmQueryChangeLogDtoList;//额度变更

        public List<CrmCustomerBehaviorListBean> getCrmCustomerBehaviorList() {
            return crmCustomerBehaviorList;
        }

        public List<CrmQueryChangeLogDtoListBean> getCrmQueryChangeLogDtoList() {
            return crmQueryChangeLogDtoList;
        }

        public static class CrmCustomerBehaviorListBean {
            private String content;
            private String createTime;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        public static class CrmQueryChangeLogDtoListBean {
            /**
             * Boxed Double, so a missing amount stays null; status is a primitive short and reads
             * 0 instead.
             */
            private Double amount;//额度
            private String content;
            private short status;//状态编码
            private String statusName;
            private String createTime;

            public Double getAmount() {
                return amount;
            }

            public String getContent() {
                return content;
            }

            public short getStatus() {
                return status;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
