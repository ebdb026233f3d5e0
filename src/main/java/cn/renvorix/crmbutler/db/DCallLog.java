/*
 * Defines one call-log row that LitePal persists through DataSupport. Annotated fields become
 * table columns, while fields marked @Column(ignore = true) hold display or transfer values that
 * stay only in memory, such as the user name, file size, customer name and the loaded
 * CallLimitInfo. Two entries count as equal when they share a begin time and target phone. Sorting
 * orders them by the date field. The upload state is stored as a Short, and
 * setUploadState(UploadState) and getCUploadState convert between that Short and the UploadState
 * enum.
 */
package cn.renvorix.crmbutler.db;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

import cn.renvorix.crmbutler.entity.trace.CallLimitInfo;
import cn.renvorix.crmbutler.utils.CustomerEnums.UploadState;

/**
 * 类描述：通话记录表
 */
public class DCallLog extends DataSupport implements Comparable, Serializable {
    /**
     * Local row key; getLogId falls back to it when no positive date is set.
     */
    private Long id;
    /**
     * Column default is '0' and may be null; getLogId returns it only when date is positive.
     */
    @Column(defaultValue = "'0'", nullable = true)
    private Long logId;
    //  归属用户id
    @Column(nullable = false)
    private Long userId;
    //  归属用户名称
    @Column(ignore = true)
    private String userName;
    //  目标电话号码
    @Column(nullable = false)
    private String targetPhone;
    //  目标联系人名字
    private String targetName;
    //  目标联系人名字拼音
    private String targetNamePinYin;
    //  通话类型ID
    @Column(nullable = false)
    private Short typeId;
    //  是否接听
    @Column(nullable = false)
    private Boolean isAccepted;
    //  通话日期
    @Column(nullable = false)
    private Long date = 0L;
    //  通话开始时间
    @Column(nullable = false)
    private String beginTime;
    //  通话结束时间
    private String endTime = "";
    //  通话时长
    @Column(nullable = false)
    private Integer duration;
    //  是否录音
    @Column(nullable = false)
    private Boolean isRecorded = false;
    //  通话记录上传状态
    @Column(defaultValue = "'0'")
    private Short uploadState = 0;
    private String checkCode;
    //  文件大小
    @Column(ignore = true)
    private Long fileSize;
    //  在OSS存储的文件名路径
    private String ossPath;
    //  设备号
    @Column(nullable = false)
    private String deviceId = "";
    //  sim卡序列号
    private String simSerialNumber = "";
    //  客户id
    @Column(defaultValue = "'0'")
    private Long customerId;
    //  联系人id
    @Column(defaultValue = "'0'", nullable = false)
    private Long contactId;
    //  通话记录规则限制_规则ID
    @Column(defaultValue = "'-1'")
    private Integer limitRuleId = -1;
    /**
     * This field and the neighbouring ignored fields are not columns, so their values are lost
     * once a row is reloaded from the database.
     */
    @Column(ignore = true)
    private Long times;
    /**
     * Unlike its ignored neighbours, this field has no ignore flag, so LitePal stores it as a
     * column.
     */
    private Integer spaceTime;
    @Column(ignore = true)
    private String tempPhone;
    @Column(ignore = true)
    private String typeName = "";
    @Column(ignore = true)
    private String fileName = "";
    @Column(ignore = true)
    private Long serial;
    //  通话记录规则限制_规则实体类
    @Column(ignore = true)
    private CallLimitInfo callRules;
    //  确认同步文件是否发生更新
    @Column(ignore = true)
    private Integer fileIsUpdate;
    @Column(ignore = true)
    private Long renewId;
    //  客户名称
    @Column(ignore = true)
    private String customerName = "";


    /**
     * Sorts ascending by date using Long.compare on the unboxed values, so the default 0L sorts
     * first; any object that is not a DCallLog compares as equal (0).
     */
    @Override
    public int compareTo(Object o) {
        int result = 0;
        if (o != null && o instanceof DCallLog) {
            DCallLog ui = (DCallLog) o;
            result = Long.compare(getDate(), ui.getDate());
        }
        return result;
    }

    /**
     * Identity is the pair beginTime plus targetPhone; id, logId and date play no part, so two
     * rows for the same call start and number match even with different keys.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DCallLog) {
            DCallLog ui = (DCallLog) o;
            return this.beginTime.equals(ui.beginTime) && this.getTargetPhone().equals(ui.targetPhone);
        }
        return false;
    }

    /**
     * Built from the same two fields as equals, so equal entries hash alike: 31 * hash(beginTime)
     * + hash(targetPhone), with a null field counting as 0.
     */
    @Override
    public int hashCode() {
        int result = beginTime == null ? 0 : beginTime.hashCode();
        return 31 * result + (targetPhone == null ? 0 : targetPhone.hashCode());
    }

