/*
 * Models the reply to an order-detail request: the inherited CommonResponse part plus a data
 * payload holding one OrderDetail, which holds its OrderProduct lines. Fields are public and read
 * directly. The exceptions are status, leaseType and paidType, whose getters turn a stored code
 * into a display name through the matching CustomerEnums enum and return the stored value when no
 * constant matches. Order-level money fields are strings, while each product's money fields are
 * Doubles.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.utils.CustomerEnums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetOrderDetail extends CommonResponse {

  /**
   * Stays null until something assigns it, and toString then prints "data=null".
   */
  public OrderDetail data;


  /**
   * String fields start as "" so they read as empty rather than null when nothing assigns them;
   * the boxed ids and the fields from ownId down start as null.
   */
  public static class OrderDetail implements Serializable{
    public Long id;//订单id

    public String userName = "";//owner
    public String departmentName = "";
    public String no = "";//订单编号
    public String status = "";//订单状态
    public String leaseType = "";//租赁方式
    public String paidType = "";//支付方式

    public Long customerId;//客户id
    public String customerName = "";//客户昵称(公司名/工商联系人/手机)
    public String customerPhone = "";//客户电话

    public String contactPerson = "";//联系人
    public String contactPhone = "";//联系方式（手机/固话
    public String deliveryAddress = "";//收货地址

    public String monthAmount = "";//月租金额
    public String paidAmount = "";//已付租金（绝对值）
    public String unpaidAmount = "";//欠款金额（绝对值）
    public String depositAmount = "";//保证金金额

    public String deliveryType = "";//配送信息
    public String orderedTime = "";//下单时间
    public String deliveryTime = "";//发货时间
    public String finishedTime = "";//完成时间

    /**
     * Starts as an empty mutable list, so it can be iterated or added to without a null check
     * unless it is replaced.
     */
    public List<OrderProduct> productList = new ArrayList<>();//订单产品列表

    public Long ownId;
    public String renewUserName;
    public String renewDepartmentScale;
    public String renewDepartmentName;
    public Long renwId;
    public String orderType;
    public String stockName;

    /**
     * Has no initializer, so unlike deliveryType it is null until assigned.
     */
    public List<String> deliveryTypeList;

    // 将租赁方式编码转换为显示名称，未匹配时返回原值
    public String getLeaseType() {
      // Null is returned as is instead of reaching equals below.
      if (leaseType == null) {
        return null;
      }
      // Scans every LeaseTypeCode in declaration order with a case-sensitive equals, and the first
      // constant whose code matches wins; a value matching no code, such as "abc", comes back as
      // "abc".
      for (CustomerEnums.LeaseTypeCode code : CustomerEnums.LeaseTypeCode.values()) {
        if (leaseType.equals(code.getCode())) {
          return code.getName();
        }
      }
      return leaseType;
    }

    /**
     * Same lookup over PaidTypeCode: null stays null, a matching code becomes that constant's
     * name, and anything else is returned unchanged.
     */
    public String getPaidType() {
      if (paidType == null) {
        return null;
      }
      for (CustomerEnums.PaidTypeCode code : CustomerEnums.PaidTypeCode.values()) {
        if (paidType.equals(code.getCode())) {
          return code.getName();
        }
      }
      return paidType;
    }

    /**
     * Same lookup over OrderStatus, so callers get the display name while the field keeps the
     * code.
     */
    public String getStatus() {
      if (status == null) {
        return null;
      }
      for (CustomerEnums.OrderStatus code : CustomerEnums.OrderStatus.values()) {
        if (status.equals(code.getCode())) {
          return code.getName();
        }
      }
      return status;
    }

    /**
     * Reads the fields, not the getters, so status, leaseType and paidType print as stored codes;
     * productList prints through each OrderProduct's toString.
     */
    @Override
    public String toString() {
      return "OrderDetail{" +
          "id=" + id +
          ", userName='" + userName + '\'' +
          ", departmentName='" + departmentName + '\'' +
          ", no='" + no + '\'' +
          ", status='" + status + '\'' +
          ", leaseType='" + leaseType + '\'' +
          ", paidType='" + paidType + '\'' +
          ", customerId=" + customerId +
          ", customerName='" + customerName + '\'' +
          ", customerPhone='" + customerPhone + '\'' +
          ", contactPerson='" + contactPerson + '\'' +
          ", contactPhone='" + contactPhone + '\'' +
          ", monthAmount='" + monthAmount + '\'' +
          ", paidAmount='" + paidAmount + '\'' +
          ", unpaidAmount='" + unpaidAmount + '\'' +
          ", depositAmount='" + depositAmount + '\'' +
          ", deliveryType='" + deliveryType + '\'' +
          ", orderedTime='" + orderedTime + '\'' +
          ", deliveryTime='" + deliveryTime + '\'' +
          ", finishedTime='" + finishedTime + '\'' +
          ", productList=" + productList +
          '}';
    }
  }

  /**
   * Numeric fields are boxed and start null, so unboxing price, amount or another unset number
   * into a primitive throws NullPointerException.
   */
  public static class OrderProduct implements Serializable{
    public Long id;
    public String no = "";//erp
    public String name = "";//产品名称
    public String upgrade = "";//配置升级

    public Integer amount;//计费数量
    public Double price;//售价
    public Double monthlyRent;//月租金额
    public Double paidAmount;//已付租金（绝对值）
    public Double unpaidAmount;//欠款金额（绝对值）
    public Double depositAmount;//保证金金额
    public String leasePeriod = "";//月租期


    @Override
    public String toString() {
      return "OrderProduct{" +
          "id=" + id +
          ", no='" + no + '\'' +
          ", name='" + name + '\'' +
          ", upgrade='" + upgrade + '\'' +
          ", amount=" + amount +
          ", price=" + price +
          ", monthlyRent=" + monthlyRent +
          ", paidAmount=" + paidAmount +
          ", unpaidAmount=" + unpaidAmount +
          ", depositAmount=" + depositAmount +
          ", leasePeriod='" + leasePeriod + '\'' +
          '}';
    }
  }

  /**
   * Delegates to OrderDetail.toString, which nests each product's toString, so the whole order
   * tree prints as one string.
   */
  @Override
  public String toString() {
    return "GetOrderDetail{" +
        "data=" + data +
        '}';
  }
}
