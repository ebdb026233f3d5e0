/*
 * Reports the app's current server environment by delegating to CommonUtils.
 */
package cn.renvorix.crmbutler.utils;

import android.content.Context;

/**
 * 当前服务器环境：1 线上，2 测试，3 灰度，取自保存的服务器地址。
 */
public class EnvConfig {

    public static int getEnvType(Context context) {
        return CommonUtils.getServerUrlStatus(context);
    }
}
