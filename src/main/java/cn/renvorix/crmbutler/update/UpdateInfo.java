/*
 * Holds one version-check result as plain mutable fields with getters and setters and no
 * validation or logic. Fields left unset keep Java defaults: versionCode reads 0, forceUpdate
 * false and the strings null.
 */
package cn.renvorix.crmbutler.update;

/**
 * 新版本信息, filled by UpdateHelper from the server's version check.
 */
public class UpdateInfo {
    private String versionName;
    private int versionCode;
    private String apkPath;
    private String description;
    private String downloadUrl;
    private boolean forceUpdate;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
