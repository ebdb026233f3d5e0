/*
 * Carries an update-check response: a list of per-channel update entries plus a default entry,
 * each giving a package's download path, check code, version and update flags.
 */
package cn.renvorix.crmbutler.entity.resource;

import cn.renvorix.crmbutler.entity.CommonResponse;

import java.util.List;

public class CheckUpdate extends CommonResponse {
    public DataInfo data;


    public static class DataInfo {
        public List<UpdateResponse> responseChannels; // 渠道更新响应
        public UpdateResponse defaultUpdateResponse; // 默认更新文件
    }

    // 更新文件响应
    public static class UpdateResponse {
        public String channelName = ""; // 渠道名称
        public String channelPath = ""; // 下载地址
        public String checkCode = ""; // 校检码
        public Boolean update = true; //是否更新
        public String updateLog = ""; //本次更新内容
        public String versionName = ""; // 版本名称
        public Integer versionCode = 0; // 版本号
        /**
         * These three fields have no default, so they stay null when the response omits them.
         */
        public Long size; //安装包大小
        public Boolean forceUpdate; //强制更新
        public Boolean silentUpdate; //静默更新
    }
}
