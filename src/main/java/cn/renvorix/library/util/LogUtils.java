package cn.renvorix.library.util;

import android.content.Context;

/**
 * The log and toast calls of Logger2 under the name some screens use.
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger2.warn(tag, msg);
    }

    public static void toast(Context context, String msg) {
        Logger2.toast(context, msg);
    }

    public static void showToast(String msg) {
        Logger2.showToast(msg);
    }
}
