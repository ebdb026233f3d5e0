package cn.renvorix.crmbutler.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.utils.CallRecordUtils;
import cn.renvorix.crmbutler.utils.ServiceController;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.permission.PermissionHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * Launch screen that asks for a fixed set of runtime permissions and then routes the user. If
 * activities are already tracked as open, onCreate restarts the newest one's class and finishes.
 * Once every permission is granted, or on levels below API 23, a 150 ms delayed task starts the
 * app services, clears old call-record cache and opens either the main screen or login, based on
 * stored credentials. A denial shows a blocking dialog that either opens the app settings or
 * closes the splash.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Stamped in onCreate once the layout is set.
     */
    private long launchTime;

    /**
     * These are requested together at start on API level M and above. A single denial blocks startup.
     */
    private static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When any tracked activity exists, the last one in the list is started again and this
        // splash finishes, so a relaunch goes back to the current screen instead of repeating
        // startup.
        List<Activity> activityList = ActivityUtils.getActivities();
        if (activityList != null && activityList.size() > 0) {
            ActivityUtils.startActivity(SplashActivity.this, activityList.get(activityList.size() - 1).getClass());
            this.finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        launchTime = System.currentTimeMillis();
    }

    private void initAndStart() {
        // Services start and the old call-record cache is cleared before navigation begins.
        ServiceController.startAllServices(getApplicationContext());
        CallRecordUtils.clearOldCache();
        goToNextScreen();
    }

    private void goToNextScreen() {
        System.currentTimeMillis();
        // Callers run on the main handler, where runOnUiThread runs the task at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String userName = PrefsCache.getStringDefault(SplashActivity.this, "userName");
                String userPassword = PrefsCache.getStringDefault(SplashActivity.this, "userPassword");
                String token = PrefsCache.getStringDefault(SplashActivity.this, "token");
                boolean weakPassword = PrefsCache.getBooleanDefault(context, "weakPassword");
                // Any empty stored credential, or a set weak-password flag, sends the user to
                // login; e.g. a saved name and password with an empty token still go to login,
                // with isAutoLogin false.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword) || TextUtils.isEmpty(token) || weakPassword) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.putExtra("isAutoLogin", false);
                    startActivity(loginIntent);
                } else {
                    ActivityUtils.startActivity(SplashActivity.this, MainActivity.class);
                }
                // The splash finishes in both branches, so Back from the next screen does not
                // return to it.
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check includes API 23 (M) itself; lower levels skip the runtime request and start
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            // The 150 ms delay matches the granted path below, so both routes start the same way.
            ContextUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAndStart();
                }
            }, 150);
        }
    }

    private void requestPermissions() {
        // Request code 1 covers the whole array; the listener reports either all granted or the
        // denied subset, and the request object handles the explanation step.
        PermissionHelper.requestPermissions(this, 1, requiredPermissions,
                new PermissionHelper.PermissionListener() {
                    // 全部权限授权成功
                    @Override
                    public void onAllGranted() {
                        // Like onStart's fallback, initialization is posted 150 ms later on the
                        // main handler.
                        ContextUtil.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initAndStart();
                            }
                        }, 150);
                    }

                    // 部分权限授权失败
                    @Override
                    public void onDenied(String[] permissions) {
                        // The dialog cannot be cancelled, so the user must choose: cancel toasts
                        // and finishes the splash, while OK opens the app settings page. Because
                        // the permission request lives in onStart, coming back from settings runs
                        // it again.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                .setTitle("提示")
                                .setMessage("您已拒绝应用运行所需权限，请手动进入【设置】->【应用】->【" + getString(R.string.app_name)
                                        + "】->【权限设置】允许所有权限后重新打开本应用？")
                                .setCancelable(false)
                                .setNegativeButton(getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                showToast("应用所需权限获取失败，应用无法正常工作！");
                                                finish();
                                            }
                                        })
                                .setPositiveButton(getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                ActivityUtils.openAppSettings(context);
                                            }
                                        });

                        VdsAgent.showAlertDialogBuilder(builder, builder.show());

                    }
                },
                new PermissionHelper.PermissionRequest() {
                    // 请求权限前先说明原因
                    @Override
                    protected void onGranted() {
                        // A non-cancelable explanation is shown before the system prompts; its OK
                        // button calls retry() to carry on with the request.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                .setTitle("提示")
                                .setMessage("此应用必须获得下列权限才能正常工作，请在接下来的窗口中逐个允许")
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                retry();
                                            }
                                        });

                        VdsAgent.showAlertDialogBuilder(builder, builder.show());
                    }
                }
        );
    }
}
