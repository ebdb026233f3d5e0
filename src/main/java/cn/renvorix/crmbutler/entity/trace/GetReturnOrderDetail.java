package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

public class GetReturnOrderDetail extends CommonResponse{

  public ReturnOrderDetail data;

  /**
   * Non-static inner class, so every instance keeps a reference to an enclosing
   * GetReturnOrderDetail and cannot be created without one.
   */
  public class ReturnOrderDetail{

    public Long id;//退货序列ID
    public String erpNo = "";//ERP订单号
    public String orderNo = "";//订单编号
    public Long customerId;//客户ID
    public String customerName = "";//客户名称
    public Long userId;//申请人ID
    public String userName = "";//申请人
    public Long departmentId;//所属部门ID
    public String departmentName = "";//所属部门
    public String productName = "";//产品名称
    public String sku;//支持显示SN码
    public Boolean isSerialNum;//是否为SN码
    public String depositAmount;//押金
    public Integer productCount;//退货产品数量
    /**
     * returnOrderType is the code and returnOrderTypeName its display text. Nothing here keeps the
     * two in step.
     */
    public Short returnOrderType;//退货订单类型
    public String returnOrderTypeName = "";//退货订单类型名称
    public String returnTime = "";//退货时间
    public String leaseTime = "";//租赁时长
    public Integer realLeaseTime;//实际租赁周期
    public String currentUserName;//当前owner
    public String currentUserDepartmentName;//当前owner部门
    public String currentRenewUserName;//当前租售维护
    public String currentRenewDepartmentName;//当前租售维护所属部门

  }
}
