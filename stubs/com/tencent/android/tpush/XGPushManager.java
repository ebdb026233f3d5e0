// Stand-in for the Tencent XG push SDK (not served by any registry): there is no push server here, so registering
// fails at once and binding or unbinding an account does nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, -1, "no push server");
    }

    public static void bindAccount(Context context, String account) {
    }

    public static void delAccount(Context context, String account) {
    }
}
