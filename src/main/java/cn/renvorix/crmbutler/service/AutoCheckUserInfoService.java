package cn.renvorix.crmbutler.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.NetController;
import cn.renvorix.crmbutler.entity.permission.GetMyUser;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.PrefsCache;

/**
 * 用户信息检查服务 (runs while logged in): fetches the user from the server now and every 30
 * minutes and refreshes the cached name, avatar and rights. An invalid token (code 2) makes
 * NetController log out.
 */
public class AutoCheckUserInfoService extends Service {
    private static final long CHECK_PERIOD = 30 * 60 * 1000L;

    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkUserInfo();
            handler.postDelayed(this, CHECK_PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(check);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkUserInfo() {
        NetController.postRequest(null, "/mobile/permission/getMyUser", ApiParams.buildBasicParams(),
                GetMyUser.class, new ApiCallback<GetMyUser>() {
                    @Override
                    public void onSuccess(GetMyUser getMyUser) {
                        // Same keys and formats as LoginActivity.fetchUserInfo.
                        PrefsCache.putString(AutoCheckUserInfoService.this, "user_name", getMyUser.data.name);
                        PrefsCache.putString(AutoCheckUserInfoService.this, "user_avatar", getMyUser.data.avatar);
                        PrefsCache.putString(AutoCheckUserInfoService.this, "user_userRightIdList",
                                getMyUser.data.rightIdList != null ? getMyUser.data.rightIdList.toString() : "");
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }
}
