/*
 * Models the reply for one customer sign-in: the inherited CommonResponse part plus a data payload
 * with the sign-in's type, user, customer, contact, location, images and text.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class GetSignRecordDetail extends CommonResponse {

  public SignRecordDetail data;

  /**
   * Non-static inner class, so each instance needs an enclosing GetSignRecordDetail to be created.
   */
  public class SignRecordDetail {

    public Long id;//客户签到id
    public Short signTypeId;//签到类型signTypeId
    public String signTypeName;//签到类型signTypeName
    public Long userId;//阿米巴userId
    public String userName;//阿米巴名称userName
    public String departmentName = "";//阿米巴部门
    public Long departmentId;//阿米巴departmentId
    public Long customerId;//客户ID
    public String customerName = "";//客户昵称（公司名/工商联系人/手机)
    public Long contactsId;//联系人ID
    public String contactsName;//联系人名称
    public String address = "";//地址
    public Short gpsType;//GPS类型
    public String poiName = "";//地点名称
    /**
     * Float keeps about seven significant digits, which bounds the precision of these coordinates.
     */
    public Float longitude;//经度
    public Float latitude;//纬度
    public List<String> imgUrlList;
    public String createTime = "";//签到创建时间
    public String content = "";//内容


  }
}
