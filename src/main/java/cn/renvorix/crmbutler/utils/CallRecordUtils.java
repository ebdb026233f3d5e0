package cn.renvorix.crmbutler.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;

import cn.renvorix.crmbutler.db.CallAudioDao;
import cn.renvorix.crmbutler.db.DCallAudio;
import cn.renvorix.crmbutler.utils.mp3.Mp3File;
import cn.renvorix.library.util.DateUtils;
import cn.renvorix.library.util.DeviceUtils;
import cn.renvorix.library.util.FileUtils;
import cn.renvorix.library.util.Logger2;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CallRecordUtils {
    private static String TAG = "CrmRecordUtils";

    public static File getCallRecordFile(int callType, String callNum, long startTime, long endTime, int duration) {
        File recordFile = null;

        if (duration == 0) {
            return null;
        }
        if (3 == callType) {
            return null;
        }

        File dstFile = getRecordFileByTime(callNum, startTime);
        if (dstFile.isFile() && dstFile.exists()) {
            return dstFile;
        }

        int recorderType = getRecorderType();
        if (recorderType == 0) {
            //缓存文件
            List<DCallAudio> caudios = CallAudioDao.findAudios(callNum, (short) callType, DateUtils.formatDateTime(startTime - 1000), DateUtils.formatDateTime(endTime + 1000));
            if (caudios != null && caudios.size() > 0) {
                DCallAudio audio = caudios.get(0);
                File caf = new File(audio.getPath());
                if (caf.exists()) {
                    //验证音频文件是否有效
                    if (caf.length() < 500) {
                        Logger2.info(TAG, "录音文件过小，删除缓存文件：" + caf.getName());
                        caf.delete();
                        return null;
                    }

                    // 录音文件从缓存目录转移到录音目录
                    if (callType == CustomerEnums.CallType.OUTPUT.getValue()) {
                        trimAudioFile(caf, dstFile, duration);
                    } else {
                        caf.renameTo(dstFile);
                    }
                    if (dstFile.exists()) {
                        CallAudioDao.deleteById(caudios.get(0).getId());
                    }
                }
            }
        } else {
            //小米 或ACR
            if (recorderType == 1) {
                //小米
                recordFile = findMiuiRecording(callNum, startTime, endTime);
            } else if (recorderType == 2) {
                //ACR
                recordFile = findAcrRecording(callType == 2, callNum, startTime, endTime);
            }
            // 录音文件从录音目录转移到缓存目录
            if (recordFile != null && recordFile.exists()) {
                boolean ret = FileUtils.copyFile(recordFile, dstFile);
                if (ret) {
                    recordFile.delete();
                } else {
                    FileUtils.copyFile(recordFile, dstFile);
                }
            }
        }

        return dstFile;
    }

    public static File getRecordFileByTime(String callNum, long startTime) {
        File dstFile = buildCacheFile(callNum, DateUtils.formatDateTime(startTime));
        return dstFile;
    }

    private static SimpleDateFormat miuiDateFormat;

    private static File findMiuiRecording(String callNum, long startTime, long endTime) {
        startTime -= 5000;
        endTime += 5000;
        File recordFile = null;
        File rootDir = new File(Environment.getExternalStorageDirectory(), "MIUI/sound_recorder/call_rec");
        if (rootDir.exists() && rootDir.isDirectory()) {
            File[] files = rootDir.listFiles();
            if (files == null || files.length <= 0) {
                return null;
            }
            recordFile = files[files.length - 1];
            if (matchMiuiFile(recordFile, callNum, startTime, endTime)) {
                return recordFile;
            }

            for (int i = 0; i < files.length; i++) {
                recordFile = files[i];
                if (matchMiuiFile(recordFile, callNum, startTime, endTime)) {
                    return recordFile;
                }
            }
        }

        Logger2.warn(TAG, "");
        return null;
    }

    public static File buildCacheFile(String callNum, String startTimestr) {
        String fileName = "";
        fileName += startTimestr.replace("-", "").replace(":", "").replace(" ", "");
        fileName += "_" + callNum;

        File dir = new File(CustomerEnums.cacheDir);
        dir.mkdirs();
        fileName += getRecorderType() == 2 ? "" : "";
        File file = new File(dir, fileName);

        return file;
    }

    private static SimpleDateFormat acrDateFormat;

    private static File findAcrRecording(boolean inComing, String callNum, long startTime, long endTime) {
        String prefix = inComing ? "1" : "0";
        startTime -= 5000;
        endTime += 5000;
        File recordFile = null;
        File acrCallDir = new File(Environment.getExternalStorageDirectory(), "ACRCalls");
        if (acrCallDir.exists() && acrCallDir.isDirectory()) {
            File[] files = acrCallDir.listFiles();
            if (files == null || files.length <= 0) {
                return null;
            }
            recordFile = files[files.length - 1];
            if (matchAcrFile(recordFile, prefix, callNum, startTime, endTime)) {
                return recordFile;
            }

            for (int i = 0; i < files.length; i++) {
                recordFile = files[i];
                if (matchAcrFile(recordFile, prefix, callNum, startTime, endTime)) {
                    return recordFile;
                }
            }
        }

        Logger2.warn(TAG, "未找到ACR录音文件");
        return null;
    }

    public static String getCacheSizeText(Context context) {
        File dir = new File(CustomerEnums.cacheDir);
        long size = FileUtils.getDirSize(dir);
        String sizestr = Formatter.formatFileSize(context, size);
        return sizestr;
    }

    public static void clearOldCache() {
        Logger2.info(TAG, "clear old audio files...");
        File dir = new File(CustomerEnums.cacheDir);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        long deleteTime = cal.getTimeInMillis();
        Logger2.info("deleteTime:" + deleteTime);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.lastModified() < deleteTime) {
                        boolean del = file.delete();
                        Logger2.info(TAG, "delete:\t" + file.getAbsolutePath() + ":\t" + del);
                    }
                }
            }
        }

        Logger2.info(TAG, "clear ok!");
    }

    public static boolean trimAudioFile(File srcFile, File dstFile, double duration) {
        if (srcFile == null) {
            return false;
        }
        Mp3File mp3File = null;
        double start = 0;
        try {
            mp3File = Mp3File.open(srcFile.getAbsolutePath(), null);
            if (mp3File == null) {
                return false;
            }
            if (mp3File.getBitRate() <= 0 || mp3File.getSampleRate() <= 0) {
                Logger2.error(TAG, "读取录音文件信息异常,不使用裁剪!");
                srcFile.renameTo(dstFile);
                return true;
            }
            double audioLength = mp3File.getDurationSeconds();

            Logger2.info("audioLength:" + audioLength + ",duration:" + duration);
            if (duration >= audioLength) {
                srcFile.renameTo(dstFile);
                return true;
            }
            start = audioLength - duration;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            mp3File.trim(dstFile, start, duration);
            srcFile.delete();
            return true;
        } catch (Exception e) {
            dstFile.delete();
            e.printStackTrace();
            return false;
        }
    }

    public static int getRecorderType() {
        if (DeviceUtils.isMiui()) {
            return 1;
        }
        return 0;
    }

    private static boolean matchMiuiFile(File recordFile, String callNum, long startTime, long endTime) {
        if (recordFile != null && recordFile.isFile()) {
            String fileName = recordFile.getName();
            String timepart = "";
            String phonepart = "";
            if (fileName.matches("")) {
                timepart = fileName.replaceAll("", "$2");
                phonepart = fileName.replaceAll("", "$1");
            } else if (fileName.matches("")) {
                timepart = fileName.replaceAll("", "$2");
                phonepart = fileName.replaceAll("", "$1");
            } else if (fileName.matches("")) {
                timepart = fileName.replaceAll("", "$2");
                phonepart = fileName.replaceAll("", "$1");
            } else {
                timepart = "";
                phonepart = "";
            }

            if (miuiDateFormat == null) {
                miuiDateFormat = new SimpleDateFormat("", Locale.CHINA);
            }

            Date datetime = miuiDateFormat.parse(timepart, new ParsePosition(0));
            if (!TextUtils.isEmpty(callNum)) {
                callNum = callNum.replaceAll(" ", "");
            }
            if (!TextUtils.isEmpty(phonepart)) {
                phonepart = phonepart.replaceAll(" ", "");
            }

            if (datetime != null && datetime.after(getEarliestDate())) {
                long timeMill = datetime.getTime();
                if (timeMill >= startTime && timeMill <= endTime && callNum.equals(phonepart)) {
                    return true;
                }

            } else {
                recordFile.delete();
            }
        }
        return false;
    }

    /**
     * 匹配ACR录音文件
     */
    private static boolean matchAcrFile(File recordFile, String prefix, String callNum, long startTime, long endTime) {
        if (recordFile != null && recordFile.isFile()) {
            String fileName = recordFile.getName();
            if (fileName.matches("")) {
                String incoming = fileName.replaceAll("", "$1");
                String timepart = fileName.replaceAll("", "$2");
                String phonepart = fileName.replaceAll("", "$3");
                if (acrDateFormat == null) {
                    acrDateFormat = new SimpleDateFormat("", Locale.CHINA);
                }
                Date datetime = acrDateFormat.parse(timepart, new ParsePosition(0));
                if (datetime != null && datetime.after(getEarliestDate())) {
                    long timeMill = datetime.getTime();
                    return prefix.equals(incoming) && timeMill >= startTime && timeMill <= endTime && callNum.equals(phonepart);
                }

            }
            //文件名或日期不符合时删除文件
            recordFile.delete();
        }
        return false;
    }

    private static Calendar earliestCalendar;

    private static Date getEarliestDate() {
        if (earliestCalendar == null) {
            earliestCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA);
            earliestCalendar.set(2015, 0, 1, 0, 0, 0);
        }
        return earliestCalendar.getTime();
    }

}
