/*
 * Response wrapper whose data is a DataBean holding a total count and a list of customer rows,
 * each with customer, phone, amount, bind time, owner name and bind id. All access goes through
 * getters and setters. The outer class exposes getData but has no setter for data.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;
import java.util.List;

public class ShoppingListEnty extends CommonResponse {


    private DataBean data;

    /**
     * Returns null until data has been filled, so callers must check it before calling
     * getCustomerInfoList.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CustomerInfoListBean> customerInfoList;
        private Integer totalCount;
        /**
         * Returns the stored list itself, not a copy, so changes to it show in this bean. It is
         * null when never set.
         */
        public List<CustomerInfoListBean> getCustomerInfoList() {
            return customerInfoList;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setCustomerInfoList(List<CustomerInfoListBean> customerInfoList) {
            this.customerInfoList = customerInfoList;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * This class is static nested, so it can be created without a ShoppingListEnty or DataBean
         * instance.
         */
        public static class CustomerInfoListBean implements Serializable{
            private Long customerId;//客户id
            private String customerName;//客户名字
            private String phone;//客户号码
            /**
             * amount is a primitive double and reads 0.0 when never set, so a missing amount
             * cannot be told apart from zero. bindId and customerId are Long and may be null.
             */
            private double amount;//可用金额
            private String bindTime;//公海释放时间
            private String userName;//所属工号
            private Long bindId;//绑定id


            public double getAmount() {
                return amount;
            }

            public Long getBindId() {
                return bindId;
            }

            public String getBindTime() {
                return bindTime;
            }

            public Long getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getPhone() {
                return phone;
            }

            public String getUserName() {
                return userName;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setBindId(Long bindId) {
                this.bindId = bindId;
            }

            public void setBindTime(String bindTime) {
                this.bindTime = bindTime;
            }

            public void setCustomerId(Long customerId) {
                this.customerId = customerId;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
