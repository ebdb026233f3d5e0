package cn.renvorix.crmbutler.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import cn.renvorix.library.util.Logger2;

/**
 * 录音授权检查
 */
public class AudioRecordChecker {

    private static final int AUDIO_SAMPLE_RATE = 44100;
    private static final int AUDIO_MIN_BUFFER_MULTIPLIER = 100;

    /**
     * 检查麦克风权限
     *
     * @return 0：正常；1：麦克风无权限；2：麦克风其他应用正在占用
     */
    public static int checkRecordPermission() {
        int minBufferSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                AUDIO_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize * AUDIO_MIN_BUFFER_MULTIPLIER);
        short[] pointBuffer = new short[minBufferSize];
        try {
            mAudioRecord.startRecording();
        } catch (Exception e) {
            mAudioRecord.release();
            Logger2.debug("CheckAudioPermission", "");
            return 1;
        }
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.stop();
            mAudioRecord.release();
            Logger2.debug("CheckAudioPermission", "录音机被占用");
            return 2;
        } else {
            int read = mAudioRecord.read(pointBuffer, 0, pointBuffer.length);
            mAudioRecord.stop();
            mAudioRecord.release();
            if (read <= 0) {
                Logger2.debug("CheckAudioPermission", "录音的结果为空");
                return 1;
            }
        }
        return 0;
    }
}
