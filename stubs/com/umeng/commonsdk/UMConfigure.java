// Stand-in for Umeng's UMConfigure (analytics start-up switches; no analytics server here): no-op.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
