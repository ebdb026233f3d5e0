/*
 * Models the reply for one communication record: the inherited CommonResponse part plus a data
 * payload that carries each coded field both as a Short and as its Chinese text.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.io.Serializable;

public class GetSaleRecordDetail  extends CommonResponse{

  public SaleRecordDetail data;

  /**
   * Being a non-static inner class, each instance is tied to an enclosing GetSaleRecordDetail and
   * cannot be created without one.
   */
  public class SaleRecordDetail implements Serializable{

    public Long id;//沟通记录ID
    public Long customerId;//客户ID
    public String customerName = "";//客户名称（（公司名/工商联系人/手机）
    public Long contactsId;//联系人ID
    public String contactsName = "";//联系人名称
    public String contactsPhone = "";//联系人电话
    public Short communicationType;//联系人沟通方式
    public String communicationTypeStr = "";//联系人沟通方式 转成中文
    public Short effectStatus;//沟通结果
    public String effectStatusStr = "";//沟通结果转成中文
    public String content = "";//沟通记录内容
    public Long userId;//跟踪人ID
    public String userName = "";//跟踪人名称
    public String departmentName = "";//部门名称
    public Long departmentId;//部门ID
    public String createdTime = "";//添加时间

  }
}
