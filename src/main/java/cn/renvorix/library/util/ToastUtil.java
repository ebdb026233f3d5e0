/*
 * Shows text messages through one Toast kept across calls, so a new message replaces the text of
 * the existing toast instead of stacking another. The toast is built from the application context
 * on first use, and its duration comes from whichever method created it.
 */
package cn.renvorix.library.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Toast工具类
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setText(text);
        }
        toast.setText(text);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public static void showToast(String text) {
        // Without an application context, no toast is shown.
        Context context = ContextUtil.getAppContext();
        if (context != null) {
            showToast(context, text);
        }
    }

    public static void showToastCenter(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
            toast.setText(text);
        }
        toast.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
