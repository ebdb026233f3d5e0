/*
 * Checks whether the offered version is newer than the installed one, asks the user in a dialog,
 * downloads the apk on a worker thread and then opens the installer. Callers set the apk name,
 * url, version fields and an UpdateConfig on the shared instance, then call download(). The worker
 * posts each progress step, the finish and any IOException back to the main thread. There
 * onProgress, onDone and the error branch update the dialog's progress bar, the ongoing
 * notification and the configured DownloadListener. The listener gets start() before the thread
 * begins and cancel() only from the cancel button.
 */
package app.update.download.manager;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.update.download.listener.DownloadListener;

import cn.renvorix.library.util.IOUtils;
import cn.renvorix.library.util.PackageUtils;

import com.renvorix.update.config.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用更新: offers a newer version in a dialog, downloads the apk with progress (dialog, listener,
 * notification) and opens the installer.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 1002;
    /**
     * The FileProvider authority the app declares (SpotSignDataActivity shares files through it too).
     */
    private static final String AUTHORITY = "com.rk.myfeaturesapp.fileprovider";

    /**
     * One instance per process, created lazily by getInstance; every getInstance call replaces the
     * stored context, so the dialog uses the context passed last.
     */
    private static DownloadManager instance;
    private Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    /**
     * Starts as a fresh UpdateConfig, so download() can read it even if setConfiguration was never
     * called.
     */
    private UpdateConfig configuration = new UpdateConfig();
    private int apkVersionCode;
    private String apkVersionName;
    private String apkDescription;

    /**
     * The context shows the dialog, so it must be an activity.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
    }

    public void setConfiguration(UpdateConfig configuration) {
        this.configuration = configuration;
    }

    public void setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public void setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
    }

    /**
     * Offers the update when apkVersionCode is above the installed version code.
     */
    public void download() {
        // A version code equal to the installed one also counts as current: with 12 installed and
        // 12 offered, this returns without a dialog, and the toast shows only if showNewerToast
        // was set.
        if (apkVersionCode <= PackageUtils.getVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // For a forced upgrade, back and outside touches cannot cancel the dialog and it gets no
        // cancel button, so the update button is the only way on.
        final boolean forced = configuration.isForcedUpgrade();
        // The progress bar is the dialog's custom view and stays hidden until a forced download
        // starts; a non-forced download dismisses the dialog, so its bar updates out of sight.
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        progressBar.getProgressDrawable().setColorFilter(configuration.getProgressBarColor(), PorterDuff.Mode.SRC_IN);
        // The positive button gets no listener here; its click handler is set on the button after
        // show(), which stops AlertDialog from dismissing the dialog on every click.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setView(progressBar)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", null);
        if (!forced) {
            builder.setNegativeButton("取消", (dialog, which) -> {
                if (configuration.getOnDownloadListener() != null) {
                    configuration.getOnDownloadListener().cancel();
                }
            });
        }
        final AlertDialog dialog = builder.show();
        // getButton returns the button only once the dialog is shown, so this must come after
        // show().
        final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setBackgroundColor(configuration.getButtonColor());
        button.setTextColor(configuration.getButtonTextColor());
        button.setOnClickListener(v -> {
            // A forced upgrade keeps the dialog and shows the progress in it.
            if (forced) {
                // Disabling the button stops a second tap from starting a second download thread
                // into the same file.
                button.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                dialog.dismiss();
                if (configuration.isShowBackgroundToast()) {
                    Toast.makeText(context, "正在后台下载新版本...", Toast.LENGTH_SHORT).show();
                }
            }
            startDownload(progressBar);
        });
    }

    private void startDownload(final ProgressBar progressBar) {
        // The worker and the posted callbacks hold the application context, so the install intent
        // and the notification calls do not depend on the activity that showed the dialog.
        final Context appContext = context.getApplicationContext();
        // The apk goes into the app's external cache directory under apkName, replacing any file
        // of that name.
        final File apk = new File(appContext.getExternalCacheDir(), apkName);
        final String url = apkUrl;
        // Every UI, notification and listener call from the worker is posted through this
        // main-looper handler.
        final Handler main = new Handler(Looper.getMainLooper());
        final DownloadListener listener = configuration.getOnDownloadListener();
        // Null when notifications are off, and onProgress then skips the notification.
        final NotificationCompat.Builder notification = configuration.isShowNotification() ? buildNotification(appContext) : null;
        if (listener != null) {
            listener.start();
        }
        new Thread(() -> {
            InputStream in = null;
            OutputStream out = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // getContentLength gives -1 when the server sends no length; the percent then
                // stays 0 and the notification bar is indeterminate.
                final int max = conn.getContentLength();
                in = conn.getInputStream();
                out = new FileOutputStream(apk);
                byte[] buf = new byte[8192];
                int len;
                int done = 0;
                int lastPercent = -1;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    // Worked example: with max 1,000,000, the first 8192-byte buffer gives 819,200
                    // / 1,000,000 = 0 percent, which is posted because lastPercent starts at -1;
                    // the second buffer gives 1 percent. The 100L keeps done * 100 in long
                    // arithmetic.
                    int percent = max > 0 ? (int) (done * 100L / max) : 0;
                    // Progress is reported once per percent, not per buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // The posted lambda needs an effectively final copy of done.
                        final int progress = done;
                        main.post(() -> onProgress(appContext, notification, progressBar, listener, max, progress));
                    }
                }
                // The file is closed before onDone is posted, so the installer sees the complete
                // apk; the finally block closes it again quietly.
                out.close();
                main.post(() -> onDone(appContext, apk, listener));
            } catch (final IOException e) {
                log("download failed: " + e);
                // On failure the ongoing notification is removed, and the listener, if any, gets
                // the exception on the main thread.
                main.post(() -> {
                    cancelNotification(appContext);
                    if (listener != null) {
                        listener.error(e);
                    }
                });
            } finally {
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
            }
        }).start();
    }

    private void onProgress(Context appContext, NotificationCompat.Builder notification, ProgressBar progressBar,
                            DownloadListener listener, int max, int progress) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        if (notification != null) {
            // The third argument makes the notification bar indeterminate when the length is
            // unknown (max 0 or less).
            notification.setProgress(max, progress, max <= 0);
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(NOTIFICATION_ID, notification.build());
        }
        if (listener != null) {
            listener.downloading(max, progress);
        }
    }

    private void onDone(Context appContext, File apk, DownloadListener listener) {
        log("downloaded " + apk);
        // The ongoing notification is removed before the listener and the installer run.
        cancelNotification(appContext);
        if (listener != null) {
            listener.done(apk);
        }
        if (configuration.isJumpInstallPage()) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context.
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the shared file.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(appContext, AUTHORITY, apk) : Uri.fromFile(apk);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            appContext.startActivity(install);
        }
    }

    private NotificationCompat.Builder buildNotification(Context appContext) {
        // Notification channels exist only from Android O. Creating a channel that already exists
        // with the same id does nothing, so each download can call this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        // setOngoing keeps the user from swiping the notification away; cancelNotification removes
        // it once the download finishes or fails.
        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle("正在下载新版本")
                .setOngoing(true);
    }

    private void cancelNotification(Context appContext) {
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private void log(String msg) {
        // Nothing is logged unless the UpdateConfig enables logging.
        if (configuration.isEnableLog()) {
            Log.d(TAG, msg);
        }
    }
}
