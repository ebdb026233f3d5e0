/*
 * Carries the server's reply to a new-version check. The common response fields come from
 * CommonResponse, and the payload sits in a nested DataBean reached through getData. DataBean
 * holds the app name, package length, forced-update flag, release-note lines, download location,
 * and the version name and number. The forced-update flag is kept as a String, so callers compare
 * its text themselves. Both classes are marked @Keep so that code shrinking leaves their names and
 * members in place, which matters when fields are filled by name.
 */
package cn.renvorix.crmbutler.entity.resource;

import android.support.annotation.Keep;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

/**
 * @desc 检查新版
 */
@Keep
public class NewCheckUpdate extends CommonResponse{

    /**
     * Null until setData runs, and getData returns it unchanged, so callers must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with one getter and one setter per field and no checks; an unset field stays
     * null, or zero for the int fields.
     */
    @Keep
    public static class DataBean {
        /**
         * 应用名称
         */
        private String appName;
        /**
         * 安装包长度
         */
        private int fileLength;
        /**
         * 是否强制更新
         */
        private String forcedUpdate;
        /**
         * 更新内容
         */
        private List<String> releaseNotes;
        /**
         * 下载路径
         */
        private String resource;
        /**
         * 版本
         */
        private String versionName;
        /**
         * 版本编号
         */
        private int versionNumber;

        public String getAppName() {
            return appName;
        }

        public int getFileLength() {
            return fileLength;
        }

        public String getForcedUpdate() {
            return forcedUpdate;
        }

        public List<String> getReleaseNotes() {
            return releaseNotes;
        }

        public String getResource() {
            return resource;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionNumber() {
            return versionNumber;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setFileLength(int fileLength) {
            this.fileLength = fileLength;
        }

        public void setForcedUpdate(String forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        public void setReleaseNotes(List<String> releaseNotes) {
            this.releaseNotes = releaseNotes;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setVersionNumber(int versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
