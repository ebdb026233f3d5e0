// Stand-in for the Xiaomi push SDK (not served by any registry): command names; there is no push server here, so a
// registration gets no answer and there is no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
