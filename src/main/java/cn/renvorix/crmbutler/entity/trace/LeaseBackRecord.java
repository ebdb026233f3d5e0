/*
 * Models a paged reply of lease-back records: the inherited CommonResponse part, then a DataBeanX
 * holding a count and a list of DataBean rows. Every field is private and reached through
 * accessors. The outer data field has a getter only, while DataBeanX and DataBean pair each field
 * with a getter and a setter that read or write it with no checks or conversion. Number fields mix
 * primitives, which read 0 when never set, with boxed Longs, which read null.
 */
package cn.renvorix.crmbutler.entity.trace;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class LeaseBackRecord extends CommonResponse{

  /**
   * Nothing in this class assigns it, so it stays null unless whatever builds the response fills
   * it.
   */
  private DataBeanX data;

  public DataBeanX getData() {
    return data;
  }


  /**
   * The count is stored apart from the list, and nothing here keeps it equal to data.size().
   */
  public static class DataBeanX {

    private int count;
    /**
     * Null until setData is called, so code iterating getData() needs a null check.
     */
    private List<DataBean> data;

    public int getCount() {
      return count;
    }

    public List<DataBean> getData() {
      return data;
    }

    /**
     * Changes only count; the list is left as it was.
     */
    public void setCount(int count) {
      this.count = count;
    }

    /**
     * Stores the given list, null included, and does not update count.
     */
    public void setData(List<DataBean> data) {
      this.data = data;
    }

    /**
     * One lease-back log row. Primitive fields cannot hold null, while the Long ids can.
     */
    public static class DataBean {
      private String accuracy;
      private int actualNum;
      private String afterLeasebackEndTime;
      private String beforeLeasebackEndTime;
      private String changeReason;
      /**
       * Primitive long, so an absent value reads 0, while the createTime string beside it reads
       * null.
       */
      private long createDate;
      private String createTime;
      private int createdUser;
      private String creatorName;
      /**
       * Boxed, so it can be null; unboxing it into a long then throws NullPointerException.
       */
      private Long customerId;
      private String customerName;
      private Long id;
      private String leasebackDesc;
      private String leasebackEndTime;
      private String leasebackMonth;
      private int leasebackNum;
      private String leasebackResonType;
      private String leasebackResonTypeName;
      private String leasebackTime;
      private String logType;
      private int operateSign;
      private String operateTime;
      private int phase;
      private Long recordId;
      private int recordNum;
      private Long renewId;
      private String renewUserName;
      /**
       * The code here and statusName are separate fields that are set independently.
       */
      private int status;
      private String statusName;
      private Long userId;
      private String userName;

      public String getAccuracy() {
        return accuracy;
      }

      public int getActualNum() {
        return actualNum;
      }

      public String getAfterLeasebackEndTime() {
        return afterLeasebackEndTime;
      }

      public String getBeforeLeasebackEndTime() {
        return beforeLeasebackEndTime;
      }

      public String getChangeReason() {
        return changeReason;
      }

      /**
       * Returns 0 when never set, which looks the same as a real zero.
       */
      public long getCreateDate() {
        return createDate;
      }

      public String getCreateTime() {
        return createTime;
      }

      public int getCreatedUser() {
        return createdUser;
      }

      public String getCreatorName() {
        return creatorName;
      }

      /**
       * May return null, unlike the int and long getters around it.
       */
      public Long getCustomerId() {
        return customerId;
      }

      public String getCustomerName() {
        return customerName;
      }

      public Long getId() {
        return id;
      }

      public String getLeasebackDesc() {
        return leasebackDesc;
      }

      public String getLeasebackEndTime() {
        return leasebackEndTime;
      }

      public String getLeasebackMonth() {
        return leasebackMonth;
      }

      public int getLeasebackNum() {
        return leasebackNum;
      }

      public String getLeasebackResonType() {
        return leasebackResonType;
      }

      public String getLeasebackResonTypeName() {
        return leasebackResonTypeName;
      }

      public String getLeasebackTime() {
        return leasebackTime;
      }

      public String getLogType() {
        return logType;
      }

      public int getOperateSign() {
        return operateSign;
      }

      public String getOperateTime() {
        return operateTime;
      }

      public int getPhase() {
        return phase;
      }

      /**
       * May return null as well; compare with equals rather than ==, since boxed Longs outside the
       * small cached range are distinct objects.
       */
      public Long getRecordId() {
        return recordId;
      }

      public int getRecordNum() {
        return recordNum;
      }

      public Long getRenewId() {
        return renewId;
      }

      public String getRenewUserName() {
        return renewUserName;
      }

      /**
       * Returns the raw code, and its text comes from getStatusName.
       */
      public int getStatus() {
        return status;
      }

      public String getStatusName() {
        return statusName;
      }

      public Long getUserId() {
        return userId;
      }

      public String getUserName() {
        return userName;
      }

      /**
       * Stores the value as given, with no trimming, validation or null check.
       */
      public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
      }

      public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
      }

      public void setAfterLeasebackEndTime(String afterLeasebackEndTime) {
        this.afterLeasebackEndTime = afterLeasebackEndTime;
      }

      public void setBeforeLeasebackEndTime(String beforeLeasebackEndTime) {
        this.beforeLeasebackEndTime = beforeLeasebackEndTime;
      }

      public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
      }

      /**
       * Takes a primitive, so there is no way to clear this field back to "absent".
       */
      public void setCreateDate(long createDate) {
        this.createDate = createDate;
      }

      public void setCreateTime(String createTime) {
        this.createTime = createTime;
      }

      public void setCreatedUser(int createdUser) {
        this.createdUser = createdUser;
      }

      public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
      }

      public void setCustomerId(Long customerId) {
        this.customerId = customerId;
      }

      public void setCustomerName(String customerName) {
        this.customerName = customerName;
      }

      /**
       * Accepts null because the field is boxed.
       */
      public void setId(Long id) {
        this.id = id;
      }

      public void setLeasebackDesc(String leasebackDesc) {
        this.leasebackDesc = leasebackDesc;
      }

      public void setLeasebackEndTime(String leasebackEndTime) {
        this.leasebackEndTime = leasebackEndTime;
      }

      public void setLeasebackMonth(String leasebackMonth) {
        this.leasebackMonth = leasebackMonth;
      }

      public void setLeasebackNum(int leasebackNum) {
        this.leasebackNum = leasebackNum;
      }

      public void setLeasebackResonType(String leasebackResonType) {
        this.leasebackResonType = leasebackResonType;
      }

      public void setLeasebackResonTypeName(String leasebackResonTypeName) {
        this.leasebackResonTypeName = leasebackResonTypeName;
      }

      public void setLeasebackTime(String leasebackTime) {
        this.leasebackTime = leasebackTime;
      }

      public void setLogType(String logType) {
        this.logType = logType;
      }

      public void setOperateSign(int operateSign) {
        this.operateSign = operateSign;
      }

      public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
      }

      public void setPhase(int phase) {
        this.phase = phase;
      }

      public void setRecordId(Long recordId) {
        this.recordId = recordId;
      }

      public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
      }

      public void setRenewId(Long renewId) {
        this.renewId = renewId;
      }

      public void setRenewUserName(String renewUserName) {
        this.renewUserName = renewUserName;
      }

      /**
       * Leaves statusName untouched, so set both to keep code and text matching.
       */
      public void setStatus(int status) {
        this.status = status;
      }

      public void setStatusName(String statusName) {
        this.statusName = statusName;
      }

      public void setUserId(Long userId) {
        this.userId = userId;
      }

      /**
       * Like the other setters, this overwrites the field with no side effects.
       */
      public void setUserName(String userName) {
        this.userName = userName;
      }
    }
  }
}
