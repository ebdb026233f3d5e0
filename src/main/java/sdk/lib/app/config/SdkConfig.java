package sdk.lib.app.config;

import android.content.Context;
import android.text.TextUtils;

import cn.renvorix.library.util.PackageUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Start-up switches of the analytics SDK (Umeng, which MobclickAgent reports to), in one place.
 */
public class SdkConfig {

    /**
     * Turns the SDK's log on or off and, given an app key, starts the SDK for this build's channel.
     */
    public static void setup(Context context, String appKey, boolean logEnabled) {
        UMConfigure.setLogEnabled(logEnabled);
        if (!TextUtils.isEmpty(appKey)) {
            UMConfigure.init(context, appKey, PackageUtils.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    /**
     * Whether the SDK catches and reports the app's crashes.
     */
    public static void setFlag(Context context, boolean catchCrashes) {
        MobclickAgent.setCatchUncaughtExceptions(catchCrashes);
    }

    /**
     * Whether the SDK encrypts what it sends.
     */
    public static void setEnabled(boolean encrypt) {
        UMConfigure.setEncryptEnabled(encrypt);
    }
}
