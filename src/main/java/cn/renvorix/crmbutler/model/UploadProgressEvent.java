/*
 * Carries a call log and an optional progress value; the one-argument constructor leaves progress
 * null, so readers must allow for that.
 */
package cn.renvorix.crmbutler.model;

import cn.renvorix.crmbutler.db.DCallLog;

/**
 * 类描述：上传过程进度事件
 */
public class UploadProgressEvent {
    //一条通话记录对象
    public DCallLog callLog;
    //上传进度
    public Integer progress;

    public UploadProgressEvent(DCallLog callLog) {
        this.callLog = callLog;
    }

    public UploadProgressEvent(DCallLog callLog, Integer progress) {
        this.callLog = callLog;
        this.progress = progress;
    }
}
