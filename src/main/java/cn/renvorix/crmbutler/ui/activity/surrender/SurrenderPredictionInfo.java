/*
 * Holds the values of one surrender prediction as strings, together with two ids and a status, and
 * derives a follow-up date seven days after the surrender date. id, businessId and status start at
 * -1, and hasId compares id against that value to tell whether an id has been set.
 */
package cn.renvorix.crmbutler.ui.activity.surrender;

import android.text.TextUtils;

import cn.renvorix.library.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 预测退租
 */
public class SurrenderPredictionInfo {
  /**
   * -1 means no id has been assigned; hasId compares against it.
   */
  private long id = -1L;
  private long businessId = -1L;
  private String customerName; // 客户名称
  private String contactName; // 联系人名称
  private String surrenderDate; // 退租日期
  private String amount; // 退租数量
  private String surrenderReason; // 退租原因
  private String remark; // 备注
  private short status = -1;

  public long getBusinessId() {
    return businessId;
  }

  public void setBusinessId(long businessId) {
    this.businessId = businessId;
  }

  public void setContactName(String contactName) {
    this.contactName = contactName;
  }

  public void setStatus(short status) {
    this.status = status;
  }

  public String getContactName() {
    return contactName;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public long getId() {
    return id;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public String getCustomerName() {
    return customerName;
  }

  public void setSurrenderDate(String surrenderDate) {
    this.surrenderDate = surrenderDate;
  }

  // 计算跟进日期
  public String getFollowUpDate() {
    // A null or empty surrender date yields null, so callers must handle a missing follow-up date.
    if (!TextUtils.isEmpty(surrenderDate)) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(DateUtils.parseDate(surrenderDate));
      int day = cal.get(Calendar.DAY_OF_MONTH);
      // A day past the month's end relies on Calendar's default lenient mode to roll forward, e.g.
      // day 28 of a 30-day month plus 7 becomes day 5 of the next month.
      cal.set(Calendar.DAY_OF_MONTH, day + 7); // 退租日期后7天
      Date time = cal.getTime();
      // The follow-up date is computed on each call and never stored.
      return DateUtils.getDateFormat().format(time);
    }
    return null;
  }

  public void setSurrenderReason(String surrenderReason) {
    this.surrenderReason = surrenderReason;
  }

  public short getStatus() {
    return status;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getAmount() {
    return amount;
  }

  public String getSurrenderDate() {
    return surrenderDate;
  }

  public String getSurrenderReason() {
    return surrenderReason;
  }

  public String getRemark() {
    return remark;
  }

  public boolean hasId() {
    return id != -1L;
  }
}
