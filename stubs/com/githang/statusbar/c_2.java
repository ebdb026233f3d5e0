// Stand-in for githang status-bar-compat (not served by any registry): StatusBarCompat under its obfuscated name,
// a(activity, color) = setStatusBarColor.
package com.githang.statusbar;

import android.app.Activity;
import android.view.WindowManager;

public class c_2 {

    public static void a(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
