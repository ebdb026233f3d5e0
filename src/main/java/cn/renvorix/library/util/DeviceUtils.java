/*
 * Reads device facts for the app: the model name with spaces removed, any system property fetched
 * by running the getprop command, airplane mode, the OS release string, whether a given activity
 * class is on top of the front task, and the IMEI. The IMEI is kept in the "config" preferences
 * after the first successful read. The MIUI check uses the property reader and treats any
 * non-empty ro.miui.ui.version.name as MIUI.
 */
package cn.renvorix.library.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class DeviceUtils {


    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        String device = android.os.Build.MODEL.toString();
        device = device.replace("\\s", "");
        // Both the ASCII space and the full-width space are stripped, so a model such as "Mi 10
        // Pro" comes back as "Mi10Pro".
        device = device.replace(" ", "");
        device = device.replace("　", "");
        return device;
    }

    /**
     * 获取系统属性
     *
     * @param key 属性名, 如 ro.miui.ui.version.name
     */
    public static String getSystemProperty(String key) {
        String str;
        BufferedReader in = null;
        Process proc = null;
        try {
            // Only the first output line is kept. An IOException makes the method return null, and
            // the finally block still closes the reader and the process's other streams and
            // destroys the process.
            proc = Runtime.getRuntime().exec("getprop " + key);
            in = new BufferedReader(new InputStreamReader(
                    proc.getInputStream()), 1024);
            str = in.readLine();
            in.close();
        } catch (IOException e) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
            return null;

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (proc != null) {
                try {
                    proc.getErrorStream().close();
                    proc.getOutputStream().close();
                } catch (IOException e) {
                }
                proc.destroy();
            }
        }
        return str;
    }

    /**
     * 判断是否是飞行模式
     */
    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting falls back to 0, so it reads as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    public static boolean isTopActivity(Context context, String className) {
        if (context != null && !TextUtils.isEmpty(className)) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is requested, and its top activity's full class name must
            // equal className exactly. A null context or an empty name returns false without any
            // query.
            List<ActivityManager.RunningTaskInfo> appTaskList = am.getRunningTasks(1);
            if ((appTaskList != null) && (appTaskList.size() > 0)) {
                ComponentName cn = appTaskList.get(0).topActivity;
                if (className.equals(cn.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getImei(Context context) {
        // The stored value is checked first, so the telephony service is only asked while nothing
        // is saved. A null or empty id returns "" and is not stored, so the next call asks again.
        SharedPreferences perf = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String imei = perf.getString("imei", "");
        if (imei.equals("")) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            if (imei == null || imei.equals("")) {
                return "";
            }
            SharedPreferences.Editor editor = perf.edit();
            editor.putString("imei", imei);
            editor.commit();
        }
        return imei;
    }

    public static boolean isMiui(){
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }
}