    /**
     * getAccepted and getIsAccepted both read isAccepted, and getRecorded and getIsRecorded both
     * read isRecorded; the paired setters likewise write the same field.
     */
    public Boolean getAccepted() {
        return isAccepted;
    }

    public String getBeginTime() {
        return beginTime;
    }

    //返回枚举类
    public UploadState getCUploadState() {
        // Scans the enum for the constant whose value matches the stored Short; with the default
        // uploadState of 0, the result is whichever constant reports value 0.
        for (UploadState s : UploadState.values()) {
            if (s.getValue() == uploadState) {
                return s;
            }
        }
        // Fallback when no constant matches the stored value.
        return UploadState.NO;
    }

    public CallLimitInfo getCallRules() {
        return callRules;
    }

    public void setCallRules(CallLimitInfo callRules) {
        this.callRules = callRules;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public Long getContactId() {
        return contactId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Long getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getFileIsUpdate() {
        return fileIsUpdate;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsAccepted() {
        return isAccepted;
    }

    public Boolean getIsRecorded() {
        return isRecorded;
    }

    public Integer getLimitRuleId() {
        return limitRuleId;
    }

    /**
     * Chooses the key by date: with date 0 (the default) or null it returns id, even if logId was
     * set; with a date such as 1500 it returns logId.
     */
    public Long getLogId() {
        if (date != null && date > 0) {
            return logId;
        } else {
            return id;
        }
    }

    public String getOssPath() {
        return ossPath;
    }

    public Boolean getRecorded() {
        return isRecorded;
    }

    public Long getRenewId() {
        return renewId;
    }

    public Long getSerial() {
        return serial;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public Integer getSpaceTime() {
        return spaceTime;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetNamePinYin() {
        return targetNamePinYin;
    }

    public String getTargetPhone() {
        return targetPhone;
    }

    public String getTempPhone() {
        return tempPhone;
    }

    public Long getTimes() {
        return times;
    }

    public Short getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public Short getUploadState() {
        return uploadState;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccepted(Boolean accepted) {
        isAccepted = accepted;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileIsUpdate(Integer fileIsUpdate) {
        this.fileIsUpdate = fileIsUpdate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAccepted(Boolean accepted) {
        isAccepted = accepted;
    }

    public void setIsRecorded(Boolean recorded) {
        isRecorded = recorded;
    }

    public void setLimitRuleId(Integer limitRuleId) {
        this.limitRuleId = limitRuleId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public void setRecorded(Boolean recorded) {
        isRecorded = recorded;
    }

    public void setRenewId(Long renewId) {
        this.renewId = renewId;
    }

    public void setSerial(Long serial) {
        this.serial = serial;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public void setSpaceTime(Integer spaceTime) {
        this.spaceTime = spaceTime;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetNamePinYin(String targetNamePinYin) {
        this.targetNamePinYin = targetNamePinYin;
    }

    public void setTargetPhone(String targetPhone) {
        this.targetPhone = targetPhone;
    }

    public void setTempPhone(String tempPhone) {
        this.tempPhone = tempPhone;
    }

    public void setTimes(Long times) {
        this.times = times;
    }

    public void setTypeId(Short typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Raw setter for the persisted column value.
     */
    public void setUploadState(Short uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Stores the enum's numeric value, which getCUploadState maps back to the constant.
     */
    public void setUploadState(UploadState uploadState) {
        this.uploadState = uploadState.getValue();
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Covers a subset of fields for logging; endTime, ossPath, simSerialNumber, contactId,
     * limitRuleId and spaceTime are not printed.
     */
    @Override
    public String toString() {
        return "DCallLog{" +
                "id=" + id +
                ", logId=" + logId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", targetPhone='" + targetPhone + '\'' +
                ", targetName='" + targetName + '\'' +
                ", targetNamePinYin='" + targetNamePinYin + '\'' +
                ", typeId=" + typeId +
                ", isAccepted=" + isAccepted +
                ", date=" + date +
                ", beginTime='" + beginTime + '\'' +
                ", duration=" + duration +
                ", isRecorded=" + isRecorded +
                ", checkCode='" + checkCode + '\'' +
                ", uploadState=" + uploadState +
                ", deviceId='" + deviceId + '\'' +
                ", customerId=" + customerId +
                ", typeName='" + typeName + '\'' +
                ", serial=" + serial +
                ", times=" + times +
                ", fileSize=" + fileSize +
                ", fileName='" + fileName + '\'' +
                ", customerName='" + customerName + '\'' +
                '}';
    }
}
