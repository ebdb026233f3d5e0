package cn.renvorix.crmbutler;

import android.text.TextUtils;

import cn.renvorix.crmbutler.entity.event.TokenRecord;
import cn.renvorix.crmbutler.utils.AppInitHelper;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.library.TBaseApplication;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 应用程序: the server address, the shared Volley queue, the OSS client and push registration.
 */
public class BaseApplication extends TBaseApplication {
    private static final String TAG = "BaseApplication";
    /**
     * Public URLs of the buckets are "https://<bucket>.oss.example/<key>", so the client talks to
     * this endpoint. The upload credentials come from the app server, as OssUploader's keys do.
     */
    private static final String OSS_ENDPOINT = "https://oss.example";
    private static final String OSS_AUTH_URL = "https://statics.sample.example/auth/sts";

    public static OSS ossClient;
    private static RequestQueue requestQueue;

    /**
     * Set when the Xiaomi push registration succeeds (XiaoMiMessageReceiver).
     */
    public boolean extraFlag;
    /**
     * Set when the XG push registration succeeds. MainActivity uploads both push ids once both
     * flags are set.
     */
    public boolean pushRegistered;

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getInstance());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The server chosen on the login screen (new_server_url) wins over the built-in one.
        String serverUrl = PrefsCache.getStringDefault(this, "new_server_url");
        if (!TextUtils.isEmpty(serverUrl)) {
            CustomerEnums.serverUrl = serverUrl;
            CustomerEnums.baseUrl = serverUrl;
        }
        LitePal.initialize(this);
        AppInitHelper.applyDefaultSettings(this);
        ossClient = new OSSClient(this, OSS_ENDPOINT, new OSSAuthCredentialsProvider(OSS_AUTH_URL));
    }

    /**
     * Registers this device with XG and Xiaomi push. The push ids arrive in the callbacks, are
     * saved and announced with a TokenRecord. Failures are only logged.
     */
    public void registerPushSafely() {
        try {
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object token, int flag) {
                    PrefsCache.putString(BaseApplication.this, "push_device_id", String.valueOf(token));
                    pushRegistered = true;
                    EventBus.getDefault().post(new TokenRecord());
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Logger2.warn(TAG, "XG push register failed: " + errCode + " " + msg);
                }
            });
            MiPushClient.registerPush(this, "", "");
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }
}
