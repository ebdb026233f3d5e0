/*
 * Describes one call recording as a LitePal-mapped row: the call log it belongs to, the dialed
 * number, recording begin and end times as strings, a numeric type code, the file path, and
 * creation and change stamps. It carries no logic beyond accessors and a toString that prints
 * every field.
 */
package cn.renvorix.crmbutler.db;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class DCallAudio extends DataSupport implements Serializable {

    /**
     * Local row id, separate from callLogId, which links the recording to its call record.
     */
    private Long id;
    //  通话记录id
    private Long callLogId;
    //  录音开始时间
    private String beginTime;
    //  录音结束时间
    private String endTime;
    //  目标电话号码
    private String phone;
    //  录音类型
    private Short type;
    //  录音路径
    private String path;
    //  创建时间
    private String createdTime;
    //  变更时间
    private String modifiedTime;

    /**
     * Times are plain strings, so their format is whatever the writer chose; nothing here parses
     * them.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public Long getCallLogId() {
        return callLogId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getPath() {
        return path;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Raw type code; its values are not interpreted anywhere in this class.
     */
    public Short getType() {
        return type;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCallLogId(Long callLogId) {
        this.callLogId = callLogId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(Short type) {
        this.type = type;
    }

    /**
     * Includes all nine fields, so it suits logging a whole row.
     */
    @Override
    public String toString() {
        return "DCallAudio{" +
                "id=" + id +
                ", callLogId=" + callLogId +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", phone='" + phone + '\'' +
                ", type=" + type +
                ", path='" + path + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", modifiedTime='" + modifiedTime + '\'' +
                '}';
    }
}
