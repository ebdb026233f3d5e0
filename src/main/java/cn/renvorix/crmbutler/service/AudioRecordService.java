package cn.renvorix.crmbutler.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.renvorix.crmbutler.db.CallAudioDao;
import cn.renvorix.crmbutler.db.CallLogDao;
import cn.renvorix.crmbutler.db.CallLogLoader;
import cn.renvorix.crmbutler.db.DCallAudio;
import cn.renvorix.crmbutler.db.DCallLog;
import cn.renvorix.crmbutler.entity.trace.QueryContactsProfile.ContactsProfile;
import cn.renvorix.crmbutler.model.CallEvent;
import cn.renvorix.crmbutler.model.CallEvent2;
import cn.renvorix.crmbutler.model.UploadRequestEvent;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.List;

import media.audio.recorder.AudioRecorder;

/**
 * 通话录音服务: follows the phone's call state, shows the caller window (OnCallToast) during a
 * call and, where the phone has no recorder of its own, records the call into the cache and saves
 * it as a DCallAudio, which CallRecordUtils later matches to the call log. When a call ends, the
 * phone's new calls are read from the system call log and kept as DCallLog rows with their
 * recordings, and their upload is asked for.
 */
public class AudioRecordService extends Service {
    private static final String TAG = "AudioRecordService";

    private TelephonyManager telephonyManager;
    /**
     * The number and contact of the current call, or of the next outgoing call that the app is
     * about to dial (CallEvent and CallEvent2, or its subclass CallProfileEvent, arrive before the
     * dialer starts).
     */
    private String phone;
    private ContactsProfile profile;
    private Short callType;
    private long beginTime;
    private File audioFile;
    private AudioRecorder recorder;
    /** Before any call is kept, only the calls after the service's start are read. */
    private final long createdTime = System.currentTimeMillis();

    private final PhoneStateListener callListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                phone = incomingNumber;
                profile = null;
                callType = CustomerEnums.CallType.INCOME.getValue();
                showCallWindow();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Off hook without ringing first is an outgoing call.
                if (callType == null) {
                    callType = CustomerEnums.CallType.OUTPUT.getValue();
                    showCallWindow();
                }
                startRecording();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                finishCall();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
        EventBus.getDefault().unregister(this);
        finishCall();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvent event) {
        phone = event.value;
        profile = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvent2 event) {
        phone = event.phone;
        profile = event.profile;
    }

    private void showCallWindow() {
        if (!TextUtils.isEmpty(phone)) {
            OnCallToast.getInstance(this).showWindow().show(phone, profile);
        }
    }

    /**
     * Only phones without their own call recorder (recorder type 0) are recorded here. The cache
     * file is named like AddEditSaleRecordActivity's voice notes: time_cache_phone_type.
     */
    private void startRecording() {
        if (recorder != null || TextUtils.isEmpty(phone) || CallRecordUtils.getRecorderType() != 0) {
            return;
        }
        beginTime = System.currentTimeMillis();
        File file = CallRecordUtils.getRecordFileByTime("cache_" + phone + "_" + callType, beginTime);
        AudioRecorder audioRecorder = new AudioRecorder(file);
        try {
            audioRecorder.start();
            recorder = audioRecorder;
            audioFile = file;
        } catch (IOException | RuntimeException e) {
            Logger2.error(TAG, e);
        }
    }

    private void finishCall() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
            DCallAudio audio = new DCallAudio();
            audio.setPhone(phone);
            audio.setType(callType);
            audio.setBeginTime(DateUtils.formatDateTime(beginTime));
            audio.setEndTime(DateUtils.formatDateTime(System.currentTimeMillis()));
            audio.setPath(audioFile.getAbsolutePath());
            CallAudioDao.saveAudio(audio);
        }
        if (callType != null) {
            keepFinishedCalls();
        }
        OnCallToast.getInstance(this).dismiss();
        phone = null;
        profile = null;
        callType = null;
    }

    private void keepFinishedCalls() {
        DCallLog latest = CallLogDao.findLatest();
        new CallLogLoader().queryAfterDate(this, latest != null ? latest.getDate() : createdTime, new CallLogLoader.CallLogCallback() {
            @Override
            public void onResult(List<DCallLog> callLogs) {
                // The newest call comes first; the oldest is kept first.
                for (int i = callLogs.size() - 1; i >= 0; i--) {
                    DCallLog callLog = callLogs.get(i);
                    long endTime = callLog.getDate() + callLog.getDuration() * 1000L;
                    callLog.setUserId(PrefsCache.getLongDefault(AudioRecordService.this, "user_id"));
                    callLog.setEndTime(DateUtils.formatDateTime(endTime));
                    DCallLog before = CallLogDao.findLatestBefore(callLog.getDate());
                    callLog.setSpaceTime(before == null ? 0 : (int) ((callLog.getDate() - before.getDate()) / 1000));
                    File file = CallRecordUtils.getCallRecordFile(callLog.getTypeId(), callLog.getTargetPhone(),
                            callLog.getDate(), endTime, callLog.getDuration());
                    callLog.setIsRecorded(file != null && file.exists());
                    if (CallLogDao.saveIfAbsent(callLog)) {
                        EventBus.getDefault().post(new UploadRequestEvent(callLog));
                    }
                }
            }
        });
    }
}
