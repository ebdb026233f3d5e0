package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class GetUnmatchedCustomerDetail extends CommonResponse{

  public UnmatchedCustomerDetail data;

  /**
   * Non-static inner class, so an instance cannot be created without an enclosing
   * GetUnmatchedCustomerDetail.
   */
  public class UnmatchedCustomerDetail{

    public Long id;
    /**
     * Ids and their names come in pairs: channel, industry, type, province, city, level and
     * status. Nothing here keeps a pair consistent.
     */
    public Short channelId;//来源id
    public String channelName = "";//来源名称
    public Short industryId;//行业id
    public String industryName = "";//行业
    public Short typeId;//客户类型id
    public String typeName = "";//客户类型
    public Long provinceId;//省
    public String provinceName = "";
    public Long cityId;//市
    public String cityName = "";
    public String name = "";//公司名/工商联系人
    public String phone = "";//手机号
    public String financingType = "";//融资状况
    /**
     * Numeric and flag fields use wrapper types, so they are null when unset rather than 0 or
     * false. Unboxing a null one throws NullPointerException.
     */
    public Double creditAmount;//申请信用额度
    public Double availableAmount;//可用额度
    public String incubator = "";//所在孵化器

    public String cardno = "";//工商注册号
    public String organization = "";//组织机构代码
    public String registration = "";//税务登记证
    public String registedDate = "";//成立日期
    public String address = "";//公司地址
    public Double registedCapital;//注册资金
    public Long saleCount;// 客户是否续租
    public Long yearOrderCount;// 本年订单个数
    public String website = "";//公司的网址
    public String mallContacts = "";//网商联系人
    public String mallPhone = "";//网商联系电话
    public String creditStatus = "";//信用状态

    public String description = "";//描述
    public Double realStar;//实际星级

    public Short levelId;//客户等级Id
    public String levelName = "";//客户等级名称

    public Boolean isCompany;//是否为企业
    public Boolean isBig;//是否为大客户
    public Boolean isRewarded;//是否有悬赏
    public String bindedUser = "";//归属
    public String bindedTime = "";//绑定时间

    public String orderedTime = "";//预约时间
    public String registerTime = "";//注册时间
    public String tracedTime = "";//最近沟通时间
    public String leasedTime = "";//最近下单时间
    public String createdTime = "";//创建时间
    public Long ecmId;
    public String createdUser = "";//跟进人
    public Double financingAmount;//融资额
    public Short statusId;//客户状态
    public String statusName = "";//客户状态


  }
}
