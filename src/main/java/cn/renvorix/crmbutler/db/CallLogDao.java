/*
 * Keeps the app's own copy of call records (DCallLog) in LitePal and tracks each one's progress:
 * saved locally, given a logId, then its recording uploaded. A record's date timestamp is the key
 * used to detect duplicates, and a logId of 0 marks a record not yet given one. Some update
 * methods address a row by its local primary key and others by logId. Lookups for a single record
 * return null when nothing matches.
 */
package cn.renvorix.crmbutler.db;

import android.content.ContentValues;

import java.util.List;

import org.litepal.crud.DataSupport;

import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.Logger2;

public class CallLogDao {
    /**
     * 查找最后一条记录
     */
    public static DCallLog findLatest() {
        // Sorts newest first by date and keeps one row; an empty table gives null.
        List<DCallLog> callLogs = DataSupport.order("date desc").limit(1).find(DCallLog.class);
        return callLogs.size() > 0 ? callLogs.get(0) : null;
    }

    /**
     * 查找指定时间的记录
     */
    public static DCallLog findByDate(long date) {
        // The millisecond date is passed as a string argument; when several rows share it, only
        // the first is returned.
        List<DCallLog> callLogs = DataSupport.where("date=?", "" + date).find(DCallLog.class);
        if (callLogs == null || callLogs.size() <= 0) {
            Logger2.debug("CallLogDao", "findWithDate:date=" + date + ":记录不存在！");
            return null;
        } else {
            return callLogs.get(0);
        }
    }

    /**
     * 查找指定通话记录id的记录
     */
    public static DCallLog findByLogId(Long logId) {
        // Returns the first record carrying this logId, or null when none does.
        List<DCallLog> callLogs = DataSupport.where("logId = '" + logId + "'").find(DCallLog.class);
        if (callLogs == null || callLogs.size() <= 0) {
            Logger2.debug("CallLogDao", "findWithDate:date=" + logId + ":记录不存在！");
            return null;
        } else {
            return callLogs.get(0);
        }
    }

    /**
     * 更新通话记录LogId
     */
    public static void updateLogId(long logId, long id) {
        ContentValues values = new ContentValues();
        values.put("logId", logId);
        // The last argument is the row's local primary key, not a logId: updateLogId(37, 5) writes
        // logId 37 into row 5.
        DataSupport.update(DCallLog.class, values, id);
    }

    /**
     * 更新CRM客户Id
     */
    public static void updateCustomerId(long customerId, long id) {
        ContentValues values = new ContentValues();
        values.put("customerId", customerId);
        DataSupport.update(DCallLog.class, values, id);
    }

    /**
     * 更新Oss录音路径
     */
    public static void updateOssPath(String ossPath, long logId) {
        ContentValues values = new ContentValues();
        values.put("ossPath", ossPath);
        // Unlike the id-based updates above, this changes every row whose logId matches, and the
        // number changed is only logged.
        int count = DataSupport.updateAll(DCallLog.class, values, "logId = " + logId);
        Logger2.debug("CallLogDao", "更新数据:logId:" + logId + ",OSS路径:" + ossPath + ",更新数量:" + count);
    }

    /**
     * 更新上传状态
     */
    public static void updateUploadState(short uploadState, long logId) {
        ContentValues values = new ContentValues();
        values.put("uploadState", uploadState);
        int count = DataSupport.updateAll(DCallLog.class, values, "logId = " + logId);
        Logger2.debug("CallLogDao", "更新数据:logId:" + logId + ",更新状态:" + uploadState + ",更新数量:" + count);
    }

    /**
     * 若新记录不存在则保存
     */
    public static boolean saveIfAbsent(DCallLog record) {
        // A record whose date is already stored counts as a duplicate and is not saved, so two
        // calls with the same millisecond date cannot both be kept.
        if (findByDate(record.getDate()) != null) {
            return false;
        } else {
            boolean success = record.save();
            Logger2.debug("CallLogDao", "保存新记录:" + record.toString() + success);
            return success;
        }
    }

    /**
     * 查找指定时间之前的最后一条记录
     */
    public static DCallLog findLatestBefore(long date) {
        // Only rows strictly earlier than date are considered, newest first, one row at most.
        List<DCallLog> callLogs = DataSupport.where("date<?", "" + date).order("date desc").limit(1).find(DCallLog.class);
        return callLogs.size() > 0 ? callLogs.get(0) : null;
    }

    /**
     * 查找已保存但未记录过的通话记录
     */
    public static List<DCallLog> findUnlogged() {
        // Rows still holding logId 0 have not yet been given a logId through updateLogId.
        return DataSupport.where("logId = 0").find(DCallLog.class);
    }

    /**
     * 查找出已上传但未上传录音的通话记录
     */
    public static List<DCallLog> findUnuploadedRecorded() {
        // Matches rows that already have a logId, are marked recorded, and hold any upload state
        // other than YES.
        return DataSupport.where("logId > 0 and isRecorded = 1 and uploadState != ?", "" +
                CustomerEnums.UploadState.YES.getValue()).find(DCallLog.class);
    }
}
