/*
 * Launches activities, app settings, other apps, calls and SMS screens, and keeps a shared list of
 * live activities. The list is fetched from TBaseApplication on every call, so addActivity,
 * removeActivity and finishOthers all work on whatever list it returns. When no Activity is given,
 * launch helpers fall back to ContextUtil.getAppContext(); intents started from that context
 * either carry FLAG_ACTIVITY_NEW_TASK or are used exactly as the caller built them.
 */
package cn.renvorix.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.renvorix.library.TBaseApplication;
import cn.renvorix.library.ui.TBaseActivity;

import java.util.List;

public class ActivityUtils {
    public static List<Activity> getActivities() {
        return TBaseApplication.getActivities();
    }

    public static void addActivity(Activity activity) {
        getActivities().add(activity);
    }

    public static void startIntentForResult(Activity act, Intent starter, int request) {
        act.startActivityForResult(starter, request);
    }

    public static void startActivityForResult(Activity from, Class<?> to, int requestCode) {
        startActivityForResult(from, to, null, requestCode);
    }

    public static void startActivityForResult(Activity from, Class<?> to, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, to);
        // A null bundle just means the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivityForResult(intent, requestCode);
    }

    public static void openAppSettings(Context app) {
        Intent localIntent = new Intent();
        // The flag lets this run from a non-Activity context such as the application.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FROYO is the level just below GINGERBREAD, so exactly one branch runs. Newer systems get
        // the public details-settings action with a package URI, and older ones name the settings
        // app's details screen directly, passing the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", app.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", app.getPackageName());
        }
        app.startActivity(localIntent);
    }

    public static void startActivity(@Nullable Context context, Intent intent) {
        // Null or any non-Activity context is swapped for the application context, and the intent
        // is started without adding flags.
        if (context == null || !(context instanceof Activity)) {
            context = ContextUtil.getAppContext();
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> clz) {
        startActivity(context, clz, null);
    }

    public static void startActivity(@Nullable Context context, Class<?> clz, @Nullable Bundle bundle) {
        if (context == null) {
            context = ContextUtil.getAppContext();
        }
        Intent intent = new Intent(context, clz);
        if (bundle != null) intent.putExtras(bundle);
        // Starting from a non-Activity context, including the null fallback above, needs
        // FLAG_ACTIVITY_NEW_TASK. An Activity context launches into its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPackage(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the package is missing or has no launcher
        // activity; nothing is started then.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void startActivity(Class<?> clz) {
        startActivity(null, clz);
    }

    public static void startActivity(Class<?> clz, @Nullable Bundle bundle) {
        startActivity(null, clz, bundle);
    }

    public static void call(String phone) {
        String number = "tel:" + phone;
        Uri uri = Uri.parse(number);
        // ACTION_CALL dials at once instead of opening the dialer, which Android only allows with
        // the CALL_PHONE permission; a phone "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", PackageUtils.getFrom());

        ContextUtil.getAppContext().startActivity(intent);
    }

    /**
     * 获取当前顶部Activity
     */
    public static Activity getTopActivity() {
        // Reads TBaseActivity's current activity, not the last entry of the shared list.
        return TBaseActivity.getCurrentActivity();
    }

    public static void finishOthers(Activity activity) {
        List<Activity> list = getActivities();
        int i = 0;
        // Goes by index because removeActivity shrinks the list inside the loop; i only moves past
        // the kept activity, compared by reference. With [A, B, C] keeping B: A is removed (i
        // stays 0), B is kept (i becomes 1), C is removed, leaving [B].
        while (i < list.size()) {
            Activity other = list.get(i);
            if (other != activity) {
                // removed from the list, so the next one moves to index i
                removeActivity(other);
                other.finish();
                continue;
            }
            i++;
        }
    }

    public static void sendSms(String phone) {
        //调用短信界面
        Uri uri = Uri.parse("smsto:" + phone);
        // ACTION_SENDTO with a smsto: URI opens the messaging screen addressed to the number; it
        // does not send anything.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextUtil.getAppContext().startActivity(intent);
    }


    public static void removeActivity(Activity act) {
        getActivities().remove(act);
    }

}
