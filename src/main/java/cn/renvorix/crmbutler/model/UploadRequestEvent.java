/*
 * Wraps one call log; isForce has no constructor parameter, so it stays false unless assigned.
 */
package cn.renvorix.crmbutler.model;

import cn.renvorix.crmbutler.db.DCallLog;

/**
 * 类描述：上传请求通知事件
 */
public class UploadRequestEvent {
    //上传对象封装
    public DCallLog callLog;
    //是否强制上传
    public boolean isForce;

    public UploadRequestEvent(DCallLog callLog) {
        this.callLog = callLog;
    }
}
