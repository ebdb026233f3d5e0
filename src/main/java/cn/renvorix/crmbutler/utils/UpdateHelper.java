/*
 * Turns a server update check result into an UpdateInfo, applies it with an UpdateConfig to the
 * DownloadManager returned by getInstance, and starts the download. A null result does nothing.
 * The result's force-update flag decides both the forced-upgrade setting and whether a toast
 * appears when downloading starts.
 */
package cn.renvorix.crmbutler.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import app.update.download.listener.DownloadListener;
import app.update.download.manager.DownloadManager;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.entity.resource.NewCheckUpdate;
import cn.renvorix.crmbutler.update.UpdateInfo;
import cn.renvorix.library.util.ToastUtil;

import com.renvorix.update.config.UpdateConfig;

import java.io.File;
import java.util.List;

/**
 * apk更新辅助类
 */

public class UpdateHelper {

    private static UpdateInfo buildUpdateInfo(NewCheckUpdate.DataBean checkUpdate) {
        UpdateInfo updateInfo = new UpdateInfo();
        // The fixed "crm.apk" stored as version name is what checkAndShowUpdate passes to
        // setApkName, and the server version name stored in apkPath is what it passes to
        // setApkVersionName.
        updateInfo.setVersionName("crm.apk");
        // Only the exact string "1" counts as forced; null or any other value gives false.
        updateInfo.setForceUpdate("1".equals(checkUpdate.getForcedUpdate()));
        updateInfo.setApkPath(checkUpdate.getVersionName());
        updateInfo.setVersionCode(checkUpdate.getVersionNumber());
        updateInfo.setDescription(joinReleaseNotes(checkUpdate.getReleaseNotes()));
        updateInfo.setDownloadUrl(checkUpdate.getResource());
        return updateInfo;
    }

    /**
     * silent receives the force-update flag: a forced update gets setForcedUpgrade(true) and no
     * start toast, any other update shows the toast once the download starts.
     */
    private static UpdateConfig buildUpdateConfig(Context context, boolean silent) {
        int downloadingColor = ContextCompat.getColor(context, R.color.blue_a400);
        UpdateConfig updateInfoConfig = new UpdateConfig();
        updateInfoConfig.setEnableLog(false);
        updateInfoConfig.setJumpInstallPage(true);
        updateInfoConfig.setButtonColor(downloadingColor);
        updateInfoConfig.setProgressBarColor(downloadingColor);
        updateInfoConfig.setButtonTextColor(Color.WHITE);
        updateInfoConfig.setShowNotification(true);
        updateInfoConfig.setOnDownloadListener(new DownloadListener() {
            // Progress, completion, cancel and error callbacks do nothing; only start has
            // behaviour.
            @Override
            public void downloading(int max, int progress) {

            }

            @Override
            public void done(File apk) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void start() {
                if (!silent) {
                    ToastUtil.showToast("正在后台下载新版本...");
                }
            }

            @Override
            public void error(Exception e) {

            }
        });
        updateInfoConfig.setShowBackgroundToast(false);
        updateInfoConfig.setForcedUpgrade(silent);
        return updateInfoConfig;
    }

    /**
     * Joins notes with a newline between entries and none at the end, so ["a", "b"] gives "a\nb";
     * a null list gives an empty string, and so does an empty one, because upperBound is then -1
     * and the loop body never runs.
     */
    private static String joinReleaseNotes(List<String> releaseNotes) {
        StringBuilder sb = new StringBuilder();
        int upperBound;
        if (releaseNotes != null) {
            upperBound = releaseNotes.size() - 1;
            for (int i = 0; i <= upperBound; i++) {
                sb.append(releaseNotes.get(i));
                if (i != upperBound) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 检查并显示更新信息
     *
     * @param checkUpdate 更新信息
     */
    @SuppressWarnings("WeakerAccess")
    public static void checkAndShowUpdate(Context context, NewCheckUpdate.DataBean checkUpdate) {
        if (checkUpdate != null) {
            UpdateInfo updateInfo = buildUpdateInfo(checkUpdate);
            // All settings are applied before download() is called.
            DownloadManager manager = DownloadManager.getInstance(context);
            manager.setApkName(updateInfo.getVersionName());
            manager.setApkUrl(updateInfo.getDownloadUrl());
            manager.setSmallIcon(R.mipmap.ic_launcher);
            manager.setShowNewerToast(false);
            manager.setConfiguration(buildUpdateConfig(context, updateInfo.isForceUpdate()));
            manager.setApkVersionCode(updateInfo.getVersionCode());
            manager.setApkVersionName(updateInfo.getApkPath());
            manager.setApkDescription(updateInfo.getDescription());
            manager.download();
        }
    }

}
