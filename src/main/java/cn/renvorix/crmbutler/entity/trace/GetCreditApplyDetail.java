package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class GetCreditApplyDetail extends CommonResponse {

    public CreditApplyDetail data;

    /**
     * Non-static inner class, so instances are bound to an enclosing GetCreditApplyDetail.
     */
    public class CreditApplyDetail {
        public Long id;                             //ID
        public Long userId;                         //commercial_sales ID
        public String userName = "";                //commercial_sales_name
        /**
         * renewName, both department names, autoRejectCause and confirmStatus have no "" default
         * and stay null until set, unlike the other string fields.
         */
        public Long renewId;                        //续签专员id
        public String renewName;                    //续签专员名称
        public Long newDepartmentId;                //商务部门ID
        public String newDepartmentName;            //商务部门名称
        public Long renewDepartmentId;              //续约部门ID
        public String renewDepartmentName;          //续约部门名称
        public Long customerId;                     //客户id
        public String customerName = "";            //客户名称
        public String status = "";                  //申请状态
        public String contactsName = "";            //联系人
        public String contactsPhone = "";           //联系人电话
        public String company = "";                 //申请信用额度企业 nanme
        public String organization = "";            //组织机构代码 code
        public String registration = "";            //税务登记号 txCode
        public String registedDate = "";            //成立日期 foundDate
        public String website = "";                 //企业网址 url
        public String address = "";                 //企业所在地 address
        public String incubator = "";               //所在创业园 carrierName
        /**
         * Amounts are boxed Double, so null means no value and differs from 0. Unboxing a null
         * amount into a double throws NullPointerException.
         */
        public Double registedCapital;              //注册资金 registedCapital
        public Double financingAmount;              //融资金额 financingAmount
        public String financingType = "";           //融资类型 financingType
        public Boolean isCompany;                   //客户是否企业
        public String content = "";                 //企业介绍 content
        public String rejectedReason = "";          //申请拒绝理由
        public Double creditAmount;                 //信用额度
        public String description = "";             //备注
        public String appliedTime = "";             //申请时间
        public String finishedTime = "";            //完成时间
        public String autoRejectCause;              //系统拒绝规则
        public Double autoAmount;                   //系统建议额度
        public Long ecmId;                          //员工编号
        public String confirmStatus;                //确认状态
    }
}
