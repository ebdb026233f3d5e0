/*
 * Carries one customer's full detail as a response payload: the inherited CommonResponse part plus
 * a CustomerDetail in data. CustomerDetail holds location, sales ownership, company registration,
 * credit, channel and contact fields, with a CustomerLine for the business line. Two getters,
 * getCreditStatus and getFinancingType, turn stored codes into descriptions through CustomerEnums
 * and fall back to the stored string. Every other field is read directly.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.utils.CustomerEnums;

import java.io.Serializable;
import java.util.List;

/**
 * 客户详情信息
 */

public class GetCustomerDetail extends CommonResponse {
    public CustomerDetail data;

    /**
     * Static nested, unlike CustomerDetail, so it can be created without an enclosing
     * GetCustomerDetail.
     */
    public static class CustomerLine implements Serializable {
        public Integer frozenStatus;//是否是资产冻结客户
        public String customerLinePhaseName;//业务线
        public Integer customerPhase;//业务线状态
    }
    /**
     * Non-static inner class: an instance needs an enclosing GetCustomerDetail.
     */
    public class CustomerDetail implements Serializable{
        public CustomerLine customerLineBo;
        public Double creditAmount;                 //授信额度
        public Double availableAmount;              //可用余额
        public Double firstCreditAmount;            //首次授信额度
        /**
         * Most String fields default to "" so unset text reads empty, while Long, Double, Short,
         * Integer and Boolean fields default to null.
         */
        public String provinceName = "";            //省份名称
        public String cityName = "";                //城市名
        public Long buildingId;                     //园区id
        public String buildingName;                 //园区
        public String floor;                        //楼层
        public String doorplate;                    //门牌号
        public String userName = "";                //销售顾问名
        public String departmentName = "";          //销售顾问所在部门
        public Long saleCount;                      //销售单数（客户详情中是成交订单数）
        public String renewUserName = "";           //续约商务名
        public String renewDepartmentName = "";     //续约部门名
        public String contactsName = "";            //联系人名字
        public String contactsPhone = "";           //联系人电话
        public String statusName = "";              //客户状态
        public String levelName = "";               //客户等级名字
        public String channelName = "";             //客户渠道名字
        public String industryName = "";            //行业名字
        public String typeName = "";                //客户类型名
        public String name = "";                    //客户名字
        public String phone = "";                   //联系电话
        public String cardno = "";                  //身份证号码
        public String organization = "";            //组织机构代码证号
        public String registration = "";            //税务登记号
        public String registedDate = "";            //成立日期
        public String address = "";                 //所在地址
        public String website = "";                 //企业网址
        public String incubator = "";               //所在微渠道
        /**
         * Holds the raw code; getFinancingType maps it to a description.
         */
        public String financingType = "";           //融资类型
        public String industrySecondName;           //二级行业名字
        public String industryFirstName;            // 1级行业名字
        public Double registedCapital;              //注册资金
        public Double financingAmount;              //融资金额
        public Double lng;                          //经度
        public Double lat;                          //纬度
        /**
         * Holds the raw code; getCreditStatus maps it to a description.
         */
        public String creditStatus = "";            //征信状况
        public String description = "";             //备注
        public String bindedUser = "";
        public String bindedTime = "";
        public String returnTime = "";
        public String orderedTime = "";
        public String registerTime = "";
        public Long firstUserId;
        public String firstUserName = "";
        /**
         * Unlike departmentId, the first department id is held as a String defaulting to "".
         */
        public String firstDepartmentId = "";
        public String firstDepartmentName = "";
        public String firstTime = "";
        public String tracedTime = "";
        public String leasedTime = "";
        public String createdTime = "";
        public String createdUser = "";
        public String mallContacts = "";     //商城联系人
        public String mallPhone = "";        //商城联系电话
        public String userGradeStr = "";       //等级（用str表示）
        public String paymentWayStr = "";      //付款方式（用str表示）
        public String registerAddress;    //注册地址
        public Long provinceId;
        public Long cityId;
        public Short industryId;
        public Long industrySecond;
        /**
         * industryFirst is a String while industrySecond is a Long.
         */
        public String industryFirst;
        public Long ecmId;                      //所属电商管家
        public Boolean isBig;                   //是不是大客户
        public Long departmentId;               //新商务所属部门id
        public Long userId;                     //新商务专员id
        public Boolean isCompany;
        public Short levelId;
        public Short channelId;
        public Short typeId;
        public Short paymentWay;     // 付款方式
        public Short userGrade;         // 客户等级
        public Short statusId;          // 客户状态
        public Long renewDepartmentId;  // 续约部门id
        public Long renewId;            // 续约专员id
        public Long contactsId;        // 联系人id
        public Long id;                 // 主键
        public Long leftDayCount;       //工商状态更新剩余天数
        public Long leftDayCount2;      //其他状态更新剩余天数
        public Double showStar;         //工商查询的星级
        public Double realStar;
        public Short openInvoiceDay;
        public Short checkAccountDay;   //对账日
        public Short settleAccountDay;  //结算日
        public Integer branchSign;      //联动
        public Boolean collected;
        public Integer keyPoint;        //重点客户0,1,2
        public Integer phase;        //所处销售分组
        public String lastEnterPrivateSeaTime;//最后入私海的时间
        /**
         * Primitive int, so an unset channel reads 0, not null like the boxed fields; the same
         * holds for secondChannel and thirdChannel.
         */
        public int firstChannel;
        public String firstChannelName;
        public int secondChannel;
        public String secondChannelName;
        public int thirdChannel;
        public String thirdChannelName;
        public List<String> contactsPhoneEncryptedList;
        public String contactsPhoneEncrypted;  //用于内部名单可见时(判断是不是可以跟进)
        public Long rentProductCount;         //租用产品数
        public String privateSeaType;        //私海类型

