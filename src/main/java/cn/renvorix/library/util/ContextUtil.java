/*
 * Static accessors that reach app-wide objects through TBaseApplication and TBaseActivity: the
 * application context, its main handler for posting work, and the currently resumed activity. A
 * dp-to-pixel conversion is included as well.
 */
package cn.renvorix.library.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.renvorix.library.TBaseApplication;
import cn.renvorix.library.ui.TBaseActivity;

/**
 * Context相关工具类
 */
public class ContextUtil {

    /**
     * 获取AppContext
     */
    public static Context getAppContext() {
        return TBaseApplication.getInstance();
    }

    /**
     * dp2px
     * @param x dp
     * @return px
     */
    public static int dp2px(int x) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (x * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean post(Runnable r) {
        return getMainHandler().post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return getMainHandler().postDelayed(r, delayMillis);
    }

    /**
     * 获取当前栈顶Activity
     * @return 当前栈顶Activity
     */
    public static Activity getTopActivity() {
        // Null when no TBaseActivity is between onResume and onPause.
        return TBaseActivity.getCurrentActivity();
    }

    /**
     * 获取 MainHandler
     * @return MainHandler
     */
    public static Handler getMainHandler() {
        return TBaseApplication.getMainHandler();
    }
}
