/*
 * Carries one record of order, product and sales details for a customer inside the nested
 * DataBean, with accessors that only pass values through. Twelve of the fifteen fields are
 * Strings, even where the sample holds numbers; customerId, leaseTerm and saleUserId are primitive
 * int and read 0 when unset.
 */
package cn.renvorix.crmbutler.entity;

/**
 * Description:    设备管理器的信息（企业中，点击了设备信息）
 */
public class DeviceInfoEntity extends CommonResponse {

    /**
     * data : {"brandName":"华为","company":"熊猫","customerId":10010904,"customerSuccessName":"姓名","leaseTerm":24,"orderDeposit":"11972","orderSn":"111-553971","orderType":"3","productCode":"25585-155533.00-11972.00","productName":"笔记本电脑","rentType":"3","rolex":"布隆迪","saleUserId":74,"saleUserName":"测试人员","startDate":"2017-10-24"}
     */

    private DataBean data;

    /**
     * Null until data is filled in, so callers check it before reading any field.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * brandName : 华为
         * company : 熊猫
         * customerId : 10010904
         * customerSuccessName : 姓名
         * leaseTerm : 24
         * orderDeposit : 11972
         * orderSn : 111-553971
         * orderType : 3
         * productCode : 25585-155533.00-11972.00
         * productName : 笔记本电脑
         * rentType : 3
         * rolex : 布隆迪
         * saleUserId : 74
         * saleUserName : 测试人员
         * startDate : 2017-10-24
         */

        private String brandName;
        private String company;
        /**
         * A primitive int, so an unset id reads 0; the sample value 10010904 sits well under the
         * int maximum of 2147483647.
         */
        private int customerId;
        private String customerSuccessName;
        /**
         * An unset term reads 0, which cannot be told apart from a term that was sent as 0.
         */
        private int leaseTerm;      //租赁期限
        /**
         * Text, so the sample "11972" must be parsed before amounts are compared or added.
         */
        private String orderDeposit;
        private String orderSn;
        /**
         * A String code, "3" in the sample; compare it with equals, since == on strings tests
         * identity.
         */
        private String orderType;

        /**
         * Stored as one String; the sample joins three parts with hyphens, and nothing here splits
         * them.
         */
        private String productCode;
        private String productName;
        private String rentType;
        private String rolex;
        private int saleUserId;
        private String saleUserName;
        /**
         * Kept as the text that was sent, in year-month-day form in the sample; nothing here
         * parses or checks it.
         */
        private String startDate;

        public String getBrandName() {
            return brandName;
        }

        public String getCompany() {
            return company;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerSuccessName() {
            return customerSuccessName;
        }

        public int getLeaseTerm() {
            return leaseTerm;
        }

        public String getOrderDeposit() {
            return orderDeposit;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getRentType() {
            return rentType;
        }

        public String getRolex() {
            return rolex;
        }

        /**
         * Returns 0 when no id was sent, the same value as an explicit 0.
         */
        public int getSaleUserId() {
            return saleUserId;
        }

        public String getSaleUserName() {
            return saleUserName;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Setters only assign: none trims, checks or rejects null, so empty or null text passes
         * straight through to the getters.
         */
        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerSuccessName(String customerSuccessName) {
            this.customerSuccessName = customerSuccessName;
        }

        public void setLeaseTerm(int leaseTerm) {
            this.leaseTerm = leaseTerm;
        }

        public void setOrderDeposit(String orderDeposit) {
            this.orderDeposit = orderDeposit;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRentType(String rentType) {
            this.rentType = rentType;
        }

        public void setRolex(String rolex) {
            this.rolex = rolex;
        }

        public void setSaleUserId(int saleUserId) {
            this.saleUserId = saleUserId;
        }

        public void setSaleUserName(String saleUserName) {
            this.saleUserName = saleUserName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
