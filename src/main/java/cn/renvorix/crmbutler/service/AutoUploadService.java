package cn.renvorix.crmbutler.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.callback.OssUploader;
import cn.renvorix.crmbutler.db.CallLogDao;
import cn.renvorix.crmbutler.db.DCallLog;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.FileItem;
import cn.renvorix.crmbutler.entity.UploadTask;
import cn.renvorix.crmbutler.entity.communication.LongResponse;
import cn.renvorix.crmbutler.model.UploadProgressEvent;
import cn.renvorix.crmbutler.model.UploadRequestEvent;
import cn.renvorix.crmbutler.ui.adapter.listener.FileTransferCallback;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.PrefsCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Collections;

/**
 * 录音自动上传服务 (runs while auto_upload is on): sends the kept calls that have no log id yet to
 * the server, which answers with their log id, and uploads the recordings of logged calls to OSS,
 * then names each upload to its log.
 * With wifi_upload on, only over Wi-Fi unless an upload is forced.
 */
public class AutoUploadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mayUpload()) {
            for (DCallLog callLog : CallLogDao.findUnlogged()) {
                uploadCallLog(callLog);
            }
            for (DCallLog callLog : CallLogDao.findUnuploadedRecorded()) {
                uploadToOss(callLog);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UploadRequestEvent event) {
        if (event.isForce || mayUpload()) {
            if (event.callLog.getLogId() == null || event.callLog.getLogId() == 0) {
                uploadCallLog(event.callLog);
            } else {
                uploadToOss(event.callLog);
            }
        }
    }

    /**
     * Sends one kept call to the server and keeps the log id it answers with; a recorded call's
     * recording is uploaded next.
     */
    private static void uploadCallLog(final DCallLog callLog) {
        try {
            NetController.postWithEvent("/mobile/communication/uploadCallLog",
                    ApiParams.buildCallRecordParams(callLog.getCustomerId(), callLog.getTypeId(), callLog.getIsAccepted(),
                            callLog.getTargetPhone(), callLog.getTargetName(), callLog.getBeginTime(), callLog.getDuration(),
                            callLog.getIsRecorded(), callLog.getCheckCode(), callLog.getEndTime(), callLog.getSpaceTime(),
                            callLog.getSimSerialNumber(), callLog.getLimitRuleId(), callLog.getContactId(), null),
                    LongResponse.class, new ApiCallback<LongResponse>() {
                        @Override
                        public void onSuccess(LongResponse response) {
                            CallLogDao.updateLogId(response.data, callLog.getId());
                            callLog.setLogId(response.data);
                            if (callLog.getIsRecorded()) {
                                uploadToOss(callLog);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            Logger2.info("AutoUploadService", "上传通话记录失败:" + message);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            Logger2.error("AutoUploadService", e);
        }
    }

    private boolean mayUpload() {
        return !PrefsCache.getBooleanDefault(this, "wifi_upload") || NetUtil.isWifiActive(this);
    }

    /**
     * Uploads the local recording of one call log; progress and the result are posted as
     * UploadProgressEvent. On success the log's OSS path and upload state are saved.
     */
    public static void uploadToOss(final DCallLog callLog) {
        File file = CallRecordUtils.buildCacheFile(callLog.getTargetPhone(), callLog.getBeginTime());
        if (!file.exists()) {
            return;
        }
        UploadTask task = new UploadTask();
        task.localPath = file.getAbsolutePath();
        task.remotePath = "crm/audio/";
        OssUploader.getInstance().uploadCrmAttachment(task, new FileTransferCallback() {
            @Override
            public void onProgress(long current, long total, UploadTask task) {
                EventBus.getDefault().post(new UploadProgressEvent(callLog, (int) (current * 100 / total)));
            }

            @Override
            public void onError(Exception e, UploadTask task) {
                EventBus.getDefault().post(new UploadProgressEvent(callLog));
            }

            @Override
            public void onSuccess(String url, UploadTask task) {
                Short uploaded = CustomerEnums.UploadState.YES.getValue();
                callLog.setOssPath(url);
                callLog.setUploadState(uploaded);
                CallLogDao.updateOssPath(url, callLog.getLogId());
                CallLogDao.updateUploadState(uploaded, callLog.getLogId());
                EventBus.getDefault().post(new UploadProgressEvent(callLog, 100));
                sendLogAttachment(callLog, file, url);
            }
        });
    }

    /**
     * Tells the server's log of its uploaded recording, which the log then plays from its address.
     */
    private static void sendLogAttachment(DCallLog callLog, File file, String url) {
        FileItem item = new FileItem();
        item.name = file.getName();
        item.type = FileUtils.getFileType(file.getName());
        item.size = file.length();
        item.path = url;
        try {
            NetController.postWithEvent("/mobile/communication/uploadLogAttachment",
                    ApiParams.buildLogAttachmentParams(callLog.getLogId(), Collections.singletonList(item)),
                    CommonResponse.class, new ApiCallback<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse response) {
                        }

                        @Override
                        public void onFailure(String message) {
                            Logger2.info("AutoUploadService", "上传录音附件失败:" + message);
                        }
                    });
        } catch (ApiParams.ParamMissingException e) {
            Logger2.error("AutoUploadService", e);
        }
    }
}
