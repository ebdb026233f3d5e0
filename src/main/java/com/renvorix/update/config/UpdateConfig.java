/*
 * Holds the options for an update download as a plain mutable bean, with no checks and no locking,
 * so a caller sets it up before handing it on. Unset switches read false, the three color values
 * read 0 and the download listener reads null.
 */
package com.renvorix.update.config;

import app.update.download.listener.DownloadListener;

/**
 * How DownloadManager presents and runs an update.
 */
public class UpdateConfig {
    private boolean enableLog;
    private boolean jumpInstallPage;
    /**
     * Color values are stored exactly as given. Nothing here checks their range or format.
     */
    private int buttonColor;
    private int buttonTextColor;
    private int progressBarColor;
    private boolean showNotification;
    /**
     * Null until a listener is set. The setter also accepts null, so anyone reading this must
     * allow for it.
     */
    private DownloadListener onDownloadListener;
    private boolean showBackgroundToast;
    /**
     * Defaults to false, so an update stays declinable unless setForcedUpgrade(true) is called.
     */
    private boolean forcedUpgrade;

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    /**
     * Opens the installer when the download is done.
     */
    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public void setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public int getProgressBarColor() {
        return progressBarColor;
    }

    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public DownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    public void setOnDownloadListener(DownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * Shows "downloading in the background" when the dialog closes on a download that is not forced.
     */
    public boolean isShowBackgroundToast() {
        return showBackgroundToast;
    }

    public void setShowBackgroundToast(boolean showBackgroundToast) {
        this.showBackgroundToast = showBackgroundToast;
    }

    /**
     * A forced upgrade cannot be declined, and its dialog stays up showing the progress.
     */
    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }
}
