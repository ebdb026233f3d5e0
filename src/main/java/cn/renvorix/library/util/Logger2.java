/*
 * Logging facade that sends each message to two outputs with separate thresholds. The console goes
 * through the orhanobut Logger when level is high enough, and a per-day file under external
 * storage is used when fileLevel is high enough. Both checks use a strict greater-than: error
 * needs more than 1, warn more than 2, info more than 3, debug more than 4, and a toast more than
 * 0. File writes run on TaskExecutor and are serialized by a shared lock. Loading the class
 * deletes log files older than two weeks.
 */
package cn.renvorix.library.util;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.util.Calendar;

public class Logger2 {
    public static String TAG = "Logger";
    /**
     * The default of 6 lets every console level through. A fileLevel of 4 writes errors, warnings
     * and info to the file, but not debug, which needs more than 4.
     */
    private static int level = 6;
    public static int fileLevel = 4;
    /**
     * The path is relative to the external storage root.
     */
    public static String logDir = "ais/logs";
    private static Toast toast;
    private static boolean fileLogEnabled = true;
    private static final Object lock = new Object();

    static {
        // Static field initializers above run before this block, so clearOldLogs sees the default
        // thresholds and directory.
        clearOldLogs();//删除旧日志
    }

    /**
     * This replaces the console threshold. The added adapter prints only when isDebug is true,
     * showing one stack frame and hiding two further frames of call stack.
     */
    public static void init(int logLevel, final boolean isDebug) {
        level = logLevel;
        com.orhanobut.logger.PrettyFormatStrategy.Builder builder = com.orhanobut.logger.PrettyFormatStrategy.newBuilder();
        builder.methodCount(1);
        builder.methodOffset(2);
        builder.tag(TAG);
        com.orhanobut.logger.PrettyFormatStrategy logger = builder.build();
        //not print the log,release version
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(logger) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return isDebug;
            }
        });
    }

    /**
     * Messages are dropped when context is null. Empty text shows no toast but is still written to
     * the file.
     */
    public static void toast(final Context context, final String msg) {
        if (context == null) return;
        if (level > 0) {
            if (!TextUtils.isEmpty(msg)) {
                ContextUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // A single Toast, created from the application context, is reused, so a
                        // rapid new message replaces the text shown instead of queueing another
                        // toast.
                        if (toast == null) {
                            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                            toast.setText(msg);
                        }
                        toast.setText(msg);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                });
            }
        }
        if (fileLevel > 0) {
            writeToFile("toast:" + msg);
        }
    }

    public static void debug(String msg) {
        if (level > 4) {
            com.orhanobut.logger.Logger.d((Object) msg);
        }
        if (fileLevel > 4) {
            writeToFile("D/ " + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (level > 4) {
            if (tag == null) {
                tag = TAG;
            }
            com.orhanobut.logger.Logger.t(tag).d((Object) msg);
        }
        if (fileLevel > 4) {
            writeToFile("D/ " + tag + ":" + msg);
        }
    }

    /**
     * Console output happens only when tag is non-null. The file line joins tag and t.toString()
     * with no separator.
     */
    public static void error(String tag, Throwable t) {
        if (level > 1) {
            if (tag != null) com.orhanobut.logger.Logger.e(t, tag);
        }
        if (fileLevel > 1) {
            writeToFile("E/ " + tag + t.toString());
        }
    }

    /**
     * Because of the outer level check, this overload writes nothing to the file when level is 1
     * or below, even if fileLevel allows it.
     */
    public static void error(Throwable t) {
        if (level > 1) {
            error("", t);
        }
    }

    public static void error(String msg) {
        if (level > 1) {
            com.orhanobut.logger.Logger.e(msg, new Object[0]);
        }
        if (fileLevel > 1) {
            writeToFile("E/ " + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level > 1) {
            if (tag == null) {
                tag = TAG;
            }
            com.orhanobut.logger.Logger.t(tag).e(msg, new Object[0]);
        }
        if (fileLevel > 1) {
            writeToFile("E/ " + tag + ":" + msg);
        }
    }

    //delete old files
    public static void clearOldLogs() {
        info(TAG, "clear old logs...");
        if (TextUtils.isEmpty(logDir)) return;
        // This local File shadows the static field, which is why the field is reached as
        // Logger2.logDir.
        File logDir = new File(Environment.getExternalStorageDirectory(), Logger2.logDir);
        if (logDir.exists() && !logDir.isFile()) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.WEEK_OF_MONTH, -2);
            long deleteTime = calendar.getTimeInMillis();
            info("deleteTime:" + deleteTime);
            if (logDir.exists() && logDir.isDirectory()) {
                File[] children = logDir.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        if (child.lastModified() < deleteTime) {
                            info(TAG, "delete:\t" + child.getAbsolutePath() + ":\t" + child.delete());
                        }
                    }
                }
            }
            info(TAG, "clear ok!");
        }
    }

    public static void info(String msg) {
        if (level > 3) {
            com.orhanobut.logger.Logger.i(msg, new Object[0]);
        }
        if (fileLevel > 3) {
            writeToFile("I/ " + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level > 3) {
            if (tag == null) {
                tag = TAG;
            }
            com.orhanobut.logger.Logger.t(tag).i(msg);
        }
        if (fileLevel > 3) {
            writeToFile("I/ " + tag + ":" + msg);
        }
    }

    /**
     * Skips both thresholds and the file, and prints msg through the library's JSON formatting.
     */
    public static void logRaw(String msg) {
        com.orhanobut.logger.Logger.json(msg);
    }

    public static void warn(String tag, String msg) {
        if (level > 2) {
            if (tag == null) {
                tag = TAG;
            }
            com.orhanobut.logger.Logger.t(tag).w(msg, new Object[0]);
        }
        if (fileLevel > 2) {
            writeToFile("W/ " + tag + ":" + msg);
        }
    }

    /**
     * Returns at once if file logging is off; the remaining checks run later on the executor
     * thread. The task gives up when external storage is missing or not writable, or when the
     * directory cannot be created. Each day has one file named in yyyy-MM-dd.log form. Each line
     * is prefixed with the date-time and ended with CRLF, and the lock keeps concurrent appends
     * from interleaving.
     */
    public static void writeToFile(final String msg) {
        if (!fileLogEnabled) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String msg2 = msg;
                //check sd card
                File sd = Environment.getExternalStorageDirectory();
                if (sd == null || !sd.exists() || !sd.canWrite()) return;
                File dir = new File(Environment.getExternalStorageDirectory(), logDir);
                //check or create logs dir
                if (!dir.exists()) {
                    if (!dir.mkdirs()) return;
                }
                String fileName = DateUtils.formatDate(System.currentTimeMillis()) + ".log";//a file for the day
                File file = new File(dir, fileName);
                //current time
                msg2 = DateUtils.formatDateTime(System.currentTimeMillis()) + " " + msg2;
                synchronized (lock) {
                    FileUtils.writeString(msg2 + "\r\n", file.getAbsolutePath(), true);//line end
                }
            }
        });
    }

    /**
     * Does nothing when ContextUtil has no application context.
     */
    public static void showToast(String msg) {
        Context appContext = ContextUtil.getAppContext();
        if (appContext != null) {
            toast(appContext, msg);
        }
    }

    /**
     * Tagless warning that uses the library's default tag on the console and writes "W/ " lines to
     * the file.
     */
    public static void warn(String msg) {
        if (level > 2) {
            com.orhanobut.logger.Logger.w(msg);
        }
        if (fileLevel > 2) {
            writeToFile("W/ " + msg);
        }
    }
}
