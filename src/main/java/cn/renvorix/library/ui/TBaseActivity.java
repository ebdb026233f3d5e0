/*
 * Base activity that logs each lifecycle callback under the subclass's simple name and keeps
 * shared bookkeeping for the app. On create it registers itself with ActivityUtils, and on destroy
 * it removes itself. A static field holds whichever instance is between onResume and onPause, and
 * ContextUtil exposes that instance as the top activity. The class also offers keyboard,
 * home-screen, delayed-post and toast helpers, and it routes permission results to
 * PermissionHelper so that the pending listener gets called.
 */
package cn.renvorix.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.permission.PermissionHelper;

public abstract class TBaseActivity extends AppCompatActivity {

    /**
     * Shared by all subclasses; it is null whenever no subclass instance is resumed, for example
     * after one activity pauses and before the next one resumes.
     */
    protected static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 运行TAG
     */
    protected String tag = getClass().getSimpleName();

    protected Context context = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(tag, "------onCreate------");

        context = this;
        ActivityUtils.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.debug(tag, "------onStart------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.debug(tag, "------onResume------");
        // Set here and cleared in onPause, so only a foreground activity is exposed.
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.debug(tag, "------onPause------");
        currentActivity = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.debug(tag, "------onStop------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.debug(tag, "------onDestroy------");

        ActivityUtils.removeActivity(this);
    }

    protected void showKeyboard(View view) {
        // Focus is requested first so the input method has a focused view to attach to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public boolean hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false and does nothing when no view has focus, when the focused view has no
        // window token, or when the input method is not active.
        View currentFocus = getCurrentFocus();
        if (null != currentFocus) {
            IBinder windowToken = currentFocus.getWindowToken();
            if (null != windowToken && inputMethodManager.isActive()) {
                return inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        return false;
    }

    protected void moveToHome() {
        Logger2.info(tag, "最小化退出！");
        // Launches the home screen, which sends this task to the background instead of finishing
        // it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    protected void postDelayed(Runnable r, long delayMillis) {
        // Delegates to the application-wide main handler obtained through ContextUtil.
        ContextUtil.postDelayed(r, delayMillis);
    }

    protected void showToast(String text) {
        Logger2.toast(context, text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper runs before super so that its saved listener receives the result for
        // the request code it recorded.
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
