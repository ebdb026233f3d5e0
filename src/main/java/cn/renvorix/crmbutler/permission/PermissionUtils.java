package cn.renvorix.crmbutler.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.permission.PermissionHelper;

/**
 * 权限请求: asks for a group of runtime permissions and answers granted or denied. The request
 * goes through PermissionHelper, so the answer comes from the activity's permission result.
 */
public class PermissionUtils {

    /**
     * Voice notes: the microphone and the storage the recording is written to.
     */
    private static final String[] PHONE_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Calls made through the CRM: the call recording on storage, the microphone and the contacts
     * (the permissions the denial messages of the callers name).
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS};

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestPhonePermissions(Context context, int requestCode, PermissionCallback callback) {
        request(context, requestCode, PHONE_PERMISSIONS, callback);
    }

    public static void requestStoragePermissions(Context context, int requestCode, PermissionCallback callback) {
        request(context, requestCode, STORAGE_PERMISSIONS, callback);
    }

    /**
     * Without an activity (a receiver's context and no screen on top) nothing can be asked, so
     * missing permissions count as denied.
     */
    private static void request(Context context, int requestCode, String[] permissions, final PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        Activity activity = context instanceof Activity ? (Activity) context : ContextUtil.getTopActivity();
        if (granted) {
            callback.onGranted();
        } else if (activity == null) {
            callback.onDenied();
        } else {
            PermissionHelper.requestPermissions(activity, requestCode, permissions, new PermissionHelper.PermissionListener() {
                @Override
                public void onAllGranted() {
                    callback.onGranted();
                }

                @Override
                public void onDenied(String[] permissions) {
                    callback.onDenied();
                }
            });
        }
    }
}
