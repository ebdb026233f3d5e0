/*
 * Requests Android runtime permissions and reports the outcome to a listener. requestPermissions
 * stores a single pending code and listener in static fields, then asks the system only for the
 * permissions not yet granted. When a rationale is needed, it hands them to a PermissionRequest
 * instead. The hosting Activity must forward its results to handleResult, which matches the code,
 * clears the pending state and calls the listener.
 */
package cn.renvorix.library.util.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求帮助类
 */
public class PermissionHelper {

    /**
     * Only one request is tracked at a time. A new request overwrites the previous code and
     * listener. -1 means no request is pending.
     */
    private static int pendingRequestCode = -1;

    private static PermissionListener pendingListener;

    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other code are ignored, so the activity's other requests pass through
        // untouched.
        if (pendingRequestCode != -1 && requestCode == pendingRequestCode) {
            PermissionListener listener = pendingListener;
            pendingRequestCode = -1;
            // Cleared before the callback, so the listener can start a new request without having
            // it wiped afterwards.
            pendingListener = null;
            if (listener != null) {
                // Re-checks the live permission state rather than reading grantResults.
                String[] deniedPermissions = getDeniedPermissions(activity, permissions);
                if (deniedPermissions.length > 0) {
                    listener.onDenied(deniedPermissions);
                } else {
                    listener.onAllGranted();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Context context, int requestCode, String[] permissions, PermissionListener listener) {
        requestPermissions(context, requestCode, permissions, listener, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Context context, int requestCode, String[] permissions, PermissionListener listener, PermissionRequest request) {
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Context must be an Activity");
        }
        pendingRequestCode = requestCode;
        pendingListener = listener;
        String[] deniedPermissions = getDeniedPermissions(context, permissions);
        if (deniedPermissions.length > 0) {
            // When a PermissionRequest is given and a denied permission needs a rationale, no
            // system dialog opens here; the subclass decides when to call retry.
            if (shouldShowRationale(context, deniedPermissions) && request != null) {
                request.dispatch(context, requestCode, deniedPermissions);
            } else {
                ((Activity) context).requestPermissions(deniedPermissions, requestCode);
            }
        } else {
            // With nothing to ask for, the pending state is cleared and onAllGranted runs before
            // this method returns.
            pendingRequestCode = -1;
            pendingListener = null;
            if (listener != null) {
                listener.onAllGranted();
            }
        }
    }

    private static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        // Keeps the input order; an empty input yields an empty array, which the callers treat as
        // all granted.
        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }

    private static boolean shouldShowRationale(Context context, String... permissions) {
        // Below Android 6.0 there is no rationale, so the request goes straight to the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity) context), permission)) {
                return true;
            }
        }
        return false;
    }

    public interface PermissionListener {

        void onAllGranted();

        void onDenied(String[] permissions);
    }

    public static abstract class PermissionRequest {

        private Context context;

        private int requestCode;

        private String[] permissions;

        @TargetApi(Build.VERSION_CODES.M)
        public void retry() {
            // No PermissionRequest is passed, so this attempt skips the rationale step and goes to
            // the system dialog; it uses whichever listener is pending at that moment.
            requestPermissions(context, requestCode, permissions, pendingListener);
        }

        void dispatch(Context context, int requestCode, String[] permissions) {
            this.context = context;
            this.requestCode = requestCode;
            this.permissions = permissions;
            // Stores the arguments for retry, then lets the subclass show its explanation.
            onGranted();
        }

        protected abstract void onGranted();
    }
}
