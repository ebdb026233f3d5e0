/*
 * Response wrapper whose data holds one page of customers: totalCount plus the customers in
 * abstractList.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class QueryUnmatchedCustomer extends CommonResponse {
    public UnmatchedCustomerPage data;
    public class UnmatchedCustomerPage{
        public Integer totalCount;//总条数
        public List<UnmatchedCustomer> abstractList;
    }
    /**
     * This is a non-static inner class, so new needs an enclosing QueryUnmatchedCustomer instance.
     * Text fields start as empty strings except registerTime, which starts null like the numeric
     * fields.
     */
    public class UnmatchedCustomer{
        public Long id; //客户ID
        public String name = ""; //客户名称
        public String mallContacts = "";//客户联系人
        public String phone = "";//客户联系方式
        public Long cityId;//城市ID
        public String cityName = "";//城市名称
        public Double capital;//注册资金
        public String founded = "";//客户规模
        public String creditStatus = "";//客户授信
        public Double availableAmount;//可用额度
        public Double creditAmount;//授信额度
        public String registerTime;//注册时间



    }
}
