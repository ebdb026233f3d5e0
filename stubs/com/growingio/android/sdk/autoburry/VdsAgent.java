// Stand-in for the GrowingIO v2 SDK (not served by any registry): its analytics hooks, all no-ops. Every call site
// does the real work (show, loadUrl, ...) itself before calling the hook.
package com.growingio.android.sdk.autoburry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Nothing is collected or sent from any hook, unlike the GrowingIO SDK, whose hooks record the
 * click, page or view event for upload.
 */
public class VdsAgent {

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void lambdaOnDialogClick(DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
    }

    public static void onLocationChanged(Object listener, AMapLocation location) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showAlertDialogBuilder(AlertDialog.Builder builder, AlertDialog dialog) {
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentTransaction transaction, String tag,
                                          int id) {
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int x, int y) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void loadUrl(WebView webView, String url) {
    }

    public static void loadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType,
                                           String encoding, String historyUrl) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }

    public static void onProgressChangedStart(WebView webView, int newProgress) {
    }

    public static void onProgressChangedEnd(WebView webView, int newProgress) {
    }

    public static void onXiaoMiMessageClick(Object receiver, Context context, MiPushMessage message) {
    }

    public static void onXiaoMiMessageArrived(Object receiver, Context context, MiPushMessage message) {
    }
}