        public String creditApplyInfo;
        public Long financeType;          // 融资类型
        public String businessObjects;// 销售业务对象
        /**
         * The two scene-sale fields use different code tables: 2 means privileged here but a
         * rejected application in userIsSceneSale, so codes must not be compared across them.
         * Being int, an unset value reads 0, which both tables call none.
         */
        public int customerIsSceneSale; //买家秀：0. 无 ,1. 待审核,2. 特权客户,3. 不通过 //联系方式的
        public int userIsSceneSale; //买家秀：0. 无 ,1. 待审核,2. 申请不通过,3. 特权, 4. 合作商户",//联系人列表的
        public String paymentHabits;//付款习惯 自付，预付。。。等
        public Long  yearOrderCount;// 年订单量
        public Boolean isRewarded;// 是否奖励过
        public Boolean isOverdue;// 是否逾期
        public String judgeResultStr;// 判定结果
        public String financeName = "";//融资类型
        public String employeesNumber = "";//员工人数
        public String isGroup;      //是否成团
        public Integer  customerScaleApplyStatus;//是否有申请客户规模权限
        public String  customerConnectPhaseName;//是否接点
        public String   dispatchUser; //接点人
        public String   dispatchUserName; //派发名字
        public String   dispatchTime; //接点时间

        /**
         * Null yields "", unlike ContactsDetail.getGenderString which yields null; otherwise scans
         * CreditStatusType for a value equal to the stored string and returns the first match's
         * description.
         */
        public String getCreditStatus() {
            if (creditStatus == null) {
                return "";
            }
            for (CustomerEnums.CreditStatusType e : CustomerEnums.CreditStatusType.values()) {
                if (creditStatus.equals(e.getValue())) {
                    return e.getDesc();
                }
            }
            // No match, so a code absent from the enum is passed through unchanged.
            return creditStatus;
        }

        public String getFinancingType() {
            // Same shape as getCreditStatus: null gives "", a FinancingType value equal to the
            // string gives its description, and anything else is returned as stored.
            if (financingType == null) {
                return "";
            }
            for (CustomerEnums.FinancingType e : CustomerEnums.FinancingType.values()) {
                if (financingType.equals(e.getValue())) {
                    return e.getDesc();
                }
            }
            return financingType;
        }

    }
}
